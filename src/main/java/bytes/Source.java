package bytes;

import java.io.Closeable;

/**
 * Supplies bytes that are read into a buffer.
 */
public interface Source extends Closeable {
    /**
     * Takes and returns long counts, so one read may exceed an int.
     */
    long read(Buffer buffer, long byteCount);

    Timeout timeout();

    void close();
}

package bytes;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives bytes written from a buffer.
 */
public interface Sink extends Closeable, Flushable {
    void close();
    void flush();

    /**
     * byteCount is a long, so one write may exceed an int.
     */
    void write(Buffer source, long byteCount);

    Timeout timeout();
}

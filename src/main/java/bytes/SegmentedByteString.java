/*
 * Represents a byte string whose content stays spread across the data arrays of a Buffer's
 * segments instead of one array. The constructor walks the buffer twice: first to count the
 * segments covering byteCount bytes, then to record each array with its cumulative end offset and
 * start position, marking those segments shared. Byte lookups use segmentIndex to find the owning
 * segment, and comparisons walk segment by segment. Text conversions first flatten the bytes into
 * a plain ByteString via toByteArray.
 */
package bytes;

import java.util.Arrays;

/** A ByteString that is internally composed of an array of Segments. */
public final class SegmentedByteString extends ByteString {
    /**
     * Data arrays taken from the source buffer's segments, in buffer order; the arrays are
     * referenced, not copied.
     */
    public final transient byte[][] segments;

    /**
     * Two halves of length segments.length. Entry i holds the cumulative byte count through
     * segment i, and entry segments.length + i holds where segment i's bytes start in its array.
     * For sizes 3 and 5 starting at 10 and 0, it is [3, 8, 10, 0].
     */
    public final transient int[] directory;

    public SegmentedByteString(Buffer buffer, int byteCount) {
        // The backing array is null; the methods overridden here read segments and directory
        // instead.
        super(null);
        Util.checkOffsetAndCount(buffer.size, 0, byteCount);

        // Walk through the buffer to count how many segments we'll need.
        int offset = 0;
        int segmentCount = 0;
        // The loop stops once the running total reaches byteCount, so a partial copy counts only
        // the segments it needs.
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            // An empty segment would repeat a cumulative offset in directory, which segmentIndex
            // could not tell apart, so it is rejected.
            if (s.limit == s.pos) {
                throw new AssertionError("s.limit == s.pos"); // Empty segment.
            }
            offset += s.limit - s.pos;
            segmentCount++;
        }

        // Walk through the buffer again to assign segments and build the directory.
        segments = new byte[segmentCount][];
        directory = new int[segmentCount * 2];
        offset = 0;
        segmentCount = 0;
        for (Segment s = buffer.head; offset < byteCount; s = s.next) {
            segments[segmentCount] = s.data;
            offset += s.limit - s.pos;
            // Prevent byteCount overruns. This is a problem when someone tries to copy just a portion of a
            // buffer.
            if (offset > byteCount) {
                // Clamping makes the last entry equal byteCount exactly: copying 7 bytes from
                // segments of 3 and 5 stores 7, not 8.
                offset = byteCount;
            }
            directory[segmentCount] = offset;
            directory[segments.length + segmentCount] = s.pos;
            // The source segment now shares its array with this object, so it is flagged shared.
            s.shared = true;
            segmentCount++;
        }
    }

    @Override
    public String utf8() {
        // Like the other text conversions, this builds a full flattened copy on every call.
        return toByteString().utf8();
    }

    @Override
    public void write(Buffer buffer) {
        // Builds segments in the target buffer that point at the same arrays, without copying any
        // bytes.
        int offset = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int pos = directory[segmentCount + s];
            int limit = directory[s];
            // Each new segment spans limit - offset bytes from pos, which is this segment's
            // length; with ends [3, 8], the second covers 5 bytes.
            Segment segment =
                    new Segment(segments[s], pos, pos + limit - offset, true /* shared */,
                            false /* exclusive */);
            if (buffer.head == null) {
                // An empty buffer gets a one-element circular list whose next and prev point to
                // itself.
                buffer.head = segment.next = segment.prev = segment;
            } else {
                // Otherwise push is called on head.prev, the current last segment of the circular
                // list.
                buffer.head.prev.push(segment);
            }
            offset = limit;
        }
        // After the loop, offset equals this string's total size, which is added to the buffer's
        // count.
        buffer.size += offset;
    }

    public final int segmentIndex(int pos) {
        // Searching for pos + 1 among the cumulative ends finds the first segment whose end
        // exceeds pos. With ends [3, 8], pos 2 matches index 0 exactly, and pos 3 misses with
        // insertion point 1, which ~i recovers.
        int i = Arrays.binarySearch(directory, 0, segments.length, pos+1);
        return i >= 0 ? i : ~i;
    }

    public final ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    @Override
    public String base64() {
        return toByteString().base64();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ByteString) {
            ByteString that = (ByteString) o;
            // Equal sizes plus a full range match give equality with any ByteString, segmented or
            // not.
            return that.size() == size() && rangeEquals(0, that, 0, size());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A cached 0 means not yet computed, so content whose hash really is 0 is recomputed on
        // each call.
        if (result != 0) return result;

        // Folds 31 * result + byte from a start of 1 over the flattened bytes, the same recurrence
        // Arrays.hashCode uses for a byte array.
        result = 1;
        int segmentCount = segments.length;
        for (int i = 0, pos = 0; i < segmentCount; i++) {
            byte[] segment = segments[i];
            int segmentPos = directory[segmentCount + i];
            int nextSegmentOffset = directory[i];
            int segmentSize = nextSegmentOffset - pos;
            pos = nextSegmentOffset;
            int segmentLimit = segmentPos + segmentSize;
            for (int j = segmentPos; j < segmentLimit; j++) {
                result = 31 * result + segment[j];
            }
        }
        hashCode = result;
        return result;
    }

    @Override
    public byte getByte(int pos) {
        Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
        int segment = segmentIndex(pos);
        int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
        int[] directory = this.directory;
        byte[][] segments = this.segments;
        // With ends [3, 8] and starts [10, 0], pos 5 falls in segment 1 with segment offset 3, so
        // it reads index 5 - 3 + 0 = 2.
        return segments[segment][pos - segmentOffset + directory[segments.length + segment]];
    }

    @Override
    public String hex() {
        return toByteString().hex();
    }

    @Override
    public String toString() {
        return toByteString().toString();
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // An out-of-range request returns false instead of throwing.
        if (offset < 0 || offset > size() - byteCount) return false;

        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize =
                    Math.min(byteCount, directory[segment] - segmentOffset + segmentOffset - offset);
            // Translates the logical offset into an index inside this segment's array.
            int segmentPos = directory[segments.length + segment] + offset - segmentOffset;
            if (!other.rangeEqualsBytes(otherOffset, segments[segment], segmentPos, segmentSize)) {
                return false;
            }

            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segment++;
        }
        return true;
    }

    @Override
    public boolean rangeEqualsBytes(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both this string and the other array are range-checked, and failing either returns
        // false.
        if (offset < 0 || offset > size() - byteCount // Out of bounds.
                || otherOffset < 0 || otherOffset > other.length - byteCount) { // Out of bounds.
            return false;
        }

        int segment = segmentIndex(offset);
        while (byteCount > 0) {
            int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
            int segmentSize =
                    Math.min(byteCount, directory[segment] - segmentOffset + segmentOffset - offset);
            int segmentPos = directory[segments.length + segment] + offset - segmentOffset;
            if (!Util.arrayRangeEquals(
                    segments[segment], segmentPos, other, otherOffset, segmentSize)) {
                return false;
            }

            offset += segmentSize;
            otherOffset += segmentSize;
            byteCount -= segmentSize;
            segment++;
        }
        return true;
    }

    @Override
    public int size() {
        // The total length is the last cumulative end offset.
        return directory[segments.length - 1];
    }

    @Override
    public ByteString substring(int beginIndex, int endIndex) {
        return toByteString().substring(beginIndex, endIndex);
    }

    @Override
    public ByteString toAsciiLowercase() {
        return toByteString().toAsciiLowercase();
    }

    @Override
    public byte[] toByteArray() {
        int[] directory = this.directory;
        byte[][] segments = this.segments;
        // The result is sized to the total length, and each segment's slice is copied at its
        // cumulative start offset.
        byte[] result = new byte[directory[segments.length - 1]];
        int segmentOffset = 0;
        for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
            int pos = directory[segmentCount + s];
            int nextSegmentOffset = directory[s];
            System.arraycopy(this.segments[s], pos, result, segmentOffset,
                    nextSegmentOffset - segmentOffset);
            segmentOffset = nextSegmentOffset;
        }
        return result;
    }
}

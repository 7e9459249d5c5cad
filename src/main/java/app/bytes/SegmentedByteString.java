/*
 * Presents the bytes spread across a Buffer's linked segments as one ByteString without copying
 * them. The constructor stores each segment's backing array and fills a directory of cumulative
 * end offsets and start positions. Byte lookups binary-search those ends to find the segment, then
 * translate the logical index into that array. Range comparisons, equality and hashing walk the
 * segments in order, while the string and transform methods first flatten everything into a plain
 * ByteString. The constructor flags the source segments as shared, and write hands the same arrays
 * back out as new segments.
 */
package app.bytes;

import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
    public final transient byte[][] segments;
    /**
     * The first segments.length entries hold each segment's exclusive logical end, and the rest
     * hold its start index in its array; e.g. 3 bytes at pos 10 followed by 5 bytes at pos 0 give
     * {3, 8, 10, 0}.
     */
    public final transient int[] directory;

    public SegmentedByteString(Buffer buffer, int byteCount) {
        super((byte[]) null);
        Util.a(buffer.size, 0, (long) byteCount);
        Segment segment = buffer.head;
        int segmentCount = 0;
        int byteCount2 = 0;
        // This first pass only counts how many segments cover byteCount; an empty segment met on
        // the way raises AssertionError.
        while (byteCount2 < byteCount) {
            int limit = segment.limit;
            int pos = segment.pos;
            if (limit != pos) {
                byteCount2 += limit - pos;
                segmentCount++;
                segment = segment.next;
            } else {
                throw new AssertionError("s.limit == s.pos");
            }
        }
        this.segments = new byte[segmentCount][];
        this.directory = new int[(segmentCount * 2)];
        Segment s = buffer.head;
        int segmentCount2 = 0;
        int byteCount3 = 0;
        while (byteCount3 < byteCount) {
            byte[][] segmentArrays = this.segments;
            segmentArrays[segmentCount2] = s.data;
            int limit = s.limit;
            int pos = s.pos;
            byteCount3 += limit - pos;
            // Clamps the last segment so the final end equals byteCount; e.g. segments of 3 and 5
            // bytes with byteCount 6 give ends 3 and 6.
            if (byteCount3 > byteCount) {
                byteCount3 = byteCount;
            }
            int[] dir = this.directory;
            dir[segmentCount2] = byteCount3;
            dir[segmentArrays.length + segmentCount2] = pos;
            // Marks the segment shared, since this object now references its data array.
            s.shared = true;
            segmentCount2++;
            s = s.next;
        }
    }

    public int size() {
        // The last cumulative end is the total length.
        return this.directory[this.segments.length - 1];
    }

    public byte getByte(int pos) {
        Util.a((long) this.directory[this.segments.length - 1], (long) pos, 1);
        int segment = segment(pos);
        // Subtracts the segment's logical start and adds its array start; with directory {3, 8,
        // 10, 0}, pos 5 falls in segment 1 at index 5 - 3 + 0 = 2.
        return this.segments[segment][(pos - (segment == 0 ? 0 : this.directory[segment - 1])) + this.directory[this.segments.length + segment]];
    }

    public int segment(int pos) {
        // Searching for pos + 1 finds the first segment whose end exceeds pos: with ends {3, 8},
        // pos 2 hits index 0 exactly, while pos 3 misses with insertion point 1, which ~i
        // recovers.
        int i = Arrays.binarySearch(this.directory, 0, this.segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    public ByteString toByteString() {
        return new ByteString(toByteArray());
    }

    /**
     * These delegate to a flattened copy, so each call copies every byte first.
     */
    @Override
    public String g() {
        return toByteString().g();
    }

    @Override
    public String c() {
        throw null;
    }

    @Override
    public ByteString m() {
        return toByteString().m();
    }

    @Override
    public ByteString p() {
        return toByteString().p();
    }

    public byte[] toByteArray() {
        byte[] result = new byte[this.directory[this.segments.length - 1]];
        int end = 0;
        byte[][] segmentArrays = this.segments;
        int s = segmentArrays.length;
        for (int i = 0; i < s; i++) {
            int[] dir = this.directory;
            int pos = dir[segmentArrays.length + i];
            int segmentEnd = dir[i];
            // Each segment contributes segmentEnd - end bytes from its start pos, placed right
            // after the previous segment's bytes.
            System.arraycopy(segmentArrays[i], pos, result, end, segmentEnd - end);
            end = segmentEnd;
        }
        return result;
    }

    @Override
    public String r() {
        return toByteString().r();
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        ByteString that = (ByteString) o;
        // Sizes must match before k compares every byte, segment by segment.
        if (that.size() != size() || !k(that, size())) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean j(int offset, int otherOffset, int byteCount, byte[] other) {
        // Out-of-range requests return false instead of throwing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int segment = segment(offset);
        int offset2 = offset;
        int offset3 = otherOffset;
        int byteCount2 = byteCount;
        while (true) {
            int segment2 = segment;
            if (byteCount2 <= 0) {
                return true;
            }
            int segmentOffset;
            if (segment2 == 0) {
                segmentOffset = 0;
            } else {
                segmentOffset = this.directory[segment2 - 1];
            }
            // The inner sum reduces to the segment's end, so this takes the smaller of what
            // remains and what is left in the current segment from offset2.
            int segmentByteCount = Math.min(byteCount2, ((this.directory[segment2] - segmentOffset) + segmentOffset) - offset2);
            int segmentPos = (offset2 - segmentOffset) + this.directory[this.segments.length + segment2];
            byte[] data = this.segments[segment2];
            for (int index = 0; index < segmentByteCount; index++) {
                if (data[index + segmentPos] != other[index + offset3]) {
                    return false;
                }
            }
            offset2 += segmentByteCount;
            offset3 += segmentByteCount;
            byteCount2 -= segmentByteCount;
            // Every later segment is read from its array start, because offset2 now equals the
            // previous segment's end.
            segment = segment2 + 1;
        }
    }

    @Override
    public boolean k(ByteString other, int segmentByteCount) {
        int offset;
        // Fails early when this holds fewer bytes than requested.
        if (size() - segmentByteCount < 0) {
            return false;
        }
        int segment = segment(0);
        int otherOffset = 0;
        int j = 0;
        while (segmentByteCount > 0) {
            if (segment == 0) {
                offset = 0;
            } else {
                offset = this.directory[segment - 1];
            }
            int segmentByteCount2 = Math.min(segmentByteCount, ((this.directory[segment] - offset) + offset) - otherOffset);
            // Hands each slice of this object's array to other.j, which checks it against the
            // matching range of other starting at j.
            if (!other.j(j, (otherOffset - offset) + this.directory[this.segments.length + segment], segmentByteCount2, this.segments[segment])) {
                return false;
            }
            otherOffset += segmentByteCount2;
            j += segmentByteCount2;
            segmentByteCount -= segmentByteCount2;
            segment++;
        }
        return true;
    }

    public int hashCode() {
        // A nonzero value stored by an earlier call is returned as is; a hash that works out to 0
        // is recomputed every time.
        int result = this.d;
        if (result != 0) {
            return result;
        }
        int result2 = 1;
        int s = this.segments.length;
        int end = 0;
        for (int i = 0; i < s; i++) {
            byte[] data = this.segments[i];
            int[] dir = this.directory;
            int pos = dir[this.segments.length + i];
            int segmentEnd = dir[i];
            for (int j = pos; j < (segmentEnd - end) + pos; j++) {
                // Uses the same formula as Arrays.hashCode over the flattened bytes, starting from
                // 1, so equal contents give equal hashes whatever the segment split.
                result2 = (result2 * 31) + data[j];
            }
            end = segmentEnd;
        }
        this.d = result2;
        return result2;
    }

    public String toString() {
        return toByteString().toString();
    }

    @Override // app.bytes.ByteString
	public void write(Buffer buffer) {
        int s = this.segments.length;
        int end = 0;
        for (int i = 0; i < s; i++) {
            int[] dir = this.directory;
            int pos = dir[this.segments.length + i];
            int segmentEnd = dir[i];
            // The new segment wraps the same array range rather than a copy.
            Segment segment = new Segment(this.segments[i], pos, (segmentEnd - end) + pos);
            // An empty buffer gets a one-element circular list; otherwise the segment goes to push
            // on the tail, head.prev.
            if (buffer.head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                buffer.head.prev.push(segment);
            }
            end = segmentEnd;
        }
        // After the loop, end equals size(), and that total is added to the buffer's count.
        buffer.size += (long) end;
    }
}

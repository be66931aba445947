/*
 * Decodes a run of UTF-8 bytes into a String, through the byte array behind a heap buffer when
 * there is one and through absolute ByteBuffer reads otherwise. Both paths bound-check the range,
 * copy a leading run of one-byte characters, then decode sequence by sequence, throwing
 * IllegalArgumentException when a sequence runs past the end.
 */
package R;

import java.nio.ByteBuffer;

public final class Utf8Decoder extends StringDecoder {

    public static String decodeArray(byte[] bb, int index, int size) {
        // OR-ing the three values keeps the sign bit if any is negative; with length 10, index 8
        // and size 4 the remainder is -2 and the call throws.
        if ((index | size | (bb.length - index - size)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bb.length, index, size));
        }
        int limit = index + size;
        // size chars always suffice: each sequence yields at most one char per byte it uses, and
        // four bytes yield only two.
        char[] res = new char[size];
        int resultPos = 0;
        // Fast path for a leading run of one-byte characters
        while (index < limit) {
            byte b = bb[index];
            if (!StringDecoder.Utf8Helper.isOneByte(b)) {
                break;
            }
            index++;
            StringDecoder.Utf8Helper.handleOneByte(b, res, resultPos);
            resultPos++;
        }

        while (index < limit) {
            int next = index + 1;
            byte b1 = bb[index];
            if (StringDecoder.Utf8Helper.isOneByte(b1)) {
                int pos = resultPos + 1;
                StringDecoder.Utf8Helper.handleOneByte(b1, res, resultPos);
                // After one one-byte character, the rest of the one-byte run is copied in this
                // inner loop before returning to the sequence dispatch.
                while (next < limit) {
                    byte b = bb[next];
                    if (!StringDecoder.Utf8Helper.isOneByte(b)) {
                        break;
                    }
                    next++;
                    StringDecoder.Utf8Helper.handleOneByte(b, res, pos);
                    pos++;
                }
                resultPos = pos;
                index = next;
                continue;
            }
            if (StringDecoder.Utf8Helper.isTwoBytes(b1)) {
                if (next >= limit) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                index += 2;
                StringDecoder.Utf8Helper.handleTwoBytes(b1, bb[next], res, resultPos);
                resultPos++;
                continue;
            }
            if (StringDecoder.Utf8Helper.isThreeBytes(b1)) {
                // A three-byte lead needs two more bytes, so next must be below limit - 1.
                if (next >= limit - 1) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                int third = index + 2;
                byte b2 = bb[next];
                index += 3;
                StringDecoder.Utf8Helper.handleThreeBytes(b1, b2, bb[third], res, resultPos);
                resultPos++;
                continue;
            }
            // Any lead that is not one, two or three bytes is treated as a four-byte lead needing
            // three more bytes.
            if (next >= limit - 2) {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
            byte b2 = bb[next];
            int fourth = index + 3;
            byte b3 = bb[index + 2];
            index += 4;
            StringDecoder.Utf8Helper.handleFourBytes(b1, b2, b3, bb[fourth], res, resultPos);
            // Four-byte sequences fill two chars of res, hence the step of 2.
            resultPos += 2;
        }

        // Only the filled prefix of res is used, since multibyte input leaves it shorter than
        // size.
        return new String(res, 0, resultPos);
    }

    public static String decodeBuffer(ByteBuffer bb, int index, int size) {
        // Same range check as decodeArray, measured against the buffer limit instead of an array
        // length.
        if ((index | size | (bb.limit() - index - size)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", bb.limit(), index, size));
        }
        int limit = index + size;
        char[] res = new char[size];
        int resultPos = 0;
        // Fast path for a leading run of one-byte characters
        while (index < limit) {
            // Absolute get(index) leaves the buffer position unchanged.
            byte b = bb.get(index);
            if (!StringDecoder.Utf8Helper.isOneByte(b)) {
                break;
            }
            index++;
            StringDecoder.Utf8Helper.handleOneByte(b, res, resultPos);
            resultPos++;
        }

        while (index < limit) {
            int next = index + 1;
            byte b1 = bb.get(index);
            if (StringDecoder.Utf8Helper.isOneByte(b1)) {
                int pos = resultPos + 1;
                StringDecoder.Utf8Helper.handleOneByte(b1, res, resultPos);
                while (next < limit) {
                    byte b = bb.get(next);
                    if (!StringDecoder.Utf8Helper.isOneByte(b)) {
                        break;
                    }
                    next++;
                    StringDecoder.Utf8Helper.handleOneByte(b, res, pos);
                    pos++;
                }
                resultPos = pos;
                index = next;
                continue;
            }
            if (StringDecoder.Utf8Helper.isTwoBytes(b1)) {
                if (next >= limit) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                index += 2;
                StringDecoder.Utf8Helper.handleTwoBytes(b1, bb.get(next), res, resultPos);
                resultPos++;
                continue;
            }
            if (StringDecoder.Utf8Helper.isThreeBytes(b1)) {
                if (next >= limit - 1) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                int third = index + 2;
                byte b2 = bb.get(next);
                index += 3;
                StringDecoder.Utf8Helper.handleThreeBytes(b1, b2, bb.get(third), res, resultPos);
                resultPos++;
                continue;
            }
            if (next >= limit - 2) {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
            byte b2 = bb.get(next);
            int fourth = index + 3;
            byte b3 = bb.get(index + 2);
            index += 4;
            StringDecoder.Utf8Helper.handleFourBytes(b1, b2, b3, bb.get(fourth), res, resultPos);
            resultPos += 2;
        }

        return new String(res, 0, resultPos);
    }

    public Utf8Decoder() {
    }

    @Override
    public String decode(ByteBuffer byteBuffer, int i, int i2) {
        String result;
        // i is an absolute buffer index and i2 the byte count; for a heap buffer, i is shifted by
        // arrayOffset so it addresses the backing array.
        if (byteBuffer.hasArray()) {
            result = decodeArray(byteBuffer.array(), i + byteBuffer.arrayOffset(), i2);
        } else {
            result = decodeBuffer(byteBuffer, i, i2);
        }

        return result;
    }
}

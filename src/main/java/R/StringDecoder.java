package R;

import java.nio.ByteBuffer;

/**
 * Turns the UTF-8 bytes of a string field into a String. Tables use the default decoder unless
 * they are given another one.
 */
public abstract class StringDecoder {

    private static StringDecoder defaultDecoder;

    /**
     * Decodes length bytes of the buffer starting at offset.
     */
    public abstract String decode(ByteBuffer buffer, int offset, int length);

    public static StringDecoder getDefault() {
        if (defaultDecoder == null) {
            defaultDecoder = new Utf8Decoder();
        }
        return defaultDecoder;
    }

    /**
     * Steps of UTF-8 decoding: the lead byte tells how many bytes a code point takes, and each
     * handler writes the chars of one code point at pos.
     */
    static final class Utf8Helper {

        private Utf8Helper() {
        }

        static boolean isOneByte(byte b) {
            return b >= 0;
        }

        static boolean isTwoBytes(byte b) {
            return b < (byte) 0xE0;
        }

        static boolean isThreeBytes(byte b) {
            return b < (byte) 0xF0;
        }

        static void handleOneByte(byte b, char[] out, int pos) {
            out[pos] = (char) b;
        }

        static void handleTwoBytes(byte b1, byte b2, char[] out, int pos) {
            // The lead byte of a two-byte sequence is 0xC2..0xDF; 0xC0 and 0xC1 would be overlong.
            if (b1 < (byte) 0xC2 || isNotContinuation(b2)) {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
            out[pos] = (char) (((b1 & 0x1F) << 6) | (b2 & 0x3F));
        }

        static void handleThreeBytes(byte b1, byte b2, byte b3, char[] out, int pos) {
            int codePoint = ((b1 & 0x0F) << 12) | ((b2 & 0x3F) << 6) | (b3 & 0x3F);
            if (isNotContinuation(b2) || isNotContinuation(b3) || codePoint < 0x800
                    || Character.isSurrogate((char) codePoint)) {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
            out[pos] = (char) codePoint;
        }

        static void handleFourBytes(byte b1, byte b2, byte b3, byte b4, char[] out, int pos) {
            int codePoint = ((b1 & 0x07) << 18) | ((b2 & 0x3F) << 12) | ((b3 & 0x3F) << 6) | (b4 & 0x3F);
            if (isNotContinuation(b2) || isNotContinuation(b3) || isNotContinuation(b4)
                    || codePoint < 0x10000 || codePoint > Character.MAX_CODE_POINT) {
                throw new IllegalArgumentException("Invalid UTF-8");
            }
            out[pos] = Character.highSurrogate(codePoint);
            out[pos + 1] = Character.lowSurrogate(codePoint);
        }

        private static boolean isNotContinuation(byte b) {
            return (b & 0xC0) != 0x80;
        }
    }
}

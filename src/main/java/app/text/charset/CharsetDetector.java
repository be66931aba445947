/*
 * Guesses the text encoding of a byte array, returning a caller-supplied character-set hint
 * unchanged when one is present. Otherwise a single pass tracks three candidates at once, UTF-8,
 * ISO-8859-1 and Shift_JIS, ruling each out on the first byte it cannot accept while counting
 * multibyte sequences, katakana runs and high symbol bytes. The counts then pick a name in fixed
 * priority order, and the platform default is returned only when all three are ruled out.
 */
package app.text.charset;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

public abstract class CharsetDetector {

    /**
     * Read once at class load, so a later change of the platform default is not seen.
     */
    private static final String defaultCharset = Charset.defaultCharset().name();

    // A Japanese platform default makes Shift_JIS the preferred guess whenever it is still possible
    private static final boolean isShiftJisOrEucJp = "Shift_JIS".equalsIgnoreCase(defaultCharset) || "EUC-JP".equalsIgnoreCase(defaultCharset);

    public static String detectCharset(
            final byte[] byteArray,
            final Map hints) {

        // A caller-given CHARACTER_SET hint skips detection entirely.
        if (hints != null) {
            String characterSet = (String) hints.get(DecodeHintType.CHARACTER_SET);
            if (characterSet != null) {
                return characterSet;
            }
        }

        int length = byteArray.length;
        boolean canBeUTF8 = true;
        boolean canBeISO8859_1 = true;
        boolean canBeShiftJIS = true;
        int utf8BytesLeft = 0;
        int utf8LowChars = 0;
        int utf8HighChars = 0;
        int utf8SurrogatesRange = 0;
        int sjisBytesLeft = 0;
        int sjisKatakanaChars = 0;
        int sjisCurKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;
        int isoHighChars = 0;

        int c;

        // A UTF-8 byte order mark later counts as proof of UTF-8 even with no other multibyte
        // text.
        boolean utf8bom = length > 3
                && byteArray[0] == (byte) 0xEF
                && byteArray[1] == (byte) 0xBB
                && byteArray[2] == (byte) 0xBF;
        // Stops early once no candidate remains, since later bytes could not change the outcome.
        for (int i = 0; i < length && (canBeISO8859_1 || canBeShiftJIS || canBeUTF8); i++) {
            c = byteArray[i] & 0xFF;
            if (canBeUTF8) {
                if (utf8BytesLeft > 0) {
                    if ((c & 0x80) != 0) {
                        utf8BytesLeft--;
                    } else {
                        canBeUTF8 = false;
                    }
                } else {
                    // The lead byte decides how many continuation bytes follow: 110xxxxx needs
                    // one, 1110xxxx two, 11110xxx three, while 10xxxxxx or 11111xxx rule UTF-8
                    // out; for example 0xE2 has bits 0x40 and 0x20 set but not 0x10, so two bytes
                    // are expected and utf8HighChars grows.
                    if ((c & 0x80) != 0) {
                        if ((c & 0x40) != 0) {
                            utf8BytesLeft++;
                            if ((c & 0x20) == 0) {
                                utf8LowChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((c & 0x10) != 0) {
                                    utf8BytesLeft++;
                                    if ((c & 0x08) == 0)
                                        utf8SurrogatesRange++;
                                    else {
                                        canBeUTF8 = false;
                                    }
                                } else {
                                    utf8HighChars++;
                                }
                            }
                        } else {
                            canBeUTF8 = false;
                        }
                    }
                }
            }
            if (canBeISO8859_1) {
                // Bytes 0x80 to 0x9F rule out ISO-8859-1; 0xA0 to 0xBF, 0xD7 and 0xF7 are counted
                // for the tie-break below.
                if (c > 0x7F && c < 0xA0) {
                    canBeISO8859_1 = false;
                } else if (c > 0x9F && (c < 0xC0 || c == 0xD7 || c == 0xF7)) {
                    isoHighChars++;
                }
            }
            if (canBeShiftJIS) {
                if (sjisBytesLeft > 0) {
                    // trail byte of a double-byte character
                    if (c < 0x40 || c == 0x7F || c > 0xFC) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (c == 0x80 || c == 0xA0 || c > 0xEF) {
                    canBeShiftJIS = false;
                } else if (c > 0xA0 && c < 0xE0) {
                    // half-width katakana
                    sjisKatakanaChars++;
                    sjisCurDoubleBytesWordLength = 0;
                    sjisCurKatakanaWordLength++;
                    if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                        sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                    }
                } else if (c > 0x7F) {
                    // lead byte of a double-byte character
                    sjisBytesLeft++;
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength++;
                    if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                        sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                    }
                } else {
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength = 0;
                }
            }
        }
        // A multibyte sequence cut off by the end of input rules the encoding out.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }
        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }
        // Pure ASCII never returns here: for "abc" no counter moves, so without a Japanese default
        // both ISO-8859-1 and Shift_JIS survive, isoHighChars*10 = 0 is below 3, and the result is
        // ISO8859_1.
        if (canBeUTF8 && (utf8bom || utf8HighChars + utf8LowChars + utf8SurrogatesRange > 0)) {
            return "UTF8";
        } else if (canBeShiftJIS && (isShiftJisOrEucJp
                || sjisMaxKatakanaWordLength >= 3
                || sjisMaxDoubleBytesWordLength >= 3)) {
            return "SJIS";
        } else if (canBeISO8859_1
                && canBeShiftJIS) {
            // Ties lean to Shift_JIS when exactly two katakana form one run or at least a tenth of
            // the bytes are counted symbols, e.g. 2 of 20 gives 20 >= 20.
            return ((sjisMaxKatakanaWordLength == 2 && sjisKatakanaChars == 2)
                    || isoHighChars * 10 >= length)
                    ? "SJIS"
                    : "ISO8859_1";
        } else if (canBeISO8859_1) {
            return "ISO8859_1";
        } else if (canBeShiftJIS) {
            return "SJIS";
        } else if (canBeUTF8) {
            return "UTF8";
        }
        // Reached only when every candidate was ruled out.
        return defaultCharset;
    }
}

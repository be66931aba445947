/*
 * Converts text to and from Base64 through UTF-8 bytes; the DEFAULT flag adds line breaks to the
 * encoded output.
 */
package ru.welnonix.util

import android.util.Base64

object Base64Util {
    fun fromBase64(base64Text: String): String = String(Base64.decode(base64Text, Base64.DEFAULT))

    fun toBase64(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.DEFAULT)
}

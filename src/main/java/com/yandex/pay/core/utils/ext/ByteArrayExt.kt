package com.yandex.pay.core.utils.ext

/**
 * Uppercase hex without separators, two digits per byte: [0x5D, 0x0A] gives "5D0A".
 */
internal fun ByteArray.toHex(): String = joinToString(separator = "") { byte -> "%02X".format(byte) }

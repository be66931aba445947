package ru.welnonix.util

/**
 * Shows a coupon's barcode number in groups of four characters, so the cashier can read it out:
 * "1234567890" becomes "1234 5678 90". A missing code gives an empty string.
 */
class BarcodeFormatter(private val code: String?) {

    fun format(): String = code.orEmpty().replace(" ", "").chunked(GROUP_SIZE).joinToString(" ")

    private companion object {
        const val GROUP_SIZE = 4
    }
}

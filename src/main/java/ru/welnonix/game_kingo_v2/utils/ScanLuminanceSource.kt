/*
 * Wraps a row-major grayscale buffer, one byte per pixel, as a ZXing LuminanceSource. Rows are
 * copied straight out of the buffer, and rotation builds a new buffer and source.
 */
package ru.welnonix.game_kingo_v2.utils

import com.google.zxing.LuminanceSource
import java.util.Arrays

class ScanLuminanceSource(private val data: ByteArray, imageWidth: Int, imageHeight: Int) :
    LuminanceSource(imageWidth, imageHeight) {
    fun getInvertedData(): ByteArray {
        val size: Int = width * height
        val invertedData = ByteArray(size)
        for (i in 0 until size) {
            // Subtracting the signed byte from 255 and keeping the low 8 bits inverts it: 0xF0,
            // read as -16, gives 271, which becomes 0x0F.
            invertedData[i] = (WHITE - data[i]).toByte()
        }
        return invertedData
    }

    fun getLuminanceData(): ByteArray {
        val size: Int = width * height
        // A longer buffer is trimmed to width times height; getMatrix returns the buffer
        // untrimmed.
        return if (data.size != size)
            Arrays.copyOfRange(data, 0, size)
        else
            data
    }

    override fun getMatrix(): ByteArray {
        return data
    }

    override fun getRow(y: Int, row: ByteArray?): ByteArray {
        // The caller's row array is reused when it is at least width long.
        val newRow: ByteArray = if (y < 0 || y >= height) {
            throw java.lang.IllegalArgumentException("Requested row is outside the image: $y")
        } else if (row == null || row.size < width) {
            ByteArray(width)
        } else row
        System.arraycopy(data, y * width, newRow, 0, width)
        return newRow
    }

    override fun isCropSupported(): Boolean {
        return false
    }

    override fun rotateCounterClockwise(): LuminanceSource {
        val rotatedData = ByteArray(width * height)
        for (y in 0 until height) {
            // Pixel (x, y) moves to row width-1-x, column y. In a 3x2 image, (0,0) lands at index
            // 4, the start of the last row.
            for (x in 0 until width) rotatedData[(width - 1 - x) * height + y] = data[x + y * width]
        }
        return ScanLuminanceSource(
            rotatedData,
            height,
            width
        )
    }

    override fun isRotateSupported(): Boolean {
        return true
    }

    companion object {
        private val WHITE = 0xFF
    }
}

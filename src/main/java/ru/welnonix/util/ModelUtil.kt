package ru.welnonix.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import app.text.ScaleSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Утилита для работы с моделями данных и форматированием значений
 * Предоставляет методы для форматирования чисел, расстояний и текста
 */
object ModelUtil {

    // Разделитель по умолчанию для форматирования чисел
    private const val DEFAULT_DELIMITER = "."

    // Множитель размера по умолчанию для шрифта
    private const val DEFAULT_SIZE_MULTIPLIER = .6f

    /**
     * Форматирует расстояние в метрах с разделителями тысяч и одной десятичной цифрой
     * @param number расстояние в метрах
     * @return отформатированная строка с расстоянием
     */
    @JvmStatic
    fun getThousandsSeparatedMetersString(number: Double): String {
        val df = NumberFormat.getInstance(Locale.US) as DecimalFormat
        df.minimumFractionDigits = 1
        df.maximumFractionDigits = 1
        val symbols = df.decimalFormatSymbols
        symbols.groupingSeparator = ' '
        // 12345.67 gives "12 345,7", with half-even rounding.
        symbols.decimalSeparator = ','
        df.decimalFormatSymbols = symbols
        return df.format(number)
    }

    /**
     * Форматирует сумму в копейках с разделителями тысяч и копейками
     * @param number сумма в копейках
     * @return отформатированная строка с ценой
     */
    @JvmStatic
    fun getThousandsSeparatedString(number: Long) = getThousandsSeparatedString(number / 100.0, withKopecks = true)

    /**
     * Форматирует сумму в копейках с разделителями тысяч без копеек
     * @param number сумма в копейках
     * @return отформатированная строка с ценой без копеек
     */
    @JvmStatic
    fun getThousandsSeparatedStringWithoutKopecks(number: Long) = getThousandsSeparatedString(number / 100.0, withKopecks = false)

    /**
     * Преобразует строку с числом в SpannableString с особым форматированием
     * @param text строка с числом
     * @param delimiter разделитель, используемый для разделения целой и дробной части
     * @param topAlign использовать ли ScaleSpan (true) или RelativeSizeSpan (false)
     * @param sizeMultiplier множитель размера для символов после разделителя
     * @return SpannableString с особым форматированием
     */
    fun getSpannedString(
        text: String,
        delimiter: String = DEFAULT_DELIMITER,
        topAlign: Boolean = true,
        sizeMultiplier: Float = DEFAULT_SIZE_MULTIPLIER
    ): SpannableString {
        // Text with neither "." nor "," is returned unstyled, whatever delimiter is passed.
        if (!text.contains(".") && !text.contains(",")) return SpannableString(text)
        val span =
            if (topAlign) ScaleSpan(sizeMultiplier) as MetricAffectingSpan
            else RelativeSizeSpan(sizeMultiplier)
        // The delimiter position is taken from the original text, and the span covers the two
        // characters after it. For example, "149.99" scales "99". Fewer than two characters after
        // it make setSpan throw.
        val delimiterPos = text.indexOf(delimiter)
        val filtered = text
            .replace(".", delimiter)
            .replace(",", delimiter)
        val result = SpannableString(filtered)
        result.setSpan(span, delimiterPos + 1, delimiterPos + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    /**
     * Форматирует число с разделителями тысяч
     * @param number число для форматирования
     * @param withKopecks использовать ли копейки
     * @return отформатированная строка
     */
    @JvmStatic
    fun getThousandsSeparatedString(number: Double, withKopecks: Boolean): String {
        val df = NumberFormat.getInstance(Locale.US) as DecimalFormat
        val symbols = df.decimalFormatSymbols
        symbols.groupingSeparator = ' '
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols = symbols
        // DecimalFormat rounds to at most three fraction digits, and values from kopeck counts
        // have at most two.
        val string = df.format(number).split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var firstPart =  if (string.isNotEmpty()) string[0] else ""
        // 1234.5 formats as "1 234.5" and becomes "1 234.50". 1234.0 formats as "1 234" with no
        // fraction, so "00" is used.
        var secondPart = if (string.size == 2) string[1] else "00"
        if (secondPart.length < 2) {
            secondPart += "0"
        }

        if (firstPart.isEmpty()) {
            firstPart = "0"
        }

        return if (withKopecks) "$firstPart.$secondPart" else firstPart
    }

    /**
     * Форматирует строку с числом, автоматически определяя формат (с запятой или точкой)
     * @param number строка с числом
     * @return отформатированная строка или "0.00", если преобразование невозможно
     */
    @JvmStatic
    fun getThousandsSeparatedString(number: String?): String {
        var result = "0.00"

        if (number == null) {
            return result
        }

        try {
            // Text without a separator is read as kopecks, and text with one is read as rubles:
            // "12345" gives "123.45", and "123,45" gives "123.45". Text that fails to parse, such
            // as one with grouping spaces, returns "0.00".
            result = if (!number.contains(",") && !number.contains(".")) {
                getThousandsSeparatedString(number.toLong())
            } else {
                val price = number.replace(",", ".").toDouble()
                getThousandsSeparatedString(price, true)
            }
        } catch (ignored: NumberFormatException) { }

        return result
    }
}

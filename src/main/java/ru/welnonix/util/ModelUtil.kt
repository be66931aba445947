package ru.welnonix.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import android.text.Spanned
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import androidx.core.text.HtmlCompat
import app.text.ScaleSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import android.telephony.TelephonyManager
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
        // The delimiter position is taken from the filtered text, and the span covers up to two
        // characters after it. For example, "149.99" scales "99".
        val filtered = text
            .replace(".", delimiter)
            .replace(",", delimiter)
        val delimiterPos = filtered.indexOf(delimiter)
        val result = SpannableString(filtered)
        result.setSpan(span, delimiterPos + 1, minOf(delimiterPos + 3, result.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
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

    /**
     * Цена в копейках: копейки показываются, только если они есть. 12345 дает "123.45", 12300 дает "123".
     */
    @JvmStatic
    fun formatPrice(priceInKopecks: Long): String =
        if (priceInKopecks % 100 == 0L) getThousandsSeparatedStringWithoutKopecks(priceInKopecks)
        else getThousandsSeparatedString(priceInKopecks)

    @JvmStatic
    fun formatPrice(priceInKopecks: Int): String = formatPrice(priceInKopecks.toLong())

    /**
     * Строка с числом форматируется как [getThousandsSeparatedString]; готовый текст (не число)
     * возвращается как есть.
     */
    @JvmStatic
    fun formatPrice(price: String?): String {
        if (price == null) return ""
        return if (price.trim().matches(NUMBER_REGEX)) getThousandsSeparatedString(price.trim()) else price
    }

    @JvmStatic
    fun formatPrice(priceInRubles: Double, withKopecks: Boolean): String =
        getThousandsSeparatedString(priceInRubles, withKopecks)

    /**
     * Цена без копеек: 12345 дает "123".
     */
    @JvmStatic
    fun formatPriceShort(priceInKopecks: Long): String = getThousandsSeparatedStringWithoutKopecks(priceInKopecks)

    /**
     * Количество (короны, бонусы) с пробелами между тысячами: 12345 дает "12 345"; без группировки "12345".
     */
    @JvmStatic
    @JvmOverloads
    fun formatAmount(amount: Long, grouped: Boolean = true): String =
        if (grouped) getThousandsSeparatedString(amount.toDouble(), withKopecks = false) else amount.toString()

    @JvmStatic
    @JvmOverloads
    fun formatAmount(amount: Int, grouped: Boolean = true): String = formatAmount(amount.toLong(), grouped)

    @JvmStatic
    fun formatAmount(amount: String?): String = amount?.trim()?.toLongOrNull()?.let { formatAmount(it) } ?: amount.orEmpty()

    /**
     * Текст с HTML-разметкой (строки ресурсов), переводы строк сохраняются.
     */
    @JvmStatic
    fun formatText(text: String): Spanned = fromHtml(text.replace("\n", "<br>"))

    /**
     * Как [formatText]; выделенные жирным части получают цвет [highlightColorRes], [bold] и
     * [underline] применяются ко всему тексту.
     */
    @JvmStatic
    fun formatText(context: Context?, text: String, bold: Boolean, underline: Boolean, @ColorRes highlightColorRes: Int): Spanned {
        val result = SpannableStringBuilder(formatText(text))
        if (context != null) {
            val color = ContextCompat.getColor(context, highlightColorRes)
            result.getSpans(0, result.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }.forEach {
                result.setSpan(ForegroundColorSpan(color), result.getSpanStart(it), result.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (bold) result.setSpan(StyleSpan(Typeface.BOLD), 0, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (underline) result.setSpan(UnderlineSpan(), 0, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun toSpannable(text: String): Spanned = fromHtml(text)

    /**
     * Знак рубля выводится уменьшенным.
     */
    @JvmStatic
    fun styleCurrencySign(text: String): SpannableString {
        val result = SpannableString(text)
        var index = text.indexOf(RUBLE_SIGN)
        while (index >= 0) {
            result.setSpan(RelativeSizeSpan(DEFAULT_SIZE_MULTIPLIER), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = text.indexOf(RUBLE_SIGN, index + 1)
        }
        return result
    }

    @JvmStatic
    fun formatPriceText(text: String): SpannableString = styleCurrencySign(text)

    @JvmStatic
    fun formatCartText(text: String): SpannableString = styleCurrencySign(text)

    /**
     * Цена из текста в копейках: "149.50" и "1 149,50" дают 14950 и 114950; нечисловой текст дает 0.
     */
    @JvmStatic
    fun parsePrice(price: String?): Long {
        val normalized = price?.replace(" ", "")?.replace('\u00A0'.toString(), "")?.replace(",", ".") ?: return 0L
        return normalized.toBigDecimalOrNull()?.movePointRight(2)?.toLong() ?: 0L
    }

    /**
     * Первый ключ, под которым лежит [value].
     */
    @JvmStatic
    fun <K, V> getKeyByValue(map: Map<K, V>, value: V): K = map.entries.first { it.value == value }.key

    /**
     * Баланс корон или бонусов с пробелами между тысячами: 12345 дает "12 345".
     */
    @JvmStatic
    fun formatBalance(balance: Long, withKopecks: Boolean): String =
        getThousandsSeparatedString(balance.toDouble(), withKopecks)

    @JvmStatic
    fun formatBonusBalance(balance: Long, withKopecks: Boolean): String = formatBalance(balance, withKopecks)

    /**
     * Как [getThousandsSeparatedString]; с [useNonBreakableSpace] тысячи разделяются неразрывным
     * пробелом, чтобы цена не переносилась.
     */
    @JvmStatic
    fun formatWithSeparators(number: Double, useNonBreakableSpace: Boolean): String {
        val result = getThousandsSeparatedString(number, withKopecks = true)
        return if (useNonBreakableSpace) result.replace(' ', NON_BREAKING_SPACE) else result
    }

    @JvmStatic
    fun getThousandsSeparated(number: Double, withKopecks: Boolean): String = getThousandsSeparatedString(number, withKopecks)

    /**
     * Километры с одной цифрой после запятой: 1.5 дает "1,5".
     */
    @JvmStatic
    fun formatKilometers(kilometers: Double): String = getThousandsSeparatedMetersString(kilometers)

    /**
     * Сумма в копейках как целые рубли без разделителей: 12345 дает "123".
     */
    @JvmStatic
    fun toAmountString(sumInKopecks: Long): String = (sumInKopecks / 100).toString()

    /**
     * Текст суммы корзины; знак рубля выводится уменьшенным.
     */
    @JvmStatic
    fun formatCartValue(text: String): SpannableString = styleCurrencySign(text)

    @JvmStatic
    fun createCounterText(text: String): SpannableString = SpannableString(text)

    @JvmStatic
    fun toSpannableString(text: String): SpannableString = SpannableString(text)

    /**
     * Текст значка на иконке корзины: количество больше [MAX_BADGE_COUNT] показывается как "99+",
     * остальной текст (например, сумма) остается как есть.
     */
    @JvmStatic
    fun toBadgeText(text: String): String {
        val count = text.trim().toLongOrNull() ?: return text
        return if (count > MAX_BADGE_COUNT) "$MAX_BADGE_COUNT+" else count.toString()
    }

    /**
     * Подставляет цифры [value] по порядку вместо "#" в [mask]: "9161234567" и "+7 ### ###-##-##"
     * дают "+7 916 123-45-67". Лишние первые цифры (код страны) отбрасываются; если цифр меньше,
     * маска обрывается после последней подставленной.
     */
    @JvmStatic
    fun format(value: String?, mask: String): String {
        var digits = value.orEmpty().filter { it.isDigit() }
        val slots = mask.count { it == MASK_DIGIT }
        if (digits.length > slots) digits = digits.takeLast(slots)
        if (digits.isEmpty()) return value.orEmpty()
        val result = StringBuilder()
        var index = 0
        for (char in mask) {
            if (char == MASK_DIGIT) {
                if (index == digits.length) break
                result.append(digits[index++])
            } else {
                if (index == digits.length) break
                result.append(char)
            }
        }
        return result.toString()
    }

    /**
     * Российский номер по маске "+7 ### ###-##-##"; номера других стран остаются как есть.
     */
    @JvmStatic
    fun formatPhone(phone: String?, region: String): String =
        if (region == RUSSIA_REGION) format(phone, RUSSIAN_PHONE_MASK) else phone.orEmpty()

    /**
     * Страна сети, а без SIM-карты страна из настроек языка, в верхнем регистре ("RU").
     */
    @JvmStatic
    fun getRegion(context: Context?): String {
        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val networkCountry = telephonyManager?.networkCountryIso
        val country = if (networkCountry.isNullOrEmpty()) Locale.getDefault().country else networkCountry
        return country.uppercase(Locale.US)
    }

    /**
     * Длинный текст обрезается до [maxLength] символов с многоточием в конце.
     */
    @JvmStatic
    fun limitLength(text: String?, maxLength: Int): String? {
        if (text == null || text.length <= maxLength) return text
        return text.take(maxLength - 1) + ELLIPSIS
    }

    /**
     * null дает пустую строку, остальное обрезается по краям.
     */
    @JvmStatic
    fun normalizeString(text: String?): String = text?.trim().orEmpty()

    @JvmStatic
    fun nullToEmpty(text: String?): String = text.orEmpty()

    /**
     * Сообщение сервера для показа: экранированные переводы строк становятся настоящими, края обрезаются.
     */
    @JvmStatic
    fun formatMessage(message: String?): String = message.orEmpty().replace("\\n", "\n").trim()

    @JvmStatic
    fun prepareTokenParam(token: String?): String = token?.trim().orEmpty()

    /**
     * Значение для атрибута в скрипте страницы: кавычки и обратная косая черта экранируются.
     */
    @JvmStatic
    fun prepareValue(value: String?): String = value.orEmpty()
        .replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\"", "\\\"")

    private const val MAX_BADGE_COUNT = 99

    private const val MASK_DIGIT = '#'

    private const val RUSSIA_REGION = "RU"

    private const val RUSSIAN_PHONE_MASK = "+7 ### ###-##-##"

    private const val NON_BREAKING_SPACE = '\u00A0'

    private const val ELLIPSIS = '\u2026'

    private const val RUBLE_SIGN = '\u20BD'

    private val NUMBER_REGEX = Regex("-?\\d+([.,]\\d+)?")
}

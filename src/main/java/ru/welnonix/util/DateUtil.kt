package ru.welnonix.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import ru.welnonix.common.logging.local.Logger

/**
 * Утилита для работы с датами и временем
 * Предоставляет методы для парсинга, форматирования и манипуляций с датами
 */
object DateUtil {

    /**
     * Парсит строку времени в формате "ЧЧ:ММ" в объект DateTime
     * @param timeString строка времени
     * @param timeZone часовой пояс
     * @return объект DateTime с установленным временем
     */
    @JvmStatic
    @JvmOverloads
    fun parseTime(timeString: String, timeZone: DateTimeZone? = DateTimeZone.getDefault()): DateTime {
        // The input needs at least two colon-separated integer parts, or indexing or toInt throws.
        // Seconds and milliseconds keep the current clock values.
        val values = timeString.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val hour = values[0].toInt()
        val minute = values[1].toInt()
        val dateTime = DateTime(timeZone)
        // An hour of 24, as in "24:00", becomes 23:59 on the same day because Joda rejects hour
        // 24. The minute part is ignored in that case.
        return if (hour == 24) {
            dateTime.withHourOfDay(23).withMinuteOfHour(59)
        } else {
            dateTime.withHourOfDay(hour).withMinuteOfHour(minute)
        }
    }

    /**
     * Вычисляет измеренное время в микросекундах
     * @param startTimeInMicros начальное время в микросекундах
     * @param startNanoTime начальное время в наносекундах
     * @param endNanoTime конечное время в наносекундах
     * @return измеренное время в микросекундах
     */
    fun calculateMeasuredTimeInMicros(startTimeInMicros: Long?, startNanoTime: Long?, endNanoTime: Long?): Long? {
        return if (startTimeInMicros != null)
            // When a start in micros is given, both nano times must be non-null or !! throws. The
            // elapsed nanos are converted and added to that start.
            startTimeInMicros + TimeUnit.NANOSECONDS.toMicros(endNanoTime!! - startNanoTime!!)
        else
            TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
    }

    /**
     * Возвращает текущий месяц в формате DateTime
     * @return DateTime с 1-м числом текущего месяца в 00:00
     */
    fun currentMonth(): DateTime {
        // Seconds and milliseconds are kept from the current time.
        return DateTime.now().withDayOfMonth(1).withHourOfDay(0).withMinuteOfHour(0)
    }

    /**
     * Форматирует дату и время для аналитики
     * @param time дата и время для форматирования
     * @return строка в формате "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ"
     */
    fun getAnalyticsFormattedTime(time: DateTime?): String {
        // In Joda, ZZZ prints the time zone ID, not a numeric offset.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ")
        return formatter.print(time)
    }

    /**
     * Преобразует микросекунды в отформатированную дату UTC
     * @param timeInMicros время в микросекундах
     * @return отформатированная строка даты в формате "yyyy-MM-dd'T'HH:mm:ss.SSS"
     */
    fun getFormattedUtcDateFromMicros(timeInMicros: Long?): String {
        var formattedTimeInMicros: String = ""
        timeInMicros?.let {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            dateFormat.timeZone  = TimeZone.getTimeZone("UTC")

            val microsString: String = timeInMicros.toString()
            formattedTimeInMicros = dateFormat.format(Date(TimeUnit.MICROSECONDS.toMillis(timeInMicros)))
            try {
                // The date format has only three fraction digits, so the last three digits of the
                // micros value are appended. For example, 1234567 micros prints ".234" followed by
                // "567".
                val microsFraction = microsString.substring(microsString.length - 3)
                formattedTimeInMicros += microsFraction
            } catch (e: IndexOutOfBoundsException) {
                Logger.d("GetFormattedUtcDateFromMicros IndexOutOfBoundsException microsString.length - ${microsString.length}")
            }
        }

        return formattedTimeInMicros
    }

    /**
     * Получает час дня из временной метки
     * @param timestamp временная метка
     * @return час дня (0-23)
     */
    fun getHourOfADay(timestamp: Long): Int {
        val c = Calendar.getInstance()
        c.timeInMillis = timestamp

        // The hour is taken in the device's default time zone.
        return c.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Преобразует целое число в строку с ведущим нулем при необходимости
     * @param timePart часть времени
     * @return строка с двумя цифрами
     */
    private fun getIntAsTwoDigitString(timePart: Int): String {
        return if (timePart < 10)
            "0$timePart"
        else
            timePart.toString()
    }

    /**
     * Форматирует время с разделяющим символом
     * @param time дата и время
     * @param symbol разделяющий символ
     * @return отформатированная строка времени
     */
    fun getSymbolSeparatedTimeString(time: DateTime, symbol: String): String {
        val hourOfDay = time.hourOfDay().get()
        val minuteOfHour = time.minuteOfHour().get()
        return getIntAsTwoDigitString(hourOfDay) + symbol + getIntAsTwoDigitString(minuteOfHour)
    }

    /**
     * Форматирует время в формате "ЧЧ:ММ"
     * @deprecated Используйте formatTimeByPattern с аргументом TIME_PATTERN
     * @param dateTime дата и время
     * @return отформатированная строка времени
     */
    @Deprecated("Использовать formatTimeByPattern вместе с аргументом TIME_PATTERN")
    fun getTimeString(dateTime: DateTime?): String {
        val formatter = DateTimeFormat.forPattern("HH:mm")
        return formatter.print(dateTime)
    }

    /**
     * Переводит минуты на следующее значение, кратное 5, и при необходимости переносит на следующий час
     * @param source исходное время
     * @return новое время с округленными минутами
     */
    fun getTimeWithMinutesDivFive(source: DateTime): DateTime {
        var newHours = source.hourOfDay
        val oldMinutes  = source.minuteOfHour
        // The result always moves forward, even from a multiple of five: 12:07 gives 12:10, and
        // 12:10 gives 12:15.
        var newMinutes  = oldMinutes - oldMinutes %5 + 5

        if (newMinutes  >= 60) {
            newMinutes  = newMinutes  - 60
            newHours++
        }
        // 23:57 becomes 00:00 of the next date.
        if (newHours >= 24) {
            return source.plusDays(1).withHourOfDay(newHours - 24).withMinuteOfHour(newMinutes )
        }

        return source.withHourOfDay(newHours).withMinuteOfHour(newMinutes )
    }

    /**
     * Проверяет, соответствует ли строка дате в формате "гггг-ММ-дд"
     * @param source строка для проверки
     * @return true, если строка соответствует формату даты, иначе false
     */
    @SuppressLint("SimpleDateFormat")
    fun isServerBirthDatePattern(source: String?): Boolean {
        return try {
            // The parse only needs a matching prefix. Null or unparsable input throws and yields
            // false.
            SimpleDateFormat("yyyy-MM-dd").parse(source)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Время в виде "HH:mm", например 09:05.
     */
    @JvmStatic
    fun formatTime(dateTime: DateTime?): String = DateTimeFormat.forPattern("HH:mm").print(dateTime)

    /**
     * Дата по шаблону, по умолчанию "dd.MM.yyyy", например 07.05.2024; пустая строка без даты.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDate(dateTime: DateTime?, pattern: String = "dd.MM.yyyy"): String =
        dateTime?.let { DateTimeFormat.forPattern(pattern).print(it) } ?: ""

    /**
     * Дата и время, например 07.05.2024 09:05; пустая строка без даты.
     */
    @JvmStatic
    fun formatDateTime(dateTime: DateTime?): String = formatDate(dateTime, "dd.MM.yyyy HH:mm")

    /**
     * The same moment with seconds and milliseconds dropped: 12:34:56.789 gives 12:34:00.000.
     */
    @JvmStatic
    fun truncateToMinutes(dateTime: DateTime): DateTime = dateTime.withSecondOfMinute(0).withMillisOfSecond(0)

    /**
     * Date and time with the zone offset, e.g. 2024-05-07T09:05:00.000+03:00, or by the given
     * pattern; an empty string without a date.
     */
    @JvmStatic
    @JvmOverloads
    fun format(dateTime: DateTime?, pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ"): String = formatDate(dateTime, pattern)

    /**
     * The wall-clock time of the moment in its own zone.
     */
    @JvmStatic
    fun toLocalTime(dateTime: DateTime): LocalTime = dateTime.toLocalTime()

    /**
     * The start of today, the opening time assumed when a restaurant has no timetable.
     */
    @JvmStatic
    fun getDefaultOpenTime(): DateTime = DateTime.now().withTimeAtStartOfDay()

    /**
     * 23:59 today, the closing time assumed when a restaurant has no timetable.
     */
    @JvmStatic
    fun getDefaultCloseTime(): DateTime = DateTime.now().withTime(23, 59, 0, 0)
}

/*
 * Stores a restaurant's week as a list of day schedules, indexed Monday 0 to Sunday 6, and decides
 * whether the present moment falls inside today's hours. isAvailableNow turns the calendar weekday
 * into an index through weekDayMap. It then checks the active and all-day flags and, only if
 * needed, compares the day's start and end times, placed on today's date, with the clock. The
 * companion writes and reads the list with Gson. A null input gives "[]" or an empty timetable.
 */
package ru.welnonix.model.api.api_impl.json_model.v2.restaurants

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RestaurantTimetableModel : ArrayList<RestaurantDayScheduleModel>() {

    override fun removeAt(i: Int): RestaurantDayScheduleModel = super.removeAt(i)

    /**
     * Gives today's index into the list; an unmapped calendar value falls back to 0.
     */
    private fun getDayOfWeek(): Int {
        val calendar: Calendar = Calendar.getInstance()
        return weekDayMap[calendar.get(Calendar.DAY_OF_WEEK)] ?: 0
    }

    fun isAvailableNow(): Boolean {

        if (isEmpty())  return false
        val dateFormat  = SimpleDateFormat("HH:mm")
        // Today's entry is read by position, so the list needs an entry at today's index; on a
        // Sunday that is index 6, so the list needs seven entries.
        val SD:RestaurantDayScheduleModel = get(getDayOfWeek())

        return when {
            !SD.isActive -> false
            SD.isAllTime -> true
            else -> {
                val timeStart: Date = dateFormat.parse(SD.timeFrom)
                val timeEnd  : Date = dateFormat.parse(SD.timeTill)
                val today    : Date = Date()

                // The parsed times carry only hours and minutes, so they are copied onto today's
                // date to get comparable epoch milliseconds.
                today.minutes = timeStart.minutes
                today.hours   = timeStart.hours

                val timeStartMs = today.time

                today.minutes = timeEnd.minutes
                today.hours   = timeEnd.hours

                val timeEndMs = today.time

                val nowMs = System.currentTimeMillis()
                // For example, 22:00 to 02:00 gives an end before the start on the same date, so
                // 23:30 and 01:15 count as open and 12:00 does not.
                if (timeEndMs < timeStartMs) {
                    // Closing after midnight: open from the start until midnight, and from midnight until the end.
                    timeStartMs < nowMs || timeEndMs > nowMs
                } else {
                    // Both bounds are strict, so the exact start or end instant counts as closed.
                    timeStartMs < nowMs && timeEndMs > nowMs
                }
            }
        }
    }

    fun isNonEmpty(): Boolean {
        return !isEmpty()
    }

    companion object {

        private val weekDayMap: MutableMap<Int, Int> = HashMap()

        init {
            //Конвертируем календарный день в день недели ресторана
            weekDayMap[Calendar.SUNDAY   ] = 6
            weekDayMap[Calendar.MONDAY   ] = 0
            weekDayMap[Calendar.TUESDAY  ] = 1
            weekDayMap[Calendar.WEDNESDAY] = 2
            weekDayMap[Calendar.THURSDAY ] = 3
            weekDayMap[Calendar.FRIDAY   ] = 4
            weekDayMap[Calendar.SATURDAY ] = 5
        }

        fun makeTimetableJson(timetable: RestaurantTimetableModel?): String {
            if (timetable == null) {
                return "[]"
            }
            return Gson().toJson(timetable)
        }

        fun parseListOfObjects(jsonString: String?): RestaurantTimetableModel {
            if (jsonString != null) {
                // The TypeToken names the list subclass itself, so Gson builds a
                // RestaurantTimetableModel filled with day entries.
                val fooType: Type      = object : TypeToken<RestaurantTimetableModel>() {}.type
                val gson   : Gson      = Gson()
                val timeTable          = gson.fromJson<RestaurantTimetableModel>(jsonString, fooType)

                return timeTable
            } else {
                return RestaurantTimetableModel()
            }

        }
    }
}

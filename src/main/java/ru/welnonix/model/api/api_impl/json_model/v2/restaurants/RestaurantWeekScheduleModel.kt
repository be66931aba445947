/*
 * Models a restaurant's weekly schedule read from JSON, with separate day lists for the hall and
 * the drive plus a window flag, and gives views of the current day. Each getter finds today's
 * index through dayOfWeek, Monday 0 to Sunday 6, and reads that entry from the hall or drive list.
 * A missing or too short list yields null, false or an empty string instead. The tech-work getters
 * format today's break as "from - till". The companion parses either the whole model or a bare
 * list of days with Gson.
 */
package ru.welnonix.model.api.api_impl.json_model.v2.restaurants

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar

class RestaurantWeekScheduleModel {

    @SerializedName("drive")
    var drive : List<RestaurantDayScheduleModel>? = null
    @SerializedName("hall")
    var hall : List<RestaurantDayScheduleModel>? = null
    @SerializedName("window")
    var isWindow : Boolean = false

    fun getCurrentHallDaySchedule(): RestaurantDayScheduleModel? {
        val calendar = Calendar.getInstance()
        if (hall == null) return null
        val day = dayOfWeek
        // A list shorter than today's index gives null instead of throwing; for example, a
        // five-day list on a Saturday, index 5, gives null.
        return if (hall!!.size > day) { hall!![day] } else null
    }

    /**
     * This and closeTime fall back to an empty string when today has no hall entry, whatever its
     * isActive flag says.
     */
    val openTime:String
        get() {
            return getCurrentHallDaySchedule()?.timeFrom ?: ""
        }

    val closeTime:String
        get() {
            return getCurrentHallDaySchedule()?.timeTill ?: ""
        }

    fun getCurrentKingDriveDaySchedule(): RestaurantDayScheduleModel? {
        if (drive == null) return null
        val day = dayOfWeek
        return if (drive!!.size > day) { drive!![day] } else null
    }

    /**
     * True whenever the drive list has any entries, regardless of today's flags.
     */
    val isKingDrive: Boolean
        get() = (drive?.size ?: 0) > 0

    /**
     * Reflects only the day's isActive flag; the current time is not checked against timeFrom and
     * timeTill.
     */
    val isOpenHallNow: Boolean
        get() = getCurrentHallDaySchedule()?.isActive ?: false

    val isOpenKingDriveNow: Boolean
        get() = getCurrentKingDriveDaySchedule()?.isActive ?: false

    val isAllDay: Boolean
        get() = getCurrentHallDaySchedule()?.isAllTime ?: false


    /**
     * Тех перерыв на кинг
     */
    val currentDriveTechWorkTime: String?
        get() {
            // The return inside apply leaves the getter with the formatted break, or null without
            // techWork; the final return covers a missing day entry.
            getCurrentKingDriveDaySchedule()?.apply {
                return techWork?.run { "$from - $till" }
            }
            return null
        }


    val currentHallTechWorkTime: String?
        get() {
            getCurrentHallDaySchedule()?.apply {
                return techWork?.run { "$from - $till" }
            }
            return null
        }

    /**
     * Read from the calendar on every access, so two calls across midnight can use different days.
     */
    private val dayOfWeek: Int
        get() {
            return weekDayMap[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)]?: 0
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

        /**
         * Gson returns null for null input, hence the nullable result.
         */
        @JvmStatic fun fromString(timetable: String?): RestaurantWeekScheduleModel? {
            val fooType : Type                = object : TypeToken<RestaurantWeekScheduleModel>() {}.type
            val gson    : Gson                = Gson()
            val timeTable                     = gson.fromJson<RestaurantWeekScheduleModel>(timetable, fooType)
            return timeTable
        }


        /**
         * Parses a bare JSON array of days rather than the object holding the hall and drive
         * lists.
         */
        @JvmStatic fun listFromString(timetable: String?): List<RestaurantDayScheduleModel>? {
            val fooType : Type           = object : TypeToken<List<RestaurantDayScheduleModel>>() {}.type
            val gson    : Gson           = Gson()
            return gson.fromJson<List<RestaurantDayScheduleModel>>(timetable, fooType)

        }
    }
}

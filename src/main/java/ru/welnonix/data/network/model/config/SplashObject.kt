/*
 * Gson description of a splash animation, with its time window and text styling, that transform
 * converts to the domain SplashAnimation. transform passes on key, url and hash, and turns
 * start_time and end_time into minutes of the day through DateUtil.parseTime.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.splash.SplashAnimation
import ru.welnonix.util.DateUtil

data class SplashObject(
    @SerializedName("key") val key: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("hash_crc32") val hashCrc32: String = "",
    @SerializedName("start_time") val startTime: String = "",
    @SerializedName("end_time") val endTime: String = "",
    @SerializedName("text_enable") val textEnable: Boolean = true,
    @SerializedName("text_y") val textY: Double = 0.14,
    @SerializedName("text_size") val textSize: Int = 24,
    @SerializedName("text_color") val textColor: String = "#FFFFFF",
    @SerializedName("shadow_color") val shadowColor: String = ""
) : DomainConvertible {
    override fun transform(): SplashAnimation {
        // An end of "00:00" means the end of the day, so it maps to 1440 rather than 0 and the
        // window stays after its start; an end of "18:30" gives 1110.
        val entireDayMinutes = if (endTime == "00:00") ENTIRE_DAY_MINUTES
        else DateUtil.parseTime(endTime).minuteOfDay().get()

        return SplashAnimation(
            key,
            url,
            hashCrc32,
            DateUtil.parseTime(startTime).minuteOfDay().get(),
            entireDayMinutes
        )
    }

    private companion object {
        // 24h * 60m
        const val ENTIRE_DAY_MINUTES = 1440
    }
}

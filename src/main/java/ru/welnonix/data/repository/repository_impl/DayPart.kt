package ru.welnonix.data.repository.repository_impl

import androidx.annotation.StringRes
import ru.welnonix.R

/**
 * A part of the day with its own splash animation. [rangeName] is the key of its animation in the
 * configuration; [hourRange] is used when no animation covers the current time.
 */
enum class DayPart(
    val rangeName: String,
    @StringRes val greetingsRes: Int,
    val hourRange: IntRange,
) {
    MORNING("morning", R.string.splash_greeting_morning, 5..11),
    DAYTIME("daytime", R.string.splash_greeting_daytime, 12..16),
    EVENING("evening", R.string.splash_greeting_evening, 17..22),
    NIGHT("night", R.string.splash_greeting_night, 0..4),
}

/*
 * Builds the hour and minute lists for a cooking-time picker and turns the picked indexes into a
 * cooking DateTime kept within the current restaurant's hours. getCookingDelayHours fills the
 * cached hour list and getCookingDelayMinutes fills the minute list. setCookingDelay(hourIndex,
 * minuteIndex) reads both lists by index, so both methods must run first. The result is stored in
 * cookingAt and read back through getCookingDelay.
 */
package ru.welnonix.mvp.model.model_impl

import org.joda.time.DateTime
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository
import ru.welnonix.util.DateUtil

class CookingDelayInteractor(private val newRestaurantRepository: NewRestaurantRepository) {

    companion object {
        /**
         * The minute list holds 0, 5, …, 55, which is 12 entries.
         */
        private const val TIME_PICKER_MINUTES_STEP = 5
        // искусственное ограничение снизу на время приготовления в 10мин
        private const val DEFENCE_INTERVAL_MIN = 10
    }

    /**
     * Stays null until setCookingDelay runs with a non-empty hour list.
     */
    private var cookingAt: DateTime? = null
    private var hourOfDay: List<Int>? = null
    private var minutesOfHour: List<Int>? = null

    /**
     * Example: the list runs 18..23 then 0..6, it is now 20:00 and the picked hour is 2. The
     * picked hour is below the current hour, so the date moves to the next day.
     */
    private fun isPickedTomorrow(pickedHour: Int): Boolean {
        if (hourOfDay?.isNotEmpty() != true) {
            return false
        }

        val currentHour = DateTime.now().hourOfDay
        val firstHour = hourOfDay!![0]
        val lastHour = hourOfDay!![hourOfDay!!.size - 1]

        // если первый час доставки больше чем последний значит
        // готовим на следующий день (например с 18:00 до 7:00)
        val isNonTerminal = lastHour > firstHour
        val currentIsAfterOpening = (currentHour >= firstHour)
        val currentIsBeforeMidnight = currentHour <= 24
        val pickedHourIsLessThanCurrent = (pickedHour < currentHour)

        return !isNonTerminal && currentIsAfterOpening && currentIsBeforeMidnight && pickedHourIsLessThanCurrent
    }

    fun getCookingDelay() = cookingAt

    fun getCookingDelayHours(): List<Int> {

        val now = DateUtil.toLocalTime(DateTime.now())
        // Ten minutes are added before the hour is read. At 13:55 this gives 14, so hour 13 is
        // left out.
        val currentHour = now.plusMinutes(DEFENCE_INTERVAL_MIN)
        val currentHourNumber = currentHour.hourOfDay().get()
        // The new list is cached in hourOfDay so that setCookingDelay can map a picker index back
        // to an hour.
        val cookingDelayHours: MutableList<Int> = ArrayList<Int>()
                .also { this.hourOfDay = it }

        val currentRestaurant = newRestaurantRepository.getCurrentRestaurant()

        // Without a valid restaurant id, the list runs from the current hour to 23.
        if (!currentRestaurant.hasCorrectLongId()) {
            for (hour in currentHourNumber..23) {
                cookingDelayHours.add(hour)
            }
        } else {
            var openingHourNumber = currentRestaurant.openDateTime.hourOfDay().get()
            if (openingHourNumber < currentHourNumber) {
                // если открытие раньше нынешнего времени, то для панели времени
                // мы возьмём текущий час
                openingHourNumber = currentHourNumber
            }
            var closingHourNumber = currentRestaurant.closeDateTime.hourOfDay().get()
            // If the restaurant closes at 22:58, the closing hour becomes 23, so the exclusive
            // loop below still offers hour 22.
            if (currentRestaurant.closeDateTime.minuteOfHour > 55) {
                ++closingHourNumber
            }

            if (currentRestaurant.closeDateTime.hourOfDay > currentRestaurant.openDateTime.hourOfDay) {
                for (hour in openingHourNumber until closingHourNumber) {
                    cookingDelayHours.add(hour)
                }
            } else {
                // If the restaurant opens at 18 and closes at 7, the hours run 18..23 and then
                // 0..6.
                for (hour in openingHourNumber..23) {
                    cookingDelayHours.add(hour)
                }
                for (hour in 0 until closingHourNumber) {
                    cookingDelayHours.add(hour)
                }
            }
        }

        return cookingDelayHours
    }

    fun getCookingDelayMinutes(): List<Int> {
        // After the first call, the cached list is returned.
        if (!minutesOfHour.isNullOrEmpty()) {
            return minutesOfHour!!
        }

        val cookingDelayMinutes = ArrayList<Int>()
        minutesOfHour = cookingDelayMinutes

        var index = 0
        while (index < 60) {
            cookingDelayMinutes.add(index)
            index += TIME_PICKER_MINUTES_STEP
        }

        return cookingDelayMinutes
    }

    fun setCookingDelay(hourIndex: Int, minuteIndex: Int): Boolean {
        if (hourOfDay?.isNotEmpty() == true) {
            var dt = DateTime.now()
            // Both indexes must fall inside the cached lists.
            if (isPickedTomorrow(hourOfDay!![hourIndex])) {
                dt = dt.plusDays(1)
            }

            dt = dt.withHourOfDay(hourOfDay!![hourIndex])

            dt = dt.withMinuteOfHour(minutesOfHour!![minuteIndex])

            return setCookingDelay(dt)
        }

        // With no hour list yet, true is returned and nothing is stored.
        return true
    }

    /**
     * Returns true when the picked time had to be moved to fit the allowed window.
     */
    private fun setCookingDelay(cookingAt: DateTime): Boolean {
        var wasChanged = false

        var openAt = DateTime.now()
        // The default window runs from now until hour 23 today.
        var closeAt = DateTime.now().withHourOfDay(23)

        val restaurant = newRestaurantRepository.getCurrentRestaurant()
        if (restaurant.hasCorrectLongId()) {
            if (restaurant.openDateTime.isAfter(openAt)) {
                openAt = restaurant.openDateTime
            }
            closeAt = restaurant.closeDateTime
        }

        this.cookingAt = cookingAt

        // If the restaurant opens at 10:00 and 10:05 is picked, the time becomes 10:10.
        if (cookingAt.minusMinutes(DEFENCE_INTERVAL_MIN).isBefore(openAt)) {
            this.cookingAt = openAt.plusMinutes(DEFENCE_INTERVAL_MIN)
            wasChanged = true
        }

        // If the restaurant closes at 23:00 and 22:55 is picked, the time becomes 22:50.
        if (cookingAt.plusMinutes(DEFENCE_INTERVAL_MIN).isAfter(closeAt)) {
            this.cookingAt = closeAt.minusMinutes(DEFENCE_INTERVAL_MIN)
            wasChanged = true
        }

        return wasChanged
    }
}

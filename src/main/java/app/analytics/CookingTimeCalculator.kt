package app.analytics

import restaurant.GetCurrentRestaurantUseCase
import org.joda.time.DateTime
import org.joda.time.base.AbstractInstant
import ru.welnonix.util.DateUtil

class CookingTimeCalculator(
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase
) {

    companion object {}

    private var selectedCookingAt: DateTime? = null

    /**
     * Позволяет определить максимально возможное время к которому можно заказать.
     */
    private fun getLatestCookingTime(): DateTime {
        // Ten minutes before closing, but never later than 24 hours from now.
        val current = getCurrentRestaurantUseCase()
        val restaurantCloseDate = current.closeDateTime.minusMinutes(10)
        val tomorrowDate = DateTime.now().plusDays(1)
        return minOf(tomorrowDate, restaurantCloseDate)
    }

    /**
     * Позволяет определить минимально возможное время к которому можно заказать.
     */
    private fun getEarliestCookingTime(): DateTime {
        // Ten minutes after the time DateUtil returns for now, and never before the restaurant
        // opens.
        val suggested = DateUtil.getTimeWithMinutesDivFive(DateTime.now()).plusMinutes(10)
        val current = getCurrentRestaurantUseCase()
        return maxOf(current.openDateTime, suggested)
    }

    /**
     * Указывает что пользователь готов принимать любое время готовности к которому можно сделать
     * заказ. Сбрасывает текущее значение выбранного пользователем времени готовности.
     */
    fun clearSelectedTime() {
        selectedCookingAt = null
    }

    /**
     * Выбранное пользователем время к которому нужно сделать заказ.
     */
    fun getSelectedTime(): DateTime? = selectedCookingAt

    /**
     * Возвращает список доступных времен к которому можно сделать заказ. Во всех случаях первым
     * возвращается значение "К ближайшему времени". При пустом ответе доступен только этот вариант.
     */
    fun getAvailableTimeSlots(): List<AbstractInstant> {
        val result = mutableListOf<AbstractInstant>()
        // Placeholder for the nearest possible time. It is always first, and it is the only entry
        // when the earliest slot is after the latest.
        result.add(DateTime.now())
        var cookingTime = getEarliestCookingTime()
        val latestCookingTime = getLatestCookingTime()
        // With earliest 12:15 and latest 12:30, the slots are 12:15, 12:20, 12:25 and 12:30.
        while (cookingTime <= latestCookingTime) {
            result.add(cookingTime)
            cookingTime = DateTime(cookingTime).plusMinutes(5)
        }
        return result
    }

    /**
     * Устанавливает время приготовления на заданный слот времени либо устанавливает наиболее
     * близкое ему.
     */
    fun trySelectCookingTime(cookingAt: DateTime): Boolean {
        // Without a correct restaurant id, the window runs from now to 23:xx today, keeping the
        // current minutes.
        var earliest = DateTime.now()
        var latest = DateTime.now().withHourOfDay(23)
        val current = getCurrentRestaurantUseCase()
        if (current.hasCorrectLongId()) {
            val openDateTime = current.openDateTime
            if (openDateTime.isAfter(earliest))
                earliest = openDateTime
            latest = current.closeDateTime
        }
        // Returns true only when the requested time was moved. The late check runs second, so it
        // wins when both checks match.
        selectedCookingAt = cookingAt
        var result = false
        // With opening at 10:00, a request for 10:05 becomes 10:10.
        if (cookingAt.minusMinutes(10).isBefore(earliest)) {
            selectedCookingAt = earliest.plusMinutes(10)
            result = true
        }
        // With closing at 22:00, a request for 22:15 becomes 21:50.
        if (cookingAt.plusMinutes(10).isAfter(latest)) {
            selectedCookingAt = latest.minusMinutes(10)
            result = true
        }
        return result
    }

}

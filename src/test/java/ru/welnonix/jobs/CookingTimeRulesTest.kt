package ru.welnonix.jobs

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.welnonix.util.DateUtil

/** The cooking-time picker's slots start from the time now rounded up to the next five minutes (CookingTimeCalculator). */
class CookingTimeRulesTest {

    @Test
    fun roundingUpPastMidnightGivesTheNextDaysMidnight() {
        assertEquals(DateTime(2026, 12, 18, 0, 0), DateUtil.getTimeWithMinutesDivFive(DateTime(2026, 12, 17, 23, 57)))
    }
}

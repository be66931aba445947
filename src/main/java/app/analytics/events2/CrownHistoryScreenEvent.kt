/*
 * Screen view event for crown history. The crowns count goes through the CrownsCountEvent
 * constructor, and this class adds the coming and expenses counts.
 */
package app.analytics.events2

class CrownHistoryScreenEvent(
    crownsCount: Int,
    comingCount: Int,
    expensesCount: Int
) : CrownsCountEvent(
    name = "crown_history_screen_view",
    crownsCount = crownsCount
) {

        init {
            put("coming_count", comingCount)
            put("expenses_count", expensesCount)
        }

        private companion object
}

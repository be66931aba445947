/*
 * Builds a tap_3dtouch_menu event carrying the tapped title and link. initWith logs it through the
 * commander's logEventFromMap, with no analytics target given.
 */
package ru.welnonix.model.analytics.analytics_impl.event

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander

class Analytics3DTouchEvent(title: String?, link: String?) : AnalyticsEvent("tap_3dtouch_menu") {
    init {
        addToMapParams(TITLE, title)
        addToMapParams(LINK, link)
    }

    companion object {
        const val TITLE = "title"
        const val LINK = "link"
        const val IS_3D_TOUCH_KEY = "IS_3D_TOUCH_KEY"

        fun initWith(commander: IAnalyticsCommander, title: String?, link: String?) {
            commander.logEventFromMap(Analytics3DTouchEvent(title, link))
        }
    }
}

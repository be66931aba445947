/*
 * Gathers the IAnalyticsFunction instances passed as varargs into a mutable list in argument
 * order; calling it with no arguments leaves analyticsList empty.
 */
package ru.welnonix.model.analytics.analytics_impl

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsFunction
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsPool

class AnalyticsPoolImpl( vararg functions: IAnalyticsFunction) : IAnalyticsPool {

    override val analyticsList: MutableList<IAnalyticsFunction> = mutableListOf()

    init {
        analyticsList.addAll(functions)
    }

}

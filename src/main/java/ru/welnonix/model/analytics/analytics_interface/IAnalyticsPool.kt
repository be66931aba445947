/*
 * Exposes analytics sinks as a list whose elements may be null.
 */
package ru.welnonix.model.analytics.analytics_interface

interface IAnalyticsPool {

    val analyticsList: List<IAnalyticsFunction?>

}

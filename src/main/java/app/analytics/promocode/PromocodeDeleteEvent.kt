/*
 * Parameterless "promocode_delete" analytics event, without the reason and source fields of the
 * detailed variant.
 */
package app.analytics.promocode

import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class PromocodeDeleteEvent: AnalyticsEvent("promocode_delete")

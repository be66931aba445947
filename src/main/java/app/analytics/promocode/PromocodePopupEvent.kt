/*
 * Parameterless analytics event named "promocode_popup" that carries no extra fields.
 */
package app.analytics.promocode

import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class PromocodePopupEvent: AnalyticsEvent("promocode_popup")

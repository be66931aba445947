/*
 * Parameterless analytics event named "promocode_open_click" that carries no extra fields.
 */
package app.analytics.promocode

import ru.welnonix.common.analytics.event.AnalyticsEvent

internal class PromocodeOpenClickEvent: AnalyticsEvent("promocode_open_click")

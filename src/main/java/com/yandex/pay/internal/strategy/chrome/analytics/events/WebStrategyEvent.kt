/*
 * Defines the analytics events of the web payment flow as subclasses of one open event type. Each
 * subclass fixes its name and description, and all four also implement Signal. Subclasses that
 * carry a value put it into additionalParams as a string.
 */
package com.yandex.pay.internal.strategy.chrome.analytics.events

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.Signal

public open class WebStrategyEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : Event() {

    /**
     * A null redirectId is stored as the literal string "null", because toString is called on a
     * nullable value.
     */
    public data class GotRedirectId(
        val redirectId: String?,
    ) : WebStrategyEvent(
        name = "got_redirect_id",
        additionalParams = mapOf(
            "redirect_id" to redirectId.toString()
        ),
        description = "Получили redirect_id с бэкенда"
    ), Signal

    /**
     * The flag is recorded under "by_deep_link" as "true" or "false".
     */
    public data class ReturnFromWeb(
        val byDeeplink: Boolean,
    ) : WebStrategyEvent(
        name = "return_from_web",
        additionalParams = mapOf(
            "by_deep_link" to byDeeplink.toString()
        ),
        description = "Вернулись в апп мерча"
    ), Signal

    public data object OpenChromeTab : WebStrategyEvent(
        name = "open_chrome_tab",
        description = "Ушли в хромтабу на оплату"
    ), Signal

    public data object OpenAccountManager : WebStrategyEvent(
        name = "open_account_manager",
        description = "Ушли в account manager на оплату"
    ), Signal
}

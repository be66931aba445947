/*
 * Describes the analytics event sent when a payment strategy is chosen. Every variant shares the
 * name redirect_to_form, the same fixed description and the Signal marker, and differs by the type
 * value and the app parameters it adds.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.Signal

internal sealed class StrategySelectionEvent(
    override val name: String = "redirect_to_form",
    override val description: String = "Выбрана платежная стратегия",
    override val additionalParams: Map<String, String>,
) : Event(), Signal {

    companion object {
        private const val APPS_LIST = "installed_apps_list"
        private const val STRATEGY_TYPE = "type"
        private const val TARGET_APP_NAME = "redirection_app_name"
    }

    /**
     * joinToString uses its default separator, a comma and a space, so listOf("a", "b") is sent as
     * "a, b" and an empty list as an empty string.
     */
    data class Native(
        val appName: String,
        val appsList: List<String>,
    ) : StrategySelectionEvent(
        additionalParams = mapOf(
            STRATEGY_TYPE to "native",
            TARGET_APP_NAME to appName,
            APPS_LIST to appsList.joinToString(),
        )
    )


    data class AccountManager(
        val appName: String,
        val appsList: List<String>,
    ) : StrategySelectionEvent(
        additionalParams = mapOf(
            STRATEGY_TYPE to "account_manager",
            TARGET_APP_NAME to appName,
            APPS_LIST to appsList.joinToString(),
        )
    )

    /**
     * Reported with the type value web, not a value matching the class name.
     */
    data class ChromeTab(
        val appName: String,
        val appsList: List<String>,
    ) : StrategySelectionEvent(
        additionalParams = mapOf(
            STRATEGY_TYPE to "web",
            TARGET_APP_NAME to appName,
            APPS_LIST to appsList.joinToString(),
        )
    )

    /**
     * Embedded and Error send no installed apps list, so their map holds only the type and app
     * name keys.
     */
    data class Embedded(
        val appName: String,
    ) : StrategySelectionEvent(
        additionalParams = mapOf(
            STRATEGY_TYPE to "embedded",
            TARGET_APP_NAME to appName,
        )
    )

    data class Error(
        val appName: String,
    ) : StrategySelectionEvent(
        additionalParams = mapOf(
            STRATEGY_TYPE to "error",
            TARGET_APP_NAME to appName,
        )
    )

}

/*
 * Analytics events for the bank selection screen: the screen being shown, a bank being chosen, and
 * the result of launching the chosen bank. Each event has a fixed name and a Russian description,
 * and only BankLaunched adds parameters.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection.metrica

import com.yandex.pay.core.analytics.api.Event

sealed class EventBankSelection : Event() {
    object ShowScreen : Event() {
        override val name: String = "bank_selection_show_screen"
        override val description: String = "Пользователь увидел экран выбора банков"
        override val additionalParams: Map<String, String> = emptyMap()
    }

    object BankSelected : Event() {
        override val name: String = "bank_selection_bank_selected"
        override val description: String = "Пользователь выбрал банк"
        override val additionalParams: Map<String, String> = emptyMap()
    }

    data class BankLaunched(
        val launched: Boolean,
        val launchedSchema: String?
    ) : Event() {
        override val name: String = "bank_selection_bank_launched"
        override val description: String = "Запуск выбранного банка"
        /**
         * Both values are sent as strings, so launched=true with a null schema gives is_launched
         * "true" and an empty schema.
         */
        override val additionalParams: Map<String, String> = mapOf(
            "is_launched" to launched.toString(),
            "schema" to launchedSchema.orEmpty()
        )
    }
}

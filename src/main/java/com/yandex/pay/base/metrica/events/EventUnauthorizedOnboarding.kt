/*
 * Holds the onboarding events for a user who is not signed in: shown, confirmed and dismissed.
 */
package com.yandex.pay.base.metrica.events

/**
 * Passes its three properties to PayEvent in PayEvent's own order; additionalParams defaults to an
 * empty map.
 */
internal open class EventUnauthorizedOnboarding(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    override val description: String,
) : PayEvent(name, additionalParams, description) {

    /**
     * Each nested object extends PayEvent directly, with a fixed name and no parameters.
     */
    object Shown : PayEvent(
        name = "unauthorized_onboarding_shown",
        description = "Показали онбординг для неавторизованного пользователя"
    )

    object Success : PayEvent(
        name = "unauthorized_onboarding_success",
        description = "Пользователь нажал 'Войти и Оплатиить' на экране онбоардинга"
    )

    object Cancelled : PayEvent(
        name = "unauthorized_onboarding_cancelled",
        description = "Пользователь смахнул онбординг"
    )

}

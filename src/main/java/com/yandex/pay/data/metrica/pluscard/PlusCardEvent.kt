package com.yandex.pay.data.metrica.pluscard

import com.yandex.pay.core.analytics.api.ComplexObjectParam
import com.yandex.pay.core.analytics.api.Event

/**
 * All params are sent as strings: booleans as "true" or "false", timeFromBegin as its decimal Long
 * text. Card-creation events use the key time_from_begin, top-up outcome events use timeFromBegin,
 * and both split events use isSplit. Each key and name string is what analytics receives, so
 * renaming one changes the reported data. OpenPlusCard is reported as start_open_plus_card.
 * Objects are single shared instances without params; classes are created per send with their
 * values.
 */
sealed class PlusCardEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
    override val additionalParamsComplex: ComplexObjectParam? = null
) : Event() {

    /**
     * BankSDK успешно создал карту. Вызываем после успешного завершения флоу создания карты
     */
    class PlusCardCreatedSuccessful(timeFromBegin: Long) : PlusCardEvent(
        name = "plus_card_created_successful",
        additionalParams = mapOf("time_from_begin" to timeFromBegin.toString()),
        description = "BankSDK успешно создал карту. Вызываем после успешного завершения флоу создания карты"
    )

    /**
     * BankSDK не смог создать карту. Вызываем после завершения флоу создания карты с ошибкой
     */
    class PlusCardCreatedFailure(timeFromBegin: Long) : PlusCardEvent(
        name = "plus_card_created_failure",
        additionalParams = mapOf("time_from_begin" to timeFromBegin.toString()),
        description = "BankSDK не смог создать карту. Вызываем после завершения флоу создания карты с ошибкой"
    )

    /**
     * Пользователь нажимает кнопку пополнить при оформлении заказа (если недостаточно средств для покупки)
     */
    class StartTopUpPlusCard(isSplitEnabled: Boolean) : PlusCardEvent(
        name = "start_top_up_plus_card",
        additionalParams = mapOf("isSplit" to isSplitEnabled.toString()),
        description = "Пополнение карты Пэй. Пользователь нажимает кнопку пополнить при оформлении заказа (если недостаточно средств для покупки)"
    )

    /**
     * Открытие карты Пэй. Нажали на "Открыть" на экране со списком карт
     */
    class OpenPlusCard(isSplitEnabled: Boolean) : PlusCardEvent(
        name = "start_open_plus_card",
        additionalParams = mapOf("isSplit" to isSplitEnabled.toString()),
        description = "Открытие карты Пэй. Нажали на \"Открыть\" на экране со списком карт"
    )

    /**
     * После пополнения баланса показан экран с успехом
     */
    class TopUpPlusCardSuccess(timeFromBegin: Long) : PlusCardEvent(
        name = "top_up_plus_card_success",
        additionalParams = mapOf("timeFromBegin" to timeFromBegin.toString()),
        description = "После пополнения баланса показан экран с успехом"
    )

    /**
     * После пополнения баланса показан экран с ошибкой
     */
    class TopUpPlusCardFailure(timeFromBegin: Long) : PlusCardEvent(
        name = "top_up_plus_card_failure",
        additionalParams = mapOf("timeFromBegin" to timeFromBegin.toString()),
        description = "После пополнения баланса показан экран с ошибкой"
    )

    /**
     * После пополнения показан экран "Нужно еще подождать"
     */
    class TopUpPlusCardPending(timeFromBegin: Long) : PlusCardEvent(
        name = "top_up_plus_card_pending",
        additionalParams = mapOf("timeFromBegin" to timeFromBegin.toString()),
        description = "После пополнения показан экран \"Нужно еще подождать\""
    )

    /**
     * BankSDK рассинхронизирован с бэкендом (карта плюса есть только в банке).
     */
    object PlusCardDesynchronization : PlusCardEvent(
        name = "plus_card_desynchronization",
        description = "BankSDK рассинхронизирован с бэкендом (карта плюса есть только в банке)."
    )
}

package com.yandex.pay.checkout.models

/**
 * Данные с url на загрузку чекаута.
 */
public data class CheckoutLoadingData(
    /**
     * Url на загрузку чекаута.
     */
    val url: String,
    /**
     * Дополнительные заголовки при запросе перехода на чекаут.
     */
    val additionalHeader: Map<String, String>,
)

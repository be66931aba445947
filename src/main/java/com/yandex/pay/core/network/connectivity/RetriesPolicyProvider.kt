package com.yandex.pay.core.network.connectivity

import com.yandex.pay.core.remoteconfig.models.RetryPolicyConfig

/**
 * Провайдер политики повторных попыток сетевых запросов
 */
internal interface RetriesPolicyProvider {

    /**
     * Получить текущее значение политики повторных попыток сетевых запросов
     *
     * @return конфигурация [RetryPolicyConfig]
     */
    fun getRetriesPolicy(): RetryPolicyConfig
}

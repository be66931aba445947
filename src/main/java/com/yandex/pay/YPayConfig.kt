package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Yandex Pay SDK configuration parameters
 * @property [merchantData]
 * merchant's data which would be used during payment processing.
 * @property [environment]
 * Yandex Pay SDK environment which is selected for payment processing, by default it is [YPayApiEnvironment.PROD].
 */
@PublicApi
public data class YPayConfig(
    val merchantData: MerchantData,
    val environment: YPayApiEnvironment = YPayApiEnvironment.PROD,
)

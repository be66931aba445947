package com.yandex.pay

import com.yandex.pay.core.utils.annotation.PublicApi

/**
 * Contains basic information about merchant
 */
@PublicApi
public data class MerchantData(
    val id: MerchantId,
    val name: MerchantName,
    val url: MerchantUrl?,
)

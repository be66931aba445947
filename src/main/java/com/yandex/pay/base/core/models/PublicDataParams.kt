/*
 * Holds a merchant identifier as the only field of a public-data parameter object.
 */
package com.yandex.pay.base.core.models

import com.yandex.pay.base.api.MerchantId

public data class PublicDataParams(
    val merchantId: MerchantId
)

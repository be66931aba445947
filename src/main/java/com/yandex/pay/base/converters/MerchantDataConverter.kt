/*
 * Rebuilds merchant data from the public SDK model by unwrapping each value and rewrapping it in
 * base API value types.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.MerchantData as BoltMerchantData
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.api.MerchantName
import com.yandex.pay.base.api.MerchantUrl

internal fun BoltMerchantData.toBaseMerchantData(): MerchantData = MerchantData(
    id = MerchantId(id.value),
    name = MerchantName(name.value),
    url = url?.value?.let { MerchantUrl(it) },
)

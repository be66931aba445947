/*
 * Declares a suspending lookup of split merchant data, whose nullable result callers must handle.
 */
package com.yandex.pay.base.core.repositories.merchant

import com.yandex.pay.base.core.models.merchant.split.SplitMerchantData

internal interface ISplitMerchantDataRepository {
    suspend fun getSplitMerchantData(): SplitMerchantData?
}

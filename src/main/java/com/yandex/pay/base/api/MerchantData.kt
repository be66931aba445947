/*
 * Parcelable value class grouping a merchant's identifier and name with an optional URL.
 */
package com.yandex.pay.base.api

import android.os.Parcelable
import com.yandex.pay.base.api.annotation.BaseApi
import kotlinx.parcelize.Parcelize

@BaseApi
@Parcelize
public data class MerchantData(
    public val id: MerchantId,
    public val name: MerchantName,
    public val url: MerchantUrl?,
) : Parcelable

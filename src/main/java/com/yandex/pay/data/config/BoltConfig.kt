/*
 * Carries the merchant data and environment as a Parcelable BaseConfig that allows no auth methods
 * and no card networks. The parcel constructor reads fields in the same order that writeToParcel
 * writes them: merchant data first, then the environment's enum name. The CREATOR companion
 * rebuilds instances through that constructor.
 */
package com.yandex.pay.data.config

import android.os.Parcel
import android.os.Parcelable

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.core.network.models.environment.Environment

internal data class BoltConfig(
    override val merchantData: MerchantData,
    override val environment: Environment,
) : BaseConfig {

    override val allowedAuthMethods: List<AuthMethod> = emptyList()

    override val allowedCardNetworks: List<CardNetwork> = emptyList()

    /**
     * Throws if either value is missing from the parcel, and Environment.valueOf throws for a name
     * that matches no constant.
     */
    constructor(parcel: Parcel) : this(
        merchantData = parcel.readParcelable(MerchantData::class.java.classLoader)!!,
        environment = Environment.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeParcelable(merchantData, flags)
            // Written by enum name so the constructor can restore it with valueOf; this must stay
            // after merchantData to match the read order.
            writeString(environment.name)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BoltConfig> {
        override fun createFromParcel(parcel: Parcel): BoltConfig {
            return BoltConfig(parcel)
        }

        override fun newArray(size: Int): Array<BoltConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Declares the user data that the app reads: the active and all bonus cards, general data, ads,
 * private promo, bonus program status and hot Wi-Fi data.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.model.api.api_impl.GeneralUserData
import ru.welnonix.model.api.api_impl.HotWifiData
import ru.welnonix.model.api.api_impl.UserAd
import ru.welnonix.model.api.api_impl.UserPrivatePromo

interface IUserInfo {
    fun getActiveBonusCard(): BonusCard
    fun getGeneralUserData(): GeneralUserData
    /**
     * Elements may be null, so callers must skip nulls before use.
     */
    fun getUserAds(): List<UserAd?>
    fun getUserPromo(): UserPrivatePromo
    fun getBonusProgramStatus(): Long
    fun getHotWifiData(): HotWifiData
    fun getBonusCards(): List<BonusCard>
}

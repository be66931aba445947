/*
 * Callbacks for bottom bar actions: opening a license URL or points info.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

internal interface IBottomBarActionsHandler {
    fun openLicenseAgreement(url: String)
    fun openPlusPointsInfo()
}

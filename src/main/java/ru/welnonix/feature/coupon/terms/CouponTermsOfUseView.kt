package ru.welnonix.feature.coupon.terms

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * The sheet with the terms of use of the selected coupon.
 */
interface CouponTermsOfUseView : MvpView {

    @AddToEndSingle
    fun showText(text: String)
}

package ru.welnonix.feature.coupon.terms

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

/**
 * Keeps the last text for the terms sheet, so a sheet attached later (after rotation) shows it too.
 */
class CouponTermsOfUseViewState : MvpViewState<CouponTermsOfUseView>(), CouponTermsOfUseView {

    override fun showText(text: String) {
        val command = ShowTextCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showText(text)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowTextCommand(val text: String) :
        ViewCommand<CouponTermsOfUseView>("showText", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: CouponTermsOfUseView) {
            mvpView.showText(text)
        }
    }
}

/*
 * Supplies the terms text when the dialog's view first attaches. It shows the selected coupon's
 * instruction, or a fallback string when there is no coupon or no instruction.
 */
package ru.welnonix.feature.coupon.terms

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpPresenter

import ru.welnonix.mvp.model.model_impl.ResourceManager

import ru.welnonix.mvp.model.model_interface.CouponModel as CouponInteractor

import ru.welnonix.App
import ru.welnonix.R

import ru.welnonix.feature.coupon.terms.CouponTermsOfUseView

@InjectViewState
class CouponTermsOfUsePresenter : MvpPresenter<CouponTermsOfUseView>() {
    /**
     * The lateinit fields below have no initializers, so values injected here are not overwritten
     * even though this block comes first.
     */
    init {
        App.getAppComponent().inject(this)
    }
    @Inject
    lateinit var couponInteractor: CouponInteractor
    @Inject
    lateinit var resourceManager: ResourceManager

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        when {
            // The `!!` reads rely on selectedCoupon returning the same non-null value as this
            // check.
            couponInteractor.selectedCoupon?.instruction != null ->
                viewState.showText(couponInteractor.selectedCoupon!!.instruction!!)
            else ->
                viewState.showText(resourceManager.getString(R.string.coupon_no_terms_of_use))
        }
    }
}

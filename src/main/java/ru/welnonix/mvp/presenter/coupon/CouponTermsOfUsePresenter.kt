/*
 * Shows the selected coupon's terms-of-use text when the first view attaches, and falls back to a
 * coming-soon string when no coupon is selected or the coupon has no instruction.
 */
package ru.welnonix.mvp.presenter.coupon

import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.mvp.model.model_interface.CouponModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.coupon.CouponTermsOfUseView

@InjectViewState
class CouponTermsOfUsePresenter : BasePresenter<CouponTermsOfUseView>() {

    @Inject lateinit var couponModel: CouponModel
    @Inject lateinit var resourceManager: ResourceManager

    init {
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The return inside the block skips the fallback, so the view gets exactly one fill call.
        couponModel.selectedCoupon?.instruction?.also { text ->
            viewState.fillTermsOfUseText(text)
            return
        }
        viewState.fillTermsOfUseText(resourceManager.getString(R.string.coupon_coming_soon))
    }
}

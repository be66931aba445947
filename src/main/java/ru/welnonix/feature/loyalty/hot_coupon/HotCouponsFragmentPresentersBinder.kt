/*
 * Tells Moxy how to fill HotCouponsFragment's presenter property: the list holds one field entry,
 * whose providePresenter builds a new HotCouponsPresenter and whose bind assigns it to the
 * fragment's lateinit presenter.
 */
package ru.welnonix.feature.loyalty.hot_coupon

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class HotCouponsFragmentPresentersBinder : PresenterBinder<HotCouponsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in HotCouponsFragment>> {
        val fields = mutableListOf<PresenterField<in HotCouponsFragment>>()
        fields.add(HotCouponPresenterField())
        return fields
    }

    inner class HotCouponPresenterField: PresenterField<HotCouponsFragment>(
        "presenter", null, HotCouponsPresenter::class.java
    ) {
        override fun bind(partView: HotCouponsFragment, presenter: MvpPresenter<*>) {
            // The cast holds for presenters made by providePresenter below.
            partView.presenter = presenter as HotCouponsPresenter
        }

        override fun providePresenter(delegateView: HotCouponsFragment): MvpPresenter<*> {
            return HotCouponsPresenter()
        }

    }
}

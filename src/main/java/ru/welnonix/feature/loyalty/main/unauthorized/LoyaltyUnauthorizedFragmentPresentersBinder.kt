/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns a single
 * description of that field. Its bind casts the created presenter into the field, and its
 * providePresenter gets the instance from the fragment's own providePresenter. The cast in bind
 * assumes Moxy passes a LoyaltyUnauthorizedPresenter.
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LoyaltyUnauthorizedFragment$$PresentersBinder` : PresenterBinder<LoyaltyUnauthorizedFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in LoyaltyUnauthorizedFragment>> {
        val result: MutableList<PresenterField<in LoyaltyUnauthorizedFragment>> =
            ArrayList(1)
        result.add(PresenterFieldImpl())
        return result
    }

    inner class PresenterFieldImpl : PresenterField<LoyaltyUnauthorizedFragment>(
        "presenter",
        null,
        LoyaltyUnauthorizedPresenter::class.java
    ) {

        override fun bind(target: LoyaltyUnauthorizedFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as LoyaltyUnauthorizedPresenter
        }

        override fun providePresenter(delegated: LoyaltyUnauthorizedFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}

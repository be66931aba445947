/*
 * Tells Moxy how to fill LoyaltyDialogFragment.mPresenter. There is one field, with a null tag and
 * the type LoyaltyDialogPresenter. providePresenter makes a new presenter with no arguments, and
 * bind stores the presenter Moxy hands over into the fragment.
 */
package ru.welnonix.feature.loyalty.dialog

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LoyaltyDialogFragment$$PresentersBinder`: PresenterBinder<LoyaltyDialogFragment>() {
    override fun getPresenterFields(): List<PresenterField<in LoyaltyDialogFragment>> {
        // The capacity of 1 matches the one presenter field in the fragment.
        return ArrayList<PresenterField<in LoyaltyDialogFragment>>(1).apply {
            add(MPresenterField())
        }
    }

    inner class MPresenterField : PresenterField<LoyaltyDialogFragment>(
        "mPresenter", null, LoyaltyDialogPresenter::class.java) {
        override fun bind(target: LoyaltyDialogFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy passes a presenter of any other type.
            target.mPresenter =  presenter as LoyaltyDialogPresenter
        }

        override fun providePresenter(delegateTag: LoyaltyDialogFragment): MvpPresenter<*> {
            return LoyaltyDialogPresenter()
        }
    }
}

/*
 * Chooses the dialog button's label and click action from whether the user is authorized, and
 * records that the dialog was shown. The interactors are injected in init, so they are set before
 * any attachView or click. Authorization is read again on each attach and each click.
 */
package ru.welnonix.feature.loyalty.dialog

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpPresenter

import interactor.EventPerSessionInteractor
import ru.welnonix.domain.interactor.UserInteractor

import ru.welnonix.App
import ru.welnonix.R

@InjectViewState
class LoyaltyDialogPresenter: MvpPresenter<LoyaltyDialogView>() {
    @Inject
    lateinit var profileInteractor: UserInteractor
    @Inject
    lateinit var eventPerSessionInteractor: EventPerSessionInteractor

    init {
        // Field injection runs from the constructor, so it happens before Moxy attaches any view.
        App.getAppComponent().inject(this)
    }

    override fun attachView(view: LoyaltyDialogView?) {
        super.attachView(view)

        // Recomputed on every attach, so the label follows the current sign-in state each time a
        // view returns.
        val firstInQueueTextRes =
                if (!profileInteractor.isAuthorized)
                    R.string.loyalty_dialog_sign_in
                else
                    R.string.loyalty_dialog_first_in_queue

        viewState.setActionButtonText(firstInQueueTextRes)
    }

    fun onShareClicked() {
        if (profileInteractor.isAuthorized) {
            val promoCode = profileInteractor.userPromo
            // Without a promo the view gets null, not an empty string.
            viewState.sharePromoCodeWithFriend(promoCode?.shareMessageText)
        } else {
            viewState.showLoginScreen()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Called once per presenter instance, on the first attach only, so a recreated view does
        // not mark the dialog again.
        eventPerSessionInteractor.markLoyaltyDialogShown()
    }
}

/*
 * Runs a loyalty dialog: each attach sets the action button title from the user's authorization,
 * and the action click shares the promo text or opens login; the first attach also marks the popup
 * as shown.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpPresenter

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.LoyaltyDialogView

@InjectViewState
class LoyaltyDialogPresenter : MvpPresenter<LoyaltyDialogView>() {

    @Inject
    lateinit var profileModel: UserModel

    init {
        App.getAppComponent().inject(this)
    }

    fun onActionClicked() {

        if (profileModel.isAuthorized) {

            val userPromo = profileModel.userPromo
            // A missing promo yields a null share text, which is passed on unchanged.
            viewState.sharePromoCodeWithFriend(userPromo?.shareMessageText)

        } else {
            viewState.showLoginScreen()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        profileModel.loyaltyPopupWasShown()
    }

    override fun attachView(view: LoyaltyDialogView?) {
        super.attachView(view)

        viewState.updateButtonTitle(if (profileModel.isAuthorized) R.string.loyalty_popup_action_share else R.string.loyalty_popup_action_auth)
    }
}

/*
 * Runs the loyalty registration screen. On first attach it picks the repeat state when a
 * KingClubBonusCard that is not INACTIVE exists and the profile has an email; otherwise it picks
 * the registration state. getLoyaltyOffer saves the entered email into the profile, then registers
 * a card through loyalityInteractor. repeatLoyaltyOffer only registers. Loading is shown around
 * each request, and errors go to errorHandler, which follows the view's attach and detach.
 */
package ru.welnonix.mvp.presenter.profile

import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.domain.model.payment.bonuscard.KingClubBonusCard
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.mvp.model.model_impl.ResourceManager as IResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.profile.LoyaltyRegisterView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class LoyaltyRegisterPresenter: BasePresenter<LoyaltyRegisterView>() {

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var userProfileModel: UserModel

    @Inject
    lateinit var loyalityInteractor: LoyalityBonusInteractor

    @Inject
    lateinit var resourceManager: IResourceManager

    init {
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val email = userProfileModel.userProfile.email
        val card = getKingClubCard()
        // Example: a card with INACTIVE status, or a null or empty profile email, leads to the
        // registration state even when a KingClubBonusCard exists.
        if (card != null && card.status != BonusCardStatus.INACTIVE && !TextUtils.isEmpty(email)) {
            viewState.setForRepeatState(email)
        } else {
            viewState.setForRegistrationState()
        }
    }

    fun getLoyaltyOffer(email: String?) {
        val userProfile = userProfileModel.userProfile
        val kingClubCard = getKingClubCard()
        // Closes without any request when email is null, or when a non-INACTIVE King Club card
        // exists and the email equals the saved one. Example: resubmitting the same email with an
        // active card just closes. A different email always goes on to the save.
        if (email == null || (kingClubCard != null && kingClubCard.status != BonusCardStatus.INACTIVE && email == userProfile.email)) {
            viewState.closeScreen()
            return
        }

        viewState.showLoading()

        // Card registration starts only after the profile save succeeds. The current name is
        // passed along with the new email.
        disposables.add(userProfileModel.saveUserProfile(userProfile.name, null, email, null)
                        .flatMap { loyalityInteractor.registerMindBoxCard() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { viewState.hideLoading() }
                        .subscribe(
                                {
                                    // closeScreen is followed by setForRepeatState, so the view
                                    // state ends in the repeat state with the submitted email.
                                    viewState.closeScreen()
                                    viewState.setForRepeatState(email)
                                }
                                ,
                                {
                                    it.printStackTrace()
                                    errorHandler.onError(it, null)
                                }

                        )
        )
    }

    /**
     * Returns the first KingClubBonusCard in loyalityCards, or null if there is none.
     */
    private fun getKingClubCard(): BonusCard? {
        return loyalityInteractor.loyalityCards.firstOrNull { it is KingClubBonusCard }
    }

    fun repeatLoyaltyOffer() {
        viewState.showLoading()
        // Only registers the card, with no profile save. The error callback reports a fixed
        // unknown-error string from resources rather than the thrown error.
        disposables.add(loyalityInteractor.registerMindBoxCard()
                        .doFinally { viewState.hideLoading() }
                        .subscribe(
                                { viewState.closeScreen() },
                                {
                                    errorHandler.onError(resourceManager.getString(R.string.error_unknown_text), null)
                                }
                        )
        )
    }

    override fun attachView(view: LoyaltyRegisterView?) {
        super.attachView(view)
        if (view != null) {
            // The view parameter is nullable, so errorHandler only ever receives a non-null view.
            errorHandler.attachView(view)
        }
    }

    override fun detachView(view: LoyaltyRegisterView?) {
        super.detachView(view)
        if (view != null) {
            errorHandler.detachView(view)
        }
    }

    fun onBackPressed() {
        // Back only closes the screen; no profile or card data is changed.
        viewState.closeScreen()
    }

}

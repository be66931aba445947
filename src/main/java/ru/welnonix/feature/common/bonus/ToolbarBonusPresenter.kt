/*
 * Keeps the toolbar bonus value in step with login state. On construction it injects its
 * interactors and subscribes to auth state changes. It recomputes what the view shows on each
 * change, on each attach and on refreshBonus. The view gets a formatted balance only for an
 * authorized user whose card from getKingClubCard is ACTIVE; every other case sends null.
 */
package ru.welnonix.feature.common.bonus

import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.model.api.api_interface.UserAAAStateType
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.util.ModelUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import toolbarbonus.BonusView
import ru.welnonix.domain.interactor.UserInteractor
import javax.inject.Inject

@InjectViewState
class ToolbarBonusPresenter : BasePresenter<BonusView>() {

    @Inject
    lateinit var userInteractor: UserInteractor

    @Inject
    lateinit var loyaltyInteractor: LoyaltyBonusInteractor

    init {
        // Must run before the subscription below, which reads userInteractor.
        App.getComponent().inject(this)
        // The emitted state value is ignored, and any emission simply reruns updateBonus. An error
        // is only printed.
        connect(userInteractor.authState
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { userStateType: UserAAAStateType ->
                            updateBonus()
                        },
                        { it.printStackTrace() }
                ))
    }

    private fun updateBonus() {
        if (userInteractor.isAuthorized) {
            val bonusCard = loyaltyInteractor.getKingClubCard()
            if (bonusCard != null) {
                if (bonusCard.status == BonusCardStatus.ACTIVE) {
                    // The second argument to formatBalance is passed as false here. The three
                    // branches below all send null.
                    viewState.updateBonus(ModelUtil.formatBalance(loyaltyInteractor.getKingClubBalanceWithBasket(), false))
                } else {
                    viewState.updateBonus(null)
                }
            } else {
                viewState.updateBonus(null)
            }
        } else {
            viewState.updateBonus(null)
        }
    }

    override fun attachView(view: BonusView?) {
        super.attachView(view)
        // Recomputing on each attach, not only on auth changes, gives a value that matches the
        // interactors at that moment.
        updateBonus()
    }

    fun refreshBonus() {
        updateBonus()
    }
}

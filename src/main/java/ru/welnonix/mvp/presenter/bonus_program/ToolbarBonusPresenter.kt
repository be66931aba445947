/*
 * Keeps the toolbar bonus indicator in line with the login state and the KingClub card. It
 * recomputes the value on every auth state emission, on every view attach and when the view asks
 * for an update. The formatted balance is shown only when the user is authorized and the KingClub
 * card is active. Every other case sends null.
 */
package ru.welnonix.mvp.presenter.bonus_program

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.ToolbarBonusView
import ru.welnonix.util.ModelUtil

@InjectViewState
class ToolbarBonusPresenter : BasePresenter<ToolbarBonusView>() {
    @Inject
    lateinit var loyaltyInteractor: LoyalityBonusInteractor

    @Inject
    lateinit var userModel: UserModel

    init {
        App.getAppComponent().inject(this)
        // The subscription is set up after inject because userModel is lateinit and must be filled
        // first. The disposable is then handed to connect.
        val authChangeSub = userModel.userAuthStateSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshBonusInfo() }, { e -> e.printStackTrace() })
        connect(authChangeSub)
    }

    private fun refreshBonusInfo() {
        if (userModel.isAuthorized) {
            val kingClub = loyaltyInteractor.kingClubCard
            if (kingClub != null) {
                if (kingClub.status === BonusCardStatus.ACTIVE) {
                    viewState.updateBonus(
                        ModelUtil.formatBonusBalance(
                            loyaltyInteractor.kingClubBalanceWithBasket, false
                        )
                    )
                } else {
                    // An inactive card, a missing card and a logged-out user all send the same
                    // null, so the view has one single signal for hiding the bonus.
                    viewState.updateBonus(null)
                }
            } else {
                viewState.updateBonus(null)
            }
        } else {
            viewState.updateBonus(null)
        }
    }

    fun onUpdateBonusesRequested() {
        refreshBonusInfo()
    }

    override fun attachView(view: ToolbarBonusView?) {
        super.attachView(view)
        refreshBonusInfo()
    }
}

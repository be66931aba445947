/*
 * Drives the side menu screen from the user, order, basket and loyalty state. It pushes
 * login-dependent menu content, profile and avatar data, bonus balance and active order count to
 * the view. It also turns menu clicks into analytics events, logout or navigation. The init block
 * injects dependencies before reading them, then keeps the avatar and order count current through
 * two subscriptions. onResumeEvent and onAuthStatusChange re-read the remaining state on demand.
 */
package ru.welnonix.mvp.presenter

import app.events.Signals.Singleton2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.presenter.profile.AvatarData
import ru.welnonix.mvp.view.SideMenuMvpView
import ru.welnonix.presentation.mapper.UserMapper
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.RxUtil

@InjectViewState
class SideMenuPresenter : BasePresenter<SideMenuMvpView>() {

    @Inject
    lateinit var analytics: IAnalyticsCommander
    @Inject
    lateinit var userModel: UserModel
    @Inject
    lateinit var ordersModelImpl: OrdersModel
    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var loyaltyInteractor: LoyalityBonusInteractor
    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var userMapper: UserMapper

    init {
        // Injection has to run first, because every later line in init reads lateinit fields,
        // which throw UninitializedPropertyAccessException while unset.
        App.getAppComponent().inject(this)
        viewState.setMenuExitButtonText(userModel.isAuthorized)
        viewState.updatePrivatePromo(userModel.userPromo, userModel.isAuthorized)

        // Each avatar emission redraws the avatar, and the empty error lambda ignores any error
        // the subject delivers.
        disposables.add(userModel.userAvatarSubject.subscribe({ updateAvatar() }) {})

        // Order state changes are subscribed on the io scheduler but observed on the main thread,
        // so the count is read and pushed to the view from the main thread.
        connect(
                ordersModelImpl
                        .orderStateSubject
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ updateActiveOrdersCount() })
        )
    }

    /**
     * Recomputed on every read from the stored profile avatar, the new avatar and the avatar
     * state, so each caller gets the mapper's result for the user model as it is at that moment.
     */
    private val avatarData: AvatarData
        get() {
            val mapper = userMapper
            val userProfile = userModel.userProfile
            return mapper.mapAvatarData(
                    userProfile.avatar,
                    userModel.userNewAvatar,
                    userModel.avatarState
            )
        }

    fun logAuthShow() {
        analytics.logEvent(analytics.openScreenEvent("authorization"))
    }

    fun logItemAnalyticsEvent(type: String) {
        // No event is logged for menu items
    }

    fun logShowProfile() {
        analytics.logEvent(analytics.openScreenEvent("profile"))
    }

    fun onAuthStatusChange() {
        viewState.setMenuExitButtonText(userModel.isAuthorized)
        viewState.updatePrivatePromo(userModel.userPromo, userModel.isAuthorized)
    }

    /**
     * The presenter's subscriptions held in disposables are disposed after the base teardown,
     * which stops avatar updates from reaching a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Only an authorized user is logged out: listeners on the logout subject are notified, then
     * user data and the saved basket state are cleared. The authorization screen opens in either
     * case.
     */
    fun onLogoutButtonClick() {
        if (userModel.isAuthorized) {
            App.onLogoutSubject.onNext(Singleton2)
            userModel.clearUserData()
            basketInteractor.clearBasketSavedState()
        }
        viewState.startAuthorization()
    }

    fun onMenuProfileClick() {
        // Authorized users get the profile screen and a profile open event, while guests are sent
        // to authorization and nothing is logged.
        if (userModel.isAuthorized) {
            analytics.logEvent(analytics.openScreenEvent("profile"))
            viewState.showProfile()
        } else {
            viewState.showAuthForProfile()
        }
    }

    /**
     * Refreshes everything the menu shows on each resume. The bonus row is updated only when an
     * active bonus card exists, so without one the view keeps its previous bonus values.
     */
    fun onResumeEvent() {
        if (AnalyticsUtil.getCurrentScreen() == "condition_screen") {
            AnalyticsUtil.restoreScreen("condition_screen")
        }
        updateProfileData()
        loyaltyInteractor.activeBonusCard?.let {
            viewState.updateMenuBonusesData(it.balance, it.serviceName)
        }
        viewState.updatePrivatePromo(userModel.userPromo, userModel.isAuthorized)
        viewState.setMenuExitButtonText(userModel.isAuthorized)
        viewState.updatePrivatePromo(userModel.userPromo, userModel.isAuthorized)
        updateActiveOrdersCount()
    }

    fun onShareClick() {
        // Sharing happens only when the user has a promo, and nothing is shown otherwise.
        if (userModel.userPromo != null) {
            viewState.sharePromoCodeWithFriend(userModel.userPromo!!.shareMessageText)
        }
    }

    private fun updateActiveOrdersCount() {
        viewState.setActiveOrdersCount(ordersModelImpl.getActiveOrdersCount())
    }

    private fun updateAvatar() {
        viewState.updateAvatar(avatarData)
    }

    private fun updateProfileData() {
        viewState.updateMenuProfileData(
                userModel.userProfile.name, avatarData, userModel.isAuthorized
        )
    }

    companion object {
        private const val TAG = "SideMenuPresenter"
    }

}

/*
 * Drives the main screen's Moxy view state. It gathers promos, coupons, stories, challenges, game
 * status, the bonus card and the user's name and avatar, and pushes them to MainScreenView. The
 * init block injects dependencies and reloads promos after each crowns-game play.
 * onFirstViewAttach adds menu and challenge subscriptions, and every attachView first re-renders
 * cached data and then reloads. Promos and game status arrive together through Single.zip, and the
 * status is cached in gameInfo so game-opening requests can reuse it.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.mvp.model.model_impl.MainScreenInteractor
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor
import ru.welnonix.domain.interactor.payment.PaymentInteractor
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.domain.model.profile.BonusCardStatus
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.model.model_interface.CouponModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.model.model_impl.CrownsGameInteractor
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.MainScreenView
import ru.welnonix.domain.model.payment.bonuscard.KingClubBonusCard
import ru.welnonix.presentation.mapper.UserMapper

@InjectViewState
class MainScreenPresenter : BasketStatusPresenter<MainScreenView>() {

    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var mainScreenInteractor: MainScreenInteractor
    @Inject lateinit var loyaltyInteractor: LoyalityBonusInteractor
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userModel: UserModel
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var paymentInteractor: PaymentInteractor
    @Inject lateinit var couponModel: CouponModel
    @Inject lateinit var challengeModel: ChallengeModel
    @Inject lateinit var analytics: IAnalyticsCommander
    @Inject lateinit var challengeInteractor: ChallengeModel
    @Inject lateinit var crownsGameInteractor: CrownsGameInteractor

    /**
     * Unfiltered user coupons from the last promo load. Each display re-filters them against the
     * basket, so basket changes show without a refetch.
     */
    private val privateCoupons = mutableListOf<ICouponDish>()
    /**
     * Replaced only when a promo load sees an active King Club card; otherwise the previous list
     * is kept and re-shown on attach.
     */
    private val kingClubCoupons = mutableListOf<KingClubCouponDish>()
    /**
     * Makes the first attachView pass false for updateBonuses, and every later attach pass true.
     */
    private var isFirstViewAttach = true

    /**
     * Game status from the latest promo load or status request. Null means unknown, so
     * onOpenGameRequest fetches it before deciding.
     */
    private var gameInfo: MainScreenInteractor.GameInfo? = null


    init {
        // Injection must come before the subscription below, because reading the lateinit
        // crownsGameInteractor earlier would throw.
        App.getAppComponent().inject(this)
        // Each reported play reloads promos without forcing an update, which also refreshes
        // gameInfo.
        connect(crownsGameInteractor.playedObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadMainPromos(false) })
    }


    //===========================================================
    // LIFECYCLE
    //===========================================================
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The loader is hidden in loadMainPromos' doFinally, so it goes away on both success and
        // error.
        viewState.showLoader()
        connect(newMenuManager.menuUpdateObservable.subscribe { loadMainPromos(true) })
        // Only statuses whose second value is non-null reach the view, paired with the first
        // value.
        connect(challengeModel.subscribeToChallengeStateNotifier().subscribe { status -> status.second?.let { viewState.onChallengeUpdated(status.first to it) } })
    }

    override fun attachView(view: MainScreenView) {
        super.attachView(view)
        // Cached card, user and coupon data are shown right away, before the loads below finish.
        setLoyaltyCardDataToView()
        setUserInfo()
        updateKingClubCoupons()
        updatePrivateCoupons()

        // On the first attach this calls loadAllData(false, false); on later attaches it calls
        // loadAllData(true, false), so only the bonus card is force-refreshed.
        loadAllData(!isFirstViewAttach, false)
        isFirstViewAttach = false

        if (userRepository.isAuthorized) viewState.onAuthorizedResume()
    }


    //===========================================================
    // EVENTS
    //===========================================================
    fun onAvatarClick() = if (userModel.isAuthorized) viewState.openProfile() else viewState.startAuthorization()

    fun onActivateCardClick() = viewState.openBonusCardScreen()

    fun onCouponSelected(coupon: ICouponDish) {
        couponModel.selectCoupon(coupon)
        viewState.openCouponScreen()
    }

    fun onOpenBonusCardClick() = viewState.startAuthorizationToOpenBonusCard()

    /**
     * Pull-to-refresh forces both the bonus card and the promos to update.
     */
    fun onPullToRefresh() = loadAllData(true, true)

    fun onStoryOpened(id: Long) = userModel.saveWatchedStory(id)

    fun onOpenGameRequest() {
        // A local copy lets the mutable property be null-checked with a smart cast.
        val gameInfo = gameInfo

        // A cached status is reused. Otherwise it is fetched first. A fetch error goes through
        // tryToOpenGame, which then shows the generic error or the auth prompt.
        if (gameInfo != null) tryToOpenGame()

        else {
            connect(mainScreenInteractor.requestGameStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ info ->
                        this.gameInfo = info

                        tryToOpenGame()
                    }, { err ->
                        err.printStackTrace()
                        tryToOpenGame()
                    }))
        }
    }

    fun onGameClicked() = tryToOpenGame()

    fun onOpenGameAfterAuth() {
        // Dropping the cached status makes the request below fetch it again, so a status obtained
        // before login is not reused.
        gameInfo = null

        onOpenGameRequest()
    }

    fun setCouponDetailsSource(source: String) { analytics.amplitudeCouponSourceFrom = source }

    fun onRegisterOrActivateClick() {
        if (!userModel.isAuthorized)
            onOpenBonusCardClick()
        else
            onActivateCardClick()
    }

    //===========================================================
    // DATA
    //===========================================================
    private fun loadAllData(updateBonuses: Boolean, updatePromos: Boolean) {
        loadMainPromos(updatePromos)
        loadBonusCard(updateBonuses)
    }

    private fun loadBonusCard(needUpdate: Boolean) {
        // Without authorization the card area is reset to empty with no owner name or avatar, and
        // nothing is fetched.
        if (!userModel.isAuthorized) {
            viewState.showActiveCardState(MainScreenView.CardState.EMPTY)
            viewState.setOwnerName(null)
            viewState.setOwnerAvatar(null as String?)
            return
        }
        // When needUpdate is false nothing is fetched, because attachView has already shown the
        // cached card data.
        if (needUpdate) {
            connect(loyaltyInteractor.updateUserInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        setUserInfo()
                        setLoyaltyCardDataToView()
                    }, { err ->
                        err.printStackTrace()
                        // On a failed update the card area falls back to the same empty state used
                        // for unauthorized users.
                        viewState.showActiveCardState(MainScreenView.CardState.EMPTY)
                        viewState.setOwnerName(null)
                        viewState.setOwnerAvatar(null as String?)
                    }))
        }
    }

    private fun loadMainPromos(needsToUpdate: Boolean) {
        // zip emits only when both sources succeed. If either fails, nothing is updated and the
        // error is only printed.
        connect(Single.zip(
                mainScreenInteractor.getPromos(needsToUpdate),
                mainScreenInteractor.requestGameStatus(),
                BiFunction { promo: MainPromos, gameStatus: MainScreenInteractor.GameInfo -> promo to gameStatus })

                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewState.hideLoader() }
                .subscribe({
            gameInfo = it.second
            val result = it.first
            val kingClubCard = loyaltyInteractor.kingClubCard

            // Without an active card, the King Club coupons and their view are left unchanged.
            if (kingClubCard != null && kingClubCard.status == BonusCardStatus.ACTIVE) {
                kingClubCoupons.clear()
                result.kingClubCoupons?.let {
                    kingClubCoupons.addAll(it)
                }
                viewState.setKingClubCoupons(kingClubCoupons, loyaltyInteractor.kingClubBalanceWithBasket)
            }
            viewState.setHotCoupons(result.hotCoupons)
            viewState.setStories(result.stories, userModel.watchedStories)
            viewState.setChallenges(result.challenges)
            // The list is cleared first, so a null userCoupons leaves it empty rather than stale.
            privateCoupons.clear()
            result.userCoupons?.let {
                privateCoupons.addAll(it)
            }
            updatePrivateCoupons()

            // Passes the fresh challenge list to the challenge model after the view has been
            // updated.
            challengeInteractor.onChallengesUpdated(result.challenges)
        }, { it.printStackTrace() }))
    }



    //===========================================================
    // OTHER
    //===========================================================
    private fun setLoyaltyCardDataToView() {
        val cards = loyaltyInteractor.loyalityCards

        if (userModel.isAuthorized) {
            // Non-King Club cards are skipped. Only the first KingClubBonusCard decides the
            // result.
            cards.forEach {
                when (it) {
                    is KingClubBonusCard -> {
                        if (it.status == BonusCardStatus.ACTIVE) viewState.showKingClubLoyalty(true,true)
                        else viewState.showKingClubLoyalty(true,false)
                        // Returns from the whole method, which skips the fallback call below.
                        return
                    }
                }
            }
            // Reached only when an authorized user has no King Club card; the section is then
            // shown as inactive.
            viewState.showKingClubLoyalty(true,false)
        } else {
            viewState.showKingClubLoyalty(false,false)
        }

    }

    private fun setUserInfo() {
        // Unauthorized users get nothing here; loadBonusCard clears their name and avatar.
        if (userRepository.isAuthorized) {
            viewState.setOwnerName(userRepository.userName)

            val avatarData = userMapper.mapAvatarData(userModel.userProfile.avatar, userModel.userNewAvatar, userModel.avatarState)

            // While an upload or delete is in progress the local bitmap is shown; otherwise the
            // URL is used. A null value leaves the current avatar as it is.
            when(avatarData.state) {
                UserModel.AvatarState.UPLOADING,
                UserModel.AvatarState.DELETING -> avatarData.bitmap?.let { viewState.setOwnerAvatar(it) }
                else -> avatarData.avatarUrl?.let { viewState.setOwnerAvatar(it) }
            }
        }
    }

    private fun tryToOpenGame() {
        if (userModel.isAuthorized) {
            val gameInfo = gameInfo

            // Example: authorized, with gameInfo present and isAvailable true, shows the game.
            // Authorized with null gameInfo shows the generic error.
            if (gameInfo != null && gameInfo.isAvailable) viewState.showGame()
            else {
                val errorMessage = this.gameInfo?.errorMessage

                // A null or empty message falls back to the generic "something goes wrong" string.
                if (errorMessage != null && errorMessage != "") viewState.showError(errorMessage, null)
                else viewState.showError(resourceManager.getString(R.string.error_something_goes_wrong), null)
            }
        } else viewState.showAuthToGame()
    }

    private fun updateKingClubCoupons() = viewState.setKingClubCoupons(kingClubCoupons, loyaltyInteractor.kingClubBalanceWithBasket)

    /**
     * Filters by basket first, then removes duplicates. distinctBy keeps the first coupon for each
     * publicId, so publicIds A, A, B yield the first A and B. Only the filtered list is shown;
     * privateCoupons itself is unchanged.
     */
    private fun updatePrivateCoupons() =
            privateCoupons
                    // Разбрасываем промокоды, среди этих промокодов есть ли в корзине с таким акционным номером
                    .filter { basketInteractor.canPrivateCouponBeAdded(it.uniquePrivateId) }
                    // Убираем повторяющиеся промокоды по publicId
                    .distinctBy { it.publicId }
                   .apply { viewState.setPrivateCoupons(this) }
}

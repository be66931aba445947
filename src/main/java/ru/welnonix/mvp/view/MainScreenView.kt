/*
 * Declares what a presenter can ask of the main screen: bonus card and status display, owner
 * details, coupons, stories, challenges, loaders, errors and navigation. It adds these to the
 * basket calls it gets from BasketStatusView, and MainScreenView$$State implements it to queue and
 * replay every call.
 */
package ru.welnonix.mvp.view

import android.graphics.Bitmap
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.presenter.BasketStatusPresenter

/**
 * updateBasketView, showBasketSum, showBasketCounter, showLoading and hideLoading come only from
 * BasketStatusView; showError is redeclared here with override.
 */
interface MainScreenView: BasketStatusPresenter.BasketStatusView {
    fun onChallengeUpdated(challengeStatus: Pair<ChallengeInteractor.StatusType, Challenge>)
    fun showChallengeDetails(challenge: Challenge?)
    fun showKingClubLoyalty(isAuthorized: Boolean, isActivated: Boolean)
    fun showAuthToGame()
    fun showGame()
    fun startAuthorization()
    fun onAuthorizedResume()
    fun openProfile()
    fun openBonusCardScreen()
    fun setCardCover(coverType: BonusStatus)
    fun setOwnerName(ownerName: String?)
    /**
     * These two overloads share a name, so their queued commands share a tag and the newer
     * replaces the older.
     */
    fun setOwnerAvatar(photoUrl: String?)
    fun setOwnerAvatar(photoImage: Bitmap)
    fun setBonusBalance(bonusBalance: String)
    fun showReceivedText()
    fun startAuthorizationToOpenBonusCard()
    fun setProgressBarTextRight(currentStatus: BonusStatus, statusLeft: String)
    fun setProgressBarTextLeft(currentStatus: BonusStatus)
    fun setProgressBar(progress: Int)
    fun showActiveCardState(cardState: CardState)
    fun showLoader()
    fun hideLoader()
    fun showAlertErrorConnect(message: String)
    fun setPrivateCoupons(dishes: List<ICouponDish>?)
    fun setHotCoupons(hotCoupons: List<MainPromos.MainPromoHotCoupon>?)
    fun setKingClubCoupons(kingClubCoupons: List<KingClubCouponDish>?, expirePoints: Long)
    fun setChallenges(challenges: List<Challenge>?)
    fun setStories(storiesList: List<MenuPromosInfo.MenuPromoStory>?, storiesIds: List<Long>)
    fun openCouponScreen()
    override fun showError(errorMessage: String, callback: (() -> Unit)?)
    fun openBonusSystemScreen()
    fun openBasket()

    /**
     * Constants are declared from BRONZE to DIAMOND, and their ordinals follow this order.
     */
    enum class BonusStatus {
        BRONZE, SILVER, GOLD, PLATINUM, DIAMOND
    }

    /**
     * Passed whole to showActiveCardState and replayed from the state's queue.
     */
    enum class CardState {
        ACTIVATE, NO_ACTIVE, EMPTY
    }
}

/*
 * Records every call the presenter makes on the main screen and forwards it to the views that are
 * attached, so a view that attaches later, or attaches again after being recreated, is brought
 * back to the same state. Each interface method wraps its arguments in a matching inner command
 * and passes it to the command queue inherited from Moxy's MvpViewState through beforeApply. If
 * any view is attached, it then calls the same method on every attached view, followed by
 * afterApply. Most commands use AddToEndSingleStrategy, which keeps only the newest command for a
 * tag. The two loading commands use SkipStrategy and are never stored for replay.
 */
package ru.welnonix.mvp.view

import android.graphics.Bitmap
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_impl.json_model.MainPromos
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor

/**
 * Implements MainScreenView itself so the presenter can treat it as the view; the views
 * collection, viewCommands and hasNotView() all come from MvpViewState.
 */
class `MainScreenView$$State` : MvpViewState<MainScreenView>(), MainScreenView {
    /**
     * Every method below follows this pattern: the command is built and queued before the view
     * check, so a call made while no view is attached is either kept for later or, under
     * SkipStrategy, dropped.
     */
    override fun showActiveCardState(cardState: MainScreenView.CardState) {
        val command = ShowActiveCardStateCommand(cardState)
        viewCommands.beforeApply(command)
        // With no view attached, the early return skips both delivery and afterApply, and the
        // command waits in the queue until a view attaches.
        if (hasNotView()) {
            return
        }
        // Several views can be attached to one state at the same time, and each one receives the
        // call.
        for (view in views) {
            view.showActiveCardState(cardState)
        }
        // Reached only after a real delivery, so the strategy's post-delivery step never runs for
        // a command that no view has seen.
        viewCommands.afterApply(command)
    }

    /**
     * Example: setProgressBar(30) and then setProgressBar(70) while detached leaves only the 70
     * command in the queue, so a newly attached view sets the bar once, to 70.
     */
    override fun setProgressBar(progress: Int) {
        val command = SetProgressBarCommand(progress)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setProgressBar(progress)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Has its own tag, separate from the right-hand text, so the newest left text and the newest
     * right text are both kept and replayed.
     */
    override fun setProgressBarTextLeft(currentStatus: MainScreenView.BonusStatus) {
        val command = SetProgressBarTextLeftCommand(currentStatus)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setProgressBarTextLeft(currentStatus)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both arguments travel in one command, so a replay restores the status and the text together
     * rather than mixing values from different calls.
     */
    override fun setProgressBarTextRight(
        currentStatus: MainScreenView.BonusStatus,
        statusLeft: String
    ) {
        val command = SetProgressBarTextRightCommand(currentStatus, statusLeft)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setProgressBarTextRight(currentStatus, statusLeft)
        }
        viewCommands.afterApply(command)
    }

    override fun showReceivedText() {
        val command = ShowReceivedTextCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showReceivedText()
        }
        viewCommands.afterApply(command)
    }

    override fun setBonusBalance(bonusBalance: String) {
        val command = SetBonusBalanceCommand(bonusBalance)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setBonusBalance(bonusBalance)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload and the String? overload queue commands with the same tag, so whichever avatar
     * call came last is the only one replayed.
     */
    override fun setOwnerAvatar(photoImage: Bitmap) {
        val command = SetOwnerAvatarCommand(photoImage)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setOwnerAvatar(photoImage)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null URL is stored and forwarded as is; this state class does not check it.
     */
    override fun setOwnerAvatar(photoUrl: String?) {
        val command = SetOwnerAvatarUrlCommand(photoUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setOwnerAvatar(photoUrl)
        }
        viewCommands.afterApply(command)
    }

    override fun setOwnerName(ownerName: String?) {
        val command = SetOwnerNameCommand(ownerName)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setOwnerName(ownerName)
        }
        viewCommands.afterApply(command)
    }

    override fun setCardCover(coverType: MainScreenView.BonusStatus) {
        val command = SetCardCoverCommand(coverType)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setCardCover(coverType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation and authorization calls like this one stay in the queue under
     * AddToEndSingleStrategy, so each view that attaches afterwards also receives them.
     */
    override fun startAuthorizationToOpenBonusCard() {
        val command = StartAuthorizationToOpenBonusCardCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.startAuthorizationToOpenBonusCard()
        }
        viewCommands.afterApply(command)
    }

    override fun openProfile() {
        val command = OpenProfileCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openProfile()
        }
        viewCommands.afterApply(command)
    }

    override fun openBonusCardScreen() {
        val command = OpenBonusCardScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openBonusCardScreen()
        }
        viewCommands.afterApply(command)
    }

    override fun startAuthorization() {
        val command = StartAuthorizationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.startAuthorization()
        }
        viewCommands.afterApply(command)
    }

    override fun onAuthorizedResume() {
        val command = OnAuthorizedResumeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onAuthorizedResume()
        }
        viewCommands.afterApply(command)
    }

    override fun showGame() {
        val command = ShowGameCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showGame()
        }
        viewCommands.afterApply(command)
    }

    override fun showAuthToGame() {
        val command = ShowAuthToGameCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showAuthToGame()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Uses SkipStrategy, so it only reaches views that are attached at the moment of the call and
     * is never replayed.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Like showLoading, this call is lost when no view is attached. A view that attaches later
     * therefore gets neither call and keeps whatever loading state its own setup gives it.
     */
    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun showAlertErrorConnect(message: String) {
        val command = ShowAlertErrorConnectCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showAlertErrorConnect(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * showLoader and hideLoader have different tags, so both can sit in the queue. Example:
     * showLoader and then hideLoader give the queue [showLoader, hideLoader], and a replay ends
     * hidden. A second showLoader removes the first one and is appended, giving [hideLoader,
     * showLoader], and the replay ends shown.
     */
    override fun showLoader() {
        val command = ShowLoaderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showLoader()
        }
        viewCommands.afterApply(command)
    }

    override fun hideLoader() {
        val command = HideLoaderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.hideLoader()
        }
        viewCommands.afterApply(command)
    }

    override fun openBonusSystemScreen() {
        val command = OpenBonusSystemScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openBonusSystemScreen()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The three flags form one command, so only the newest combination of openability, visibility
     * and order type is replayed.
     */
    override fun updateBasketView(
        canOpenBasket: Boolean,
        isVisible: Boolean,
        orderType: DeliveryOrderType
    ) {
        val command = UpdateBasketViewCommand(canOpenBasket, isVisible, orderType)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateBasketView(canOpenBasket, isVisible, orderType)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The sum and the counter use separate tags, so the newest value of each is kept on its own.
     */
    override fun showBasketSum(basketSum: Long) {
        val command = ShowBasketSumCommand(basketSum)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showBasketSum(basketSum)
        }
        viewCommands.afterApply(command)
    }

    override fun showBasketCounter(basketSize: Long) {
        val command = ShowBasketCounterCommand(basketSize)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showBasketCounter(basketSize)
        }
        viewCommands.afterApply(command)
    }

    override fun openBasket() {
        val command = OpenBasketCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openBasket()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The callback lambda is stored inside the command, so a replay to a newly attached view
     * passes that same callback along with the message.
     */
    override fun showError(errorMessage: String, callback: (() -> Unit)?) {
        val command = ShowErrorCommand(errorMessage, callback)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(errorMessage, callback)
        }
        viewCommands.afterApply(command)
    }

    override fun openCouponScreen() {
        val command = OpenCouponScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.openCouponScreen()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Either list is passed through unchanged, including a null story list; the watched ids travel
     * in the same command.
     */
    override fun setStories(storiesList: List<MenuPromosInfo.MenuPromoStory>?, storiesIds: List<Long>) {
        val command = SetStoriesCommand(storiesList, storiesIds)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setStories(storiesList, storiesIds)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The coupon list and the Long value are kept together, so a replay restores them as one pair.
     */
    override fun setKingClubCoupons(kingClubCoupons: List<KingClubCouponDish>?, expirePoints: Long) {
        val command = SetKingClubCouponsCommand(kingClubCoupons, expirePoints)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setKingClubCoupons(kingClubCoupons, expirePoints)
        }
        viewCommands.afterApply(command)
    }

    override fun setHotCoupons(hotCoupons: List<MainPromos.MainPromoHotCoupon>?) {
        val command = SetHotCouponsCommand(hotCoupons)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setHotCoupons(hotCoupons)
        }
        viewCommands.afterApply(command)
    }

    override fun setPrivateCoupons(dishes: List<ICouponDish>?) {
        val command = SetPrivateCouponsCommand(dishes)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setPrivateCoupons(dishes)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null list is stored and delivered like any other value; clearing is left to the view.
     */
    override fun setChallenges(challenges: List<Challenge>?) {
        val command = SetChallengesCommand(challenges)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setChallenges(challenges)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The tag is the method name alone, so updates for different challenges replace one another.
     * Example: an update for challenge A and then one for challenge B while detached leaves only B
     * to replay.
     */
    override fun onChallengeUpdated(challengeStatus: Pair<ChallengeInteractor.StatusType, Challenge>) {
        val command = OnChallengeUpdatedCommand(challengeStatus)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onChallengeUpdated(challengeStatus)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null challenge is queued and forwarded unchanged.
     */
    override fun showChallengeDetails(challenge: Challenge?) {
        val command = ShowChallengeDetailsCommand(challenge)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showChallengeDetails(challenge)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both flags are stored in one command and always replayed together.
     */
    override fun showKingClubLoyalty(isAuthorized: Boolean, isActivated: Boolean) {
        val command = ShowKingClubLoyaltyCommand(isAuthorized, isActivated)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showKingClubLoyalty(isAuthorized, isActivated)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Declared inner so that the reference (::showActiveCardState) binds to this state's method,
     * and its name becomes the tag the strategy uses to match earlier commands. apply replays the
     * saved argument on a view.
     */
    inner class ShowActiveCardStateCommand(val cardState: MainScreenView.CardState) : ViewCommand<MainScreenView>((::showActiveCardState).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showActiveCardState(cardState)
        }
    }

    inner class SetProgressBarCommand(val progress: Int) : ViewCommand<MainScreenView>((::setProgressBar).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setProgressBar(progress)
        }
    }

    /**
     * The field name differs from the method's parameter name; apply passes it in the same
     * position.
     */
    inner class SetProgressBarTextLeftCommand(val bonusStatus: MainScreenView.BonusStatus) : ViewCommand<MainScreenView>((::setProgressBarTextLeft).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setProgressBarTextLeft(bonusStatus)
        }
    }

    inner class SetProgressBarTextRightCommand(val bonusStatus: MainScreenView.BonusStatus, val amount_left: String) : ViewCommand<MainScreenView>((::setProgressBarTextRight).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setProgressBarTextRight(bonusStatus, amount_left)
        }
    }

    inner class ShowReceivedTextCommand : ViewCommand<MainScreenView>((::showReceivedText).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showReceivedText()
        }
    }

    inner class SetBonusBalanceCommand(val balance: String) : ViewCommand<MainScreenView>((::setBonusBalance).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setBonusBalance(balance)
        }
    }

    /**
     * Uses a literal tag because a reference to the overloaded setOwnerAvatar has no single
     * target. The tag matches the URL command's tag, so each of the two commands replaces the
     * other.
     */
    inner class SetOwnerAvatarCommand(val bitmap: Bitmap) : ViewCommand<MainScreenView>("setOwnerAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setOwnerAvatar(bitmap)
        }
    }

    /**
     * Holds a nullable URL and replays it as is, under the tag it shares with the Bitmap command.
     */
    inner class SetOwnerAvatarUrlCommand(val url: String?) : ViewCommand<MainScreenView>("setOwnerAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setOwnerAvatar(url)
        }
    }

    inner class SetOwnerNameCommand(val name: String?) : ViewCommand<MainScreenView>((::setOwnerName).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setOwnerName(name)
        }
    }

    inner class SetCardCoverCommand(val bonusStatus: MainScreenView.BonusStatus) : ViewCommand<MainScreenView>((::setCardCover).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setCardCover(bonusStatus)
        }
    }

    inner class StartAuthorizationToOpenBonusCardCommand : ViewCommand<MainScreenView>((::startAuthorizationToOpenBonusCard).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.startAuthorizationToOpenBonusCard()
        }
    }

    inner class OpenProfileCommand : ViewCommand<MainScreenView>((::openProfile).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.openProfile()
        }
    }

    inner class OpenBonusCardScreenCommand : ViewCommand<MainScreenView>((::openBonusCardScreen).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.openBonusCardScreen()
        }
    }

    inner class StartAuthorizationCommand : ViewCommand<MainScreenView>((::startAuthorization).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.startAuthorization()
        }
    }

    inner class OnAuthorizedResumeCommand : ViewCommand<MainScreenView>((::onAuthorizedResume).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.onAuthorizedResume()
        }
    }

    inner class ShowGameCommand : ViewCommand<MainScreenView>((::showGame).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showGame()
        }
    }

    inner class ShowAuthToGameCommand : ViewCommand<MainScreenView>((::showAuthToGame).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showAuthToGame()
        }
    }

    /**
     * SkipStrategy leaves the queue untouched, so this command only ever runs through the direct
     * loop in showLoading, never through apply on replay.
     */
    inner class ShowLoadingCommand : ViewCommand<MainScreenView>((::showLoading).name, SkipStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<MainScreenView>((::hideLoading).name, SkipStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.hideLoading()
        }
    }

    /**
     * Stored like the other messages, so a view that attaches after the call still shows the
     * newest connection error.
     */
    inner class ShowAlertErrorConnectCommand(val message: String) : ViewCommand<MainScreenView>((::showAlertErrorConnect).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showAlertErrorConnect(message)
        }
    }

    inner class ShowLoaderCommand : ViewCommand<MainScreenView>((::showLoader).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showLoader()
        }
    }

    /**
     * The tag differs from ShowLoaderCommand's, so the order in which these two sit in the queue
     * decides the loader state after a replay.
     */
    inner class HideLoaderCommand : ViewCommand<MainScreenView>((::hideLoader).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.hideLoader()
        }
    }

    inner class OpenBonusSystemScreenCommand : ViewCommand<MainScreenView>((::openBonusSystemScreen).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.openBonusSystemScreen()
        }
    }

    /**
     * Carries all three arguments so that apply calls updateBasketView exactly as the original
     * call did.
     */
    inner class UpdateBasketViewCommand(val canOpenBasket: Boolean, val isVisible: Boolean, val orderType: DeliveryOrderType) : ViewCommand<MainScreenView>((::updateBasketView).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.updateBasketView(canOpenBasket, isVisible, orderType)
        }
    }

    inner class ShowBasketSumCommand(val basketSum: Long) : ViewCommand<MainScreenView>((::showBasketSum).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showBasketSum(basketSum)
        }
    }

    inner class ShowBasketCounterCommand(val basketSize: Long) : ViewCommand<MainScreenView>((::showBasketCounter).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showBasketCounter(basketSize)
        }
    }

    inner class OpenBasketCommand : ViewCommand<MainScreenView>((::openBasket).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.openBasket()
        }
    }

    /**
     * Keeps the message and the optional callback. apply hands both to whichever view it is
     * replayed on, so the callback can be invoked from more than one view over time.
     */
    inner class ShowErrorCommand(val message: String, val callback: (() -> Unit)?) : ViewCommand<MainScreenView>((::showError).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showError(message, callback)
        }
    }

    inner class OpenCouponScreenCommand : ViewCommand<MainScreenView>((::openCouponScreen).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.openCouponScreen()
        }
    }

    /**
     * Pairs the nullable story list with the watched ids so the two are never replayed out of
     * step.
     */
    inner class SetStoriesCommand(val list: List<MenuPromosInfo.MenuPromoStory>?, val watchedStoriesIds: List<Long>) : ViewCommand<MainScreenView>((::setStories).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setStories(list, watchedStoriesIds)
        }
    }

    /**
     * The Long argument is stored in a field named balance and replayed in the expirePoints
     * position.
     */
    inner class SetKingClubCouponsCommand(val list: List<KingClubCouponDish>?, val balance: Long) : ViewCommand<MainScreenView>((::setKingClubCoupons).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setKingClubCoupons(list, balance)
        }
    }

    inner class SetHotCouponsCommand(val list: List<MainPromos.MainPromoHotCoupon>?) : ViewCommand<MainScreenView>((::setHotCoupons).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setHotCoupons(list)
        }
    }

    inner class SetPrivateCouponsCommand(val list: List<ICouponDish>?) : ViewCommand<MainScreenView>((::setPrivateCoupons).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setPrivateCoupons(list)
        }
    }

    inner class SetChallengesCommand(val list: List<Challenge>?) : ViewCommand<MainScreenView>((::setChallenges).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.setChallenges(list)
        }
    }

    /**
     * Stores the whole status and challenge Pair, and apply delivers it unchanged.
     */
    inner class OnChallengeUpdatedCommand(val status: Pair<ChallengeInteractor.StatusType, Challenge>) : ViewCommand<MainScreenView>((::onChallengeUpdated).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.onChallengeUpdated(status)
        }
    }

    /**
     * The field holds a nullable Challenge and is passed straight to showChallengeDetails.
     */
    inner class ShowChallengeDetailsCommand(val second: Challenge?) : ViewCommand<MainScreenView>((::showChallengeDetails).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showChallengeDetails(second)
        }
    }

    /**
     * The last command in this class; like most here, it uses AddToEndSingleStrategy, so only the
     * newest pair of flags survives in the queue.
     */
    inner class ShowKingClubLoyaltyCommand(val isAuthorized: Boolean, val isActivated: Boolean) : ViewCommand<MainScreenView>((::showKingClubLoyalty).name, AddToEndSingleStrategy::class.java) {
        override fun apply(mainScreenView: MainScreenView) {
            mainScreenView.showKingClubLoyalty(isAuthorized, isActivated)
        }
    }
}

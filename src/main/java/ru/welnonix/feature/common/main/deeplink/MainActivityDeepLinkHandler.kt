/*
 * Routes an incoming Intent that carries a deep link to the matching screen or presenter action of
 * the MainActivity passed to the constructor. processDeepLink first requires a non-empty
 * "EXTRA_DEEP_LINK" string. It then tests the DeepLinkHandler predicates in a fixed order, and the
 * first match usually sets the order type on the activity's presenter, opens a screen and returns
 * true. Kiosk authorization and charity links are checked after that chain, and an unmatched link
 * falls back to selectNecessaryOrderType and returns false.
 */
package ru.welnonix.feature.common.main.deeplink

import analytics.screen.EventSource
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import app.deeplink.DeepLinkHandler
import messenger.ToastMessenger
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.common.main.tabs.MainTabFragmentView
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.menu.list.MainMenuFragment
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.util.extension.isUrl
import ru.welnonix.util.openUrl

@StabilityInferred(parameters = 0)
class MainActivityDeepLinkHandler(
    private val mainActivity: MainActivity,
) {
    /**
     * Supplies the predicates that classify each intent.
     */
    private val deepLinkManager = DeepLinkHandler()
    /**
     * Reads the extra from the activity's own current intent, not from the intent given to
     * processDeepLink. It yields null when the extra is absent, and that null is passed unchanged
     * to setOrderTypeByDeepLink.
     */
    private fun getDeliveryOrderTypeFromExtra(): DeliveryOrderType? {
        return mainActivity.intent?.getSerializableExtra("EXTRA_DELIVERY_ORDER_TYPE") as DeliveryOrderType?
    }

    /**
     * A missing extra and an empty string both count as no deep link.
     */
    private fun intentHasDeepLink(intent: Intent): Boolean = !intent.getStringExtra("EXTRA_DEEP_LINK").isNullOrEmpty()

    /**
     * Forwards the link URI and its source type to CouponAssemblyActivity, marked with
     * EventSource.DEEPLINK. The activity is started for a result with request code 10, so the
     * result comes back to MainActivity.
     */
    private fun startActivityForCouponDetail(
        activity: MainActivity,
        intent: Intent,
    ) {
        // Stores the source before the coupon screen is launched.
        mainActivity.presenter.saveSourceForReplacementScreen()
        val couponIntent =
            Intent(activity, CouponAssemblyActivity::class.java).apply {
                data = intent.data
                putExtra("EXTRA_EVENT_SOURCE", EventSource.DEEPLINK)
                putExtra(
                    "EXTRA_SOURCE_TYPE",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("EXTRA_SOURCE_TYPE", SourceType::class.java)
                    } else {
                        intent.getSerializableExtra("EXTRA_SOURCE_TYPE") as? SourceType
                    },
                )
            }
        mainActivity.startActivityForResult(couponIntent, 10)
    }

    /**
     * Returns true when the link was consumed. Branch order matters because only the first
     * matching predicate runs: a link that satisfies both isCouponCode and isAnyCoupon takes the
     * coupon-detail path.
     */
    fun processDeepLink(intent: Intent): Boolean {
        if (!intentHasDeepLink(intent)) {
            // An order type is still chosen when there is no deep link.
            mainActivity.presenter.selectNecessaryOrderType()
            return false
        }
        when {
            deepLinkManager.isLastOrder(intent) -> {
                mainActivity.presenter.selectNecessaryOrderType()
                val intentLastOrder =
                    OrderDetailsActivity.createIntent(mainActivity, OrderDetailsActivity.OrderDetailMode.LAST_ORDER)
                val orderId = intent.data?.authority?.toLongOrNull() ?: 0L
                intentLastOrder.putExtra("EXTRA_ORDER_ID", orderId)
                mainActivity.startActivity(intentLastOrder)
                return true
            }

            // The two coupon-code branches differ only in the flag passed to
            // processCouponsDeepLink.
            deepLinkManager.isCouponCode(intent) -> {
                startActivityForCouponDetail(mainActivity, intent)
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.presenter.processCouponsDeepLink(false)
                return true
            }

            deepLinkManager.isPrivateCouponCode(intent) -> {
                startActivityForCouponDetail(mainActivity, intent)
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.presenter.processCouponsDeepLink(true)
                return true
            }

            // Opens no detail screen. The private flag comes from isPrivateCoupons.
            deepLinkManager.isAnyCoupon(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.presenter.processCouponsDeepLink(deepLinkManager.isPrivateCoupons(intent))
                return true
            }

            deepLinkManager.isShareCode(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.presenter.onShareCodeClick()
                return true
            }

            deepLinkManager.isAddCard(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.presenter.onOpenProfileCardRegisterClick()
                return true
            }

            deepLinkManager.isProfileCards(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.presenter.onOpenProfileCardsClick()
                return true
            }

            deepLinkManager.isGame(intent) -> {
                // Looks for LoyaltyFragment among the child fragments of the MainTabFragmentView.
                // If either fragment is not attached yet, nothing opens, but the link still counts
                // as handled.
                val mainTabFragmentView = mainActivity.supportFragmentManager.fragments.find { it is MainTabFragmentView }
                val loyaltyFragment =
                    (mainTabFragmentView as? MainTabFragmentView)
                        ?.childFragmentManager
                        ?.fragments
                        ?.find { it is LoyaltyFragment } as? LoyaltyFragment
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                if (loyaltyFragment != null) {
                    mainActivity.openMainLoyaltyScreen()
                    loyaltyFragment.loyaltyPresenter.openCrownGame()
                }
                return true
            }

            // Leaves choosing the order type to the presenter and does not read the extra.
            deepLinkManager.isRestaurants(intent) -> {
                mainActivity.presenter.setRestaurantOrderTypeAndGoToMap()
                return true
            }

            deepLinkManager.isChallenges(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.openChallengesFragmentFromDeepLink()
                return true
            }

            deepLinkManager.isChangeName(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.presenter.openChangeName()
                return true
            }

            deepLinkManager.isChallenge(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.openMainLoyaltyScreen()
                // Reads the last path segment from the activity's current intent, so
                // ".../challenge/42" gives "42". It may be null.
                val lastParams = mainActivity.intent.data?.lastPathSegment
                mainActivity.openChallengesFragmentFromDeepLink(lastParams)
                return true
            }

            deepLinkManager.isLoyaltyNotice(intent) -> {
                mainActivity.openMainLoyaltyScreen()
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                // Shows a toast with RC_ALREADY_MEMBER and a string resource after the loyalty
                // screen opens.
                ToastMessenger().show(
                    mainActivity,
                    RC_ALREADY_MEMBER,
                    mainActivity.getString(2131953159),
                )
                return true
            }

            deepLinkManager.isMenu(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.selectTabbarItemByPosition(TabPosition.MENU)
                return true
            }

            // Both King Club coupon variants lead to the same screen.
            deepLinkManager.isKingClubCoupon(intent) || deepLinkManager.isKingClubCoupons(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.openKingClubCouponsFromDeepLink()
                return true
            }

            deepLinkManager.isDishDetailed(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.openDishDetails(intent)
                return true
            }

            deepLinkManager.isDelivery(intent) -> {
                val mainTabFragmentView = mainActivity.supportFragmentManager.fragments.find { it is MainTabFragmentView }
                val mainMenuFragment =
                    (mainTabFragmentView as? MainTabFragmentView)
                        ?.childFragmentManager
                        ?.fragments
                        ?.find { it is MainMenuFragment } as? MainMenuFragment
                // Forces DELIVERY whatever the extra says. The menu opens only when
                // MainMenuFragment is already attached.
                mainActivity.presenter.setOrderTypeByDeepLink(DeliveryOrderType.DELIVERY)
                if (mainMenuFragment != null) {
                    mainActivity.openMenu()
                }
                return true
            }

            deepLinkManager.isPromos(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.openPromotions()
                return true
            }

            deepLinkManager.isProfile(intent) -> {
                mainActivity.presenter.setOrderTypeByDeepLink(getDeliveryOrderTypeFromExtra())
                mainActivity.onOpenProfileClick(EventSource.DEEPLINK)
                return true
            }

            deepLinkManager.isCart(intent) -> {
                // The cart keeps the order type saved in user settings instead of reading the
                // extra.
                val orderType =
                    mainActivity.presenter.userSettingsInteractor.getCurrentOrderType()
                mainActivity.presenter.setOrderTypeByDeepLink(orderType)
                mainActivity.presenter.openCartByDeeplink()
                return true
            }

            deepLinkManager.isWebLink(intent) -> {
                mainActivity.presenter.selectNecessaryOrderType()
                // The target URL comes from the "l" query parameter.
                val url =
                    intent.data
                        ?.getQueryParameter("l")
                // An empty or invalid URL is ignored, but the branch still returns true.
                if (!url.isNullOrEmpty() && url.isUrl()) {
                    mainActivity.openUrl(url)
                }
                return true
            }

            deepLinkManager.isLoyalty(intent) -> {
                // The loyalty screen always switches the order type to RESTAURANT.
                mainActivity.presenter.setOrderTypeByDeepLink(
                    DeliveryOrderType.RESTAURANT,
                )
                mainActivity.openMainLoyaltyScreen()
                return true
            }

            // This branch and the next one leave the order type untouched.
            deepLinkManager.isLoyaltyAbout(intent) -> {
                mainActivity.openKingClubInfo()
                return true
            }

            deepLinkManager.isOrevo(intent) -> {
                mainActivity.tryOpenOrevo()
                return true
            }

            deepLinkManager.isOrderDetails(intent) -> {
                // Parses the order id from the last path segment. Unlike the last-order branch, a
                // non-numeric segment passes null to showOrderDetails instead of 0.
                val orderId =
                    intent.data
                        ?.lastPathSegment
                        ?.toLongOrNull()
                mainActivity.presenter.showOrderDetails(orderId)
                return true
            }
        }

        // Kiosk authorization does not finish handling: the charity link is still checked afterwards.
        if (deepLinkManager.isAuthKiosk(intent)) {
            // Passes the full URI string to the presenter.
            mainActivity.presenter.handleAuthForKioskDeeplink(intent.dataString)
        }

        // Charity links return true even when the URL is invalid or the menu fragment is missing,
        // so selectNecessaryOrderType is skipped for them.
        if (deepLinkManager.isCharity(intent)) {
            val url =
                intent.data
                    ?.getQueryParameter("l")
            if (!url.isNullOrEmpty() && url.isUrl()) {
                val mainTabFragmentView =
                    mainActivity.supportFragmentManager.fragments.find { it is MainTabFragmentView }
                val mainMenuFragment =
                    (mainTabFragmentView as? MainTabFragmentView)
                        ?.childFragmentManager
                        ?.fragments
                        ?.find { it is MainMenuFragment } as? MainMenuFragment
                if (mainMenuFragment != null) {
                    mainActivity.openMenu()
                    mainMenuFragment.openCharitySlideDownDialog(url)
                }
            }
            return true
        }
        // Reached only when no branch matched and the link is not a charity link. A kiosk-auth
        // link ends here too, returning false after its authorization has been started.
        mainActivity.presenter.selectNecessaryOrderType()
        return false
    }

    companion object {
        /**
         * Request code passed to ToastMessenger for the loyalty notice.
         */
        private const val RC_ALREADY_MEMBER = 1231
    }
}

/*
 * Turns a request for an in-app screen into an Intent that relaunches MainActivity with a string
 * key under the "EXTRA_DEEP_LINK" extra. The intent can also carry a Uri as its data, plus
 * SourceType and DeliveryOrderType extras. Subclasses call the protected open methods, and each
 * one passes a fixed key and whatever optional values it takes to the private openDeepLink.
 * openSchemeLink picks one of the parameterless openers from a Uri host. The keys are the same
 * strings that DeepLinkTarget compares against, so renaming a key on one side means changing it on
 * both.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.common.main.MainActivity

/**
 * No member is abstract, and the openers are protected, so they can be called only from
 * subclasses.
 */
abstract class DeepLinkNavigator {

    /**
     * Builds the intent and starts it, then finishes the calling activity through
     * supportFinishAfterTransition if the context is an AppCompatActivity. Any other Context is
     * left as it is. The optional arguments default to null, so each opener passes only what it
     * needs.
     */
    private fun openDeepLink(
        context: Context,
        deepLink: String,
        data: Uri? = null,
        sourceType: SourceType? = null,
        deliveryOrderType: DeliveryOrderType? = null
    ) {
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .putExtra("EXTRA_DEEP_LINK", deepLink)
                .also {
                    // Each extra is put only when its value is given, so the receiver sees the key
                    // as absent rather than present with a null value.
                    if (sourceType != null) {
                        it.putExtra("EXTRA_SOURCE_TYPE", sourceType)
                    }
                    if (deliveryOrderType != null) {
                        it.putExtra("EXTRA_DELIVERY_ORDER_TYPE", deliveryOrderType)
                    }
                }
                .setData(data)
                .apply {
                    // Assigning flags replaces any earlier flags on this intent. With CLEAR_TOP
                    // and SINGLE_TOP together, an existing MainActivity in the task has the
                    // activities above it finished and receives the intent in onNewIntent instead
                    // of being recreated.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
        )
        (context as? AppCompatActivity)?.supportFinishAfterTransition()
    }

    /**
     * An app scheme link names its screen by the host, e.g. "welnonix://restaurants". Unknown
     * hosts open the app as it is.
     */
    protected fun openSchemeLink(context: Context, data: Uri) {
        when (data.host) {
            "restaurants" -> openRestaurants(context)
            "challenges" -> openChallenges(context)
            "menu" -> openMenu(context)
            "cart" -> openCart(context)
            "profile" -> openProfile(context)
            else -> openDefault(context)
        }
    }

    protected fun openDefault(context: Context) {
        openDeepLink(context, "")
    }

    protected fun openProfileCards(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_PROFILE_CARDS")
    }

    protected fun openProfile(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_PROFILE")
    }

    /**
     * The Uri travels as the intent data, not as an extra, so the receiving screen must read it
     * from the intent's data.
     */
    protected fun openPromos(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_PROMOS", data)
    }

    protected fun openRestaurants(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_RESTAURANTS")
    }

    protected fun openShareCode(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_SHARE_CODE")
    }

    protected fun openSurveyMonkey(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_SURVEY_MONKEY")
    }

    protected fun openWebLink(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_WEBLINK", data)
    }

    protected fun openAddCard(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_ADD_CARD")
    }

    protected fun openAuthKiosk(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_AUTH_KIOSK", data)
    }

    protected fun openBkSber(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_BK_SBER", data)
    }

    protected fun openCart(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_CART")
    }

    protected fun openChallenge(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_CHALLENGE", data)
    }

    protected fun openChallenges(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_CHALLENGES")
    }

    protected fun openChangeName(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_CHANGE_NAME")
    }

    protected fun openCharity(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_CHARITY", data)
    }

    /**
     * The parameter order here differs from openDeepLink, which takes sourceType before
     * deliveryOrderType; this call passes them in openDeepLink's order.
     */
    protected fun openCouponCode(context: Context, data: Uri, deliveryOrderType: DeliveryOrderType, sourceType: SourceType?) {
        openDeepLink(context, "EXTRA_DEEP_LINK_COUPON_CODE", data, sourceType, deliveryOrderType)
    }

    /**
     * The named argument leaves data and sourceType at null, so only the delivery type reaches the
     * intent, and only when it is not null.
     */
    protected fun openCoupons(context: Context, deliveryOrderType: DeliveryOrderType?) {
        openDeepLink(context, "EXTRA_DEEP_LINK_COUPONS", deliveryOrderType = deliveryOrderType)
    }

    protected fun openDeliveryAddress(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_DELIVERY_ADDRESS")
    }

    protected fun openDelivery(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_DELIVERY")
    }

    protected fun openDishDetailed(context: Context, data: Uri, sourceType: SourceType?) {
        openDeepLink(context, "EXTRA_DEEP_LINK_DISH_DETAILED", data, sourceType)
    }

    protected fun openGame(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_GAME")
    }

    /**
     * sourceType is passed as an explicit null to reach the deliveryOrderType position, so this
     * link never carries a source type.
     */
    protected fun openKingClubCoupon(context: Context, deliveryOrderType: DeliveryOrderType, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_KING_CLUB_COUPON", data, null, deliveryOrderType)
    }

    protected fun openKingClubCoupons(context: Context, deliveryOrderType: DeliveryOrderType) {
        openDeepLink(context, "EXTRA_DEEP_LINK_KING_CLUB_COUPONS", deliveryOrderType = deliveryOrderType)
    }

    protected fun openLoyalty(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_LOYALTY", data)
    }

    protected fun openLoyaltyAbout(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_LOYALTY_ABOUT", data)
    }

    protected fun openMenu(context: Context) {
        openDeepLink(context, "EXTRA_DEEP_LINK_MENU")
    }

    protected fun openOrderDetails(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_ORDER_DETAILS", data)
    }

    protected fun openOrevo(context: Context, data: Uri) {
        openDeepLink(context, "EXTRA_DEEP_LINK_OREVO", data)
    }

    protected fun openPrivateCouponCode(context: Context, data: Uri, deliveryOrderType: DeliveryOrderType) {
        openDeepLink(context, "EXTRA_DEEP_LINK_PRIVATE_COUPON_CODE", data, null, deliveryOrderType)
    }

    protected fun openPrivateCoupons(context: Context, deliveryOrderType: DeliveryOrderType?) {
        openDeepLink(context, "EXTRA_DEEP_LINK_PRIVATE_COUPONS", deliveryOrderType = deliveryOrderType)
    }

}

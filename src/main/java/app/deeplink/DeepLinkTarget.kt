/*
 * Lets code that receives an Intent ask which screen it names, by reading the string under
 * "EXTRA_DEEP_LINK" and comparing it with the fixed keys that DeepLinkNavigator writes. Every
 * check is a stateless default method, so an implementer gets all of them just by declaring the
 * interface. isAnyCoupon and isMenu each accept more than one key, so one intent can satisfy both
 * a broad check and a narrow one. A caller that tests checks in sequence must put the narrow one
 * first if it wants the narrower branch.
 */
package app.deeplink

import android.content.Intent

interface DeepLinkTarget {

    fun isAddCard(intent: Intent): Boolean {
        // A missing extra returns false through the elvis operator; otherwise equality is exact
        // and case-sensitive. Every other check follows this pattern except isSurveyMonkey.
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_ADD_CARD"
    }

    fun isAuthKiosk(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_AUTH_KIOSK"
    }

    fun isBkSber(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_BK_SBER"
    }

    fun isCart(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_CART"
    }

    fun isChallenge(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_CHALLENGE"
    }

    fun isChallenges(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_CHALLENGES"
    }

    fun isChangeName(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_CHANGE_NAME"
    }

    fun isCharity(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_CHARITY"
    }

    fun isCouponCode(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_COUPON_CODE"
    }

    /**
     * An intent from openCouponCode makes both this check and isCouponCode true. The private
     * coupon code and King Club coupon keys are not in this list, so intents carrying them return
     * false here.
     */
    fun isAnyCoupon(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_COUPONS" ||
            deepLink == "EXTRA_DEEP_LINK_PRIVATE_COUPONS" ||
            deepLink == "EXTRA_DEEP_LINK_COUPON_CODE"
    }

    fun isPrivateCoupons(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_PRIVATE_COUPONS"
    }

    fun isDelivery(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_DELIVERY"
    }

    fun isDishDetailed(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_DISH_DETAILED"
    }

    fun isGame(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_GAME"
    }

    /**
     * Equality is exact, so this singular key does not match "EXTRA_DEEP_LINK_KING_CLUB_COUPONS",
     * and the two King Club checks never both hold for one intent.
     */
    fun isKingClubCoupon(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_KING_CLUB_COUPON"
    }

    fun isKingClubCoupons(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_KING_CLUB_COUPONS"
    }

    fun isLoyaltyAbout(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_LOYALTY_ABOUT"
    }

    fun isLoyalty(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_LOYALTY"
    }

    fun isMenu(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        // Either key routes to the menu branch. An intent from openDishDetailed does not match,
        // because its key is a different, longer string.
        return deepLink == "EXTRA_DEEP_LINK_MENU" || deepLink == "EXTRA_DEEP_LINK_DISH"
    }

    fun isOrderDetails(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_ORDER_DETAILS"
    }

    fun isOrevo(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_OREVO"
    }

    fun isPrivateCouponCode(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_PRIVATE_COUPON_CODE"
    }

    fun isProfileCards(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_PROFILE_CARDS"
    }

    /**
     * Only the exact profile key matches; an intent from openProfileCards carries a longer key and
     * returns false here.
     */
    fun isProfile(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_PROFILE"
    }

    /**
     * Only the key is checked; the Uri that openPromos attaches as intent data is not examined.
     */
    fun isPromos(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_PROMOS"
    }

    fun isRestaurants(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_RESTAURANTS"
    }

    fun isShareCode(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_SHARE_CODE"
    }

    fun isSurveyMonkey(intent: Intent): Boolean {
        // Skips the elvis step, but the result is the same: a missing extra yields null, which
        // never equals the key.
        return intent.getStringExtra("EXTRA_DEEP_LINK") == "EXTRA_DEEP_LINK_SURVEY_MONKEY"
    }

    fun isWebLink(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_WEBLINK"
    }

    fun isLastOrder(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_LAST_ORDER"
    }

    fun isLoyaltyNotice(intent: Intent): Boolean {
        val deepLink = intent.getStringExtra("EXTRA_DEEP_LINK") ?: return false
        return deepLink == "EXTRA_DEEP_LINK_LOYALTY_NOTICE"
    }

}

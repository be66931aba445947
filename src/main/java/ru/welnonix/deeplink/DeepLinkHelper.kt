/*
 * Turns deep-link URIs into launches of MainActivity and lets screens check which target a launch
 * intent carries. selectDeepLinkScreenAndOpen matches the URI's scheme and authority against links
 * built from string resources and calls one of the open* wrappers. Each wrapper passes a screen
 * key to the private openDeepLink, which puts the key in the EXTRA_DEEP_LINK extra, starts
 * MainActivity and finishes the calling activity. The is* predicates read that same extra on the
 * receiving side. tryToApplyAppsFlyerDeepLinkFromAttr feeds attribution attributes into the same
 * router, but only when their "link" value names the one-link host.
 */
package ru.welnonix.deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.util.Logger2

object DeepLinkHelper {

    private const val TAG = "DeepLinkHelper"

    /**
     * isOneLinkDeepLink searches for these strings anywhere inside the attribution "link" value;
     * an exact host match is not required.
     */
    private const val ONE_LINK_DEEP_LINK_HOST = "app.onelink.example"
    private const val ONE_LINK_DEEP_LINK_HOST_2 = "app.onelink.example"

    /**
     * Attribute key whose value is the deep-link URI that tryToApplyAppsFlyerDeepLinkFromAttr
     * parses and routes.
     */
    private const val APPS_FLYER_DEEP_LINK_KEY = "af_dp"


    /**
     * Screen keys stored as the value of EXTRA_DEEP_LINK, one per target screen. Only
     * EXTRA_DEEP_LINK_PROMOS is public, so other code can compare against it directly; the rest
     * are reached through the is* predicates.
     */
    const val EXTRA_DEEP_LINK_PROMOS = "EXTRA_DEEP_LINK_PROMOS"
    private const val EXTRA_DEEP_LINK_MENU = "EXTRA_DEEP_LINK_MENU"
    private const val EXTRA_DEEP_LINK_PROFILE = "EXTRA_DEEP_LINK_PROFILE"
    private const val EXTRA_DEEP_LINK_DELIVERY = "EXTRA_DEEP_LINK_DELIVERY"
    private const val EXTRA_DEEP_LINK_RESTAURANTS = "EXTRA_DEEP_LINK_RESTAURANTS"
    private const val EXTRA_DEEP_LINK_DELIVERY_ADDRESS = "EXTRA_DEEP_LINK_DELIVERY_ADDRESS"
    private const val EXTRA_DEEP_LINK_DISH = "EXTRA_DEEP_LINK_DISH"
    private const val EXTRA_DEEP_LINK_DISH_DETAILED = "EXTRA_DEEP_LINK_DISH_DETAILED"
    private const val EXTRA_DEEP_LINK_COUPONS = "EXTRA_DEEP_LINK_COUPONS"
    private const val EXTRA_DEEP_LINK_PRIVATE_COUPONS = "EXTRA_DEEP_LINK_PRIVATE_COUPONS"
    private const val EXTRA_DEEP_LINK_CHALLENGE = "EXTRA_DEEP_LINK_CHALLENGE"
    private const val EXTRA_DEEP_LINK_CHALLENGES = "EXTRA_DEEP_LINK_CHALLENGES"
    private const val EXTRA_DEEP_LINK_CHANGE_NAME = "EXTRA_DEEP_LINK_CHANGE_NAME"
    private const val EXTRA_DEEP_LINK_COUPON_CODE = "EXTRA_DEEP_LINK_COUPON_CODE"
    private const val EXTRA_DEEP_LINK_PROFILE_CARDS = "EXTRA_DEEP_LINK_PROFILE_CARDS"
    private const val EXTRA_DEEP_LINK_GAME = "EXTRA_DEEP_LINK_GAME"
    private const val EXTRA_DEEP_LINK_ADD_CARD = "EXTRA_DEEP_LINK_ADD_CARD"
    private const val EXTRA_DEEP_LINK_SHARE_CODE = "EXTRA_DEEP_LINK_SHARE_CODE"
    private const val EXTRA_DEEP_LINK_SURVEY_MONKEY = "EXTRA_DEEP_LINK_SURVEY_MONKEY"

    /**
     * Extra key that carries the screen key. openDeepLink writes it, and every is* predicate and
     * intentHasDeepLink read it.
     */
    const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"


    /**
     * Last path segment that turns a coupons link into the private coupons list instead of a
     * single coupon code.
     */
    private const val URI_SEGMENT_PRIVATE_COUPON = "private"

    private fun openChallengeDeepLink(context: Context, data: Uri) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_CHALLENGE,
            data
        )
    }

    private fun openChangeNameDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_CHANGE_NAME
        )
    }

    private fun openSurveyMonkey(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_SURVEY_MONKEY
        )
    }

    /**
     * Overwrites the screen key with a value equal to none of the keys, so every is* predicate
     * returns false for this intent afterwards. Call it once the link has been handled, so the
     * same intent is not routed again.
     */
    fun consumeDeepLinkIntent(intent: Intent) {
        intent.putExtra(EXTRA_DEEP_LINK, "")
    }

    fun intentHasDeepLink(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK) != null
    }

    /**
     * Each predicate compares the extra with one key. A missing extra (null) gives false.
     */
    fun isAddCardDeepLinkIntent(intent: Intent): Boolean =
        intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_ADD_CARD }

    fun isChallengeDeepLink(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_CHALLENGE }
    }

    fun isChallengesDeepLink(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_CHALLENGES }
    }

    fun isChangeNameDeepLink(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_CHANGE_NAME }
    }

    fun isCouponCodeDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_COUPON_CODE }
    }

    /**
     * Matches three keys, so a coupon-code link and a private-coupons link also count as the
     * coupons screen. A caller that needs the specific case should test isCouponCodeDeepLinkIntent
     * first.
     */
    fun isCouponsDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK)
            .let {
                it != null && (it == EXTRA_DEEP_LINK_COUPONS || it == EXTRA_DEEP_LINK_PRIVATE_COUPONS || it == EXTRA_DEEP_LINK_COUPON_CODE)
            }
    }

    fun isDeliveryAddressDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_DELIVERY_ADDRESS }
    }

    fun isDeliveryDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_DELIVERY }
    }

    fun isDishDetailDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_DISH_DETAILED }
    }

    fun isGameDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_GAME }
    }

    /**
     * Matches both the menu key and the dish key.
     */
    fun isMenuDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && (it == EXTRA_DEEP_LINK_MENU || it == EXTRA_DEEP_LINK_DISH) }
    }

    fun isPromoDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_PROMOS }
    }

    fun isProfileCardsDeepLinkIntent(intent: Intent): Boolean =
        intent.getStringExtra(EXTRA_DEEP_LINK)
            .let { it != null && it == EXTRA_DEEP_LINK_PROFILE_CARDS }

    fun isProfileDeepLinkIntent(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_PROFILE }
    }

    fun isRestaurantsDeepLink(intent: Intent): Boolean {
        return intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_RESTAURANTS }
    }

    fun isShareCodeDeepLinkIntent(intent: Intent): Boolean =
        intent.getStringExtra(EXTRA_DEEP_LINK).let { it != null && it == EXTRA_DEEP_LINK_SHARE_CODE}

    /**
     * Plain equality with a non-null constant, so a missing extra gives false here too, without an
     * explicit null check.
     */
    fun isSurveyMonkeyDeepLink(intent: Intent): Boolean =
        intent.getStringExtra(EXTRA_DEEP_LINK)
            .let { it == EXTRA_DEEP_LINK_SURVEY_MONKEY }

    fun openAddCard(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_ADD_CARD
        )
    }

    fun isOneLinkDeepLink(
        deepLinkHost: String?
    ): Boolean {
        return deepLinkHost != null && (deepLinkHost.contains(ONE_LINK_DEEP_LINK_HOST) || deepLinkHost.contains(
            ONE_LINK_DEEP_LINK_HOST_2
        ))
    }

    fun openChallengesDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_CHALLENGES
        )
    }

    fun openCouponCodeDeepLink(context: Context, data: Uri) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_COUPON_CODE,
            data
        )
    }

    /**
     * Unlike the private overload, this one sends a VIEW intent for an arbitrary URL. The intent
     * is limited to this app's package, so only this app's own activities whose filters accept the
     * URI can receive it. Returns false only when no such activity exists; any other exception
     * propagates to the caller.
     */
    fun openDeepLink(url: String, context: Context, sourceType: SourceType? = null): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage(context.packageName)
            sourceType?.let { intent.putExtra("EXTRA_SOURCE_TYPE", it) }
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    fun openDeliveryAddressDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_DELIVERY_ADDRESS
        )
    }

    fun openDeliveryDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_DELIVERY
        )
    }
    
    /**
     * Passes sourceType through so the dish screen can receive it in the same extra that the URL
     * overload uses.
     */
    fun openDishDetailedDeepLink(context: Context, data: Uri, sourceType: SourceType? = null) {
        openDeepLink(context,
            EXTRA_DEEP_LINK_DISH_DETAILED,
            data,
            sourceType
        )
    }

    fun openGameDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_GAME
        )
    }

    fun openMenuDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_MENU
        )
    }

    fun openPrivateCouponsDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_PRIVATE_COUPONS
        )
    }

    fun openProfileCards(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_PROFILE_CARDS
        )
    }

    fun openProfileDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_PROFILE
        )
    }

    fun openPromosDeepLink(context: Context, data: Uri) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_PROMOS,
            data
        )
    }

    fun openRestaurantsDeepLink(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_RESTAURANTS
        )
    }

    fun openShareCode(context: Context) {
        openDeepLink(
            context,
            EXTRA_DEEP_LINK_SHARE_CODE
        )
    }

    /**
     * Chooses a screen from the scheme and authority, then, for coupons, dish and challenge, from
     * the last path segment. The first matching branch wins. Any link that matches no branch opens
     * the menu, so no deep link is silently dropped.
     */
    fun selectDeepLinkScreenAndOpen(
        uri: Uri,
        resourceManager: ResourceManager,
        context: Context,
        sourceType: SourceType? = null
    ) {
        Logger2.log(TAG, "intentData $uri")

        // Only the scheme and authority decide which screen is opened
        val schemeAndHost = Uri.Builder()
            .scheme(uri.scheme)
            .authority(uri.authority)
            .build()

        val schemeAndHostBase = "${resourceManager.getString(R.string.deep_link_scheme)}://"

        when {
            // Coupons trace: a path ending in "private" opens private coupons. Any other non-empty
            // last segment opens the coupon-code screen with the whole URI, so the code can be
            // read from it. No path at all also opens private coupons.
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_coupons)) -> {
                uri.lastPathSegment.let {
                    if (it != null && it.isNotEmpty()) {
                        if (it == URI_SEGMENT_PRIVATE_COUPON)
                            openPrivateCouponsDeepLink(context)
                        else
                            openCouponCodeDeepLink(context, uri)
                    } else openPrivateCouponsDeepLink(context)
                }
            }
            // A dish link with a last segment opens the dish detail screen and keeps the full URI
            // as intent data. Without a segment, the link opens the general menu.
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_dish)) ->
                uri.lastPathSegment.let {
                    if (it != null && it.isNotEmpty())
                        openDishDetailedDeepLink(context, uri, sourceType)
                    else
                        openMenuDeepLink(context)
                }
            // A challenge link with a segment opens that challenge with the URI attached. Without
            // one, it opens the challenge list, the same result as the challenges host further
            // down.
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_challenge)) -> {
                uri.lastPathSegment.let {
                    if (it != null && it.isNotEmpty())
                        openChallengeDeepLink(context, uri)
                    else
                        openChallengesDeepLink(context)
                }
            }
            // The promos screen always gets the full URI, whether or not the link has a path.
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_promos)) -> {
                openPromosDeepLink(context, uri)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_delivery)) -> {
                openDeliveryDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_delivery_address)) -> {
                openDeliveryAddressDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_profile)) -> {
                openProfileDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_menu)) -> {
                openMenuDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_share_code)) -> {
                openShareCode(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_add_card)) -> {
                openAddCard(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_profile_cards)) -> {
                openProfileCards(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_game)) -> {
                openGameDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_restaurants)) -> {
                openRestaurantsDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_change_name)) -> {
                openChangeNameDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_challenges)) -> {
                openChallengesDeepLink(context)
            }
            schemeAndHost == Uri.parse(schemeAndHostBase + resourceManager.getString(R.string.deep_link_surveymonkey)) -> {
                openSurveyMonkey(context)
            }

            else -> {
                // Fallback for unknown authorities and for a mismatched scheme.
                openMenuDeepLink(context)
            }
        }
    }

    /**
     * Routes an attribution deep link only when both conditions hold: a non-empty af_dp value and
     * a one-link "link" value. No sourceType is passed, so links opened this way carry no source
     * extra.
     */
    fun tryToApplyAppsFlyerDeepLinkFromAttr(
        attributes: Map<String, String>?,
        resourceManager: ResourceManager,
        context: Context,
    ) {
        // A null map is treated as empty, so the lookup below yields null and the method returns
        // early.
        val mutableAttributes = attributes ?: HashMap()

        val deepLink = mutableAttributes[APPS_FLYER_DEEP_LINK_KEY]

        if (deepLink == null || deepLink.isEmpty())
            return

        val uri = Uri.parse(deepLink)

        // Reads "link" from the original map. When that map is null, the safe call yields null and
        // the check fails.
        if (isOneLinkDeepLink(attributes?.get("link")))
            selectDeepLinkScreenAndOpen(uri, resourceManager, context)

    }

    private fun openDeepLink(
        context: Context,
        deepLink: String,
        data: Uri? = null,
        sourceType: SourceType? = null
    ) {
        // Explicit intent to MainActivity, so routing never goes through intent resolution. The
        // screen key, the optional source type and the URI travel together in this one intent.
        val intent = Intent(context, MainActivity::class.java).apply{
            putExtra(EXTRA_DEEP_LINK, deepLink)
            sourceType?.let { putExtra("EXTRA_SOURCE_TYPE", it) }
            // Setting null clears the data when the screen needs no URI. Screens such as
            // challenge, coupon code, dish detail and promos rely on the URI being present.
            setData(data)
            // If MainActivity is already in the task, CLEAR_TOP removes the activities above it.
            // SINGLE_TOP then delivers this intent to the existing instance through onNewIntent
            // instead of creating a new one, so the receiver must check the extra there too.
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        context.startActivity(intent)

        // The calling activity is closed once the main screen has been brought up
        if (context is AppCompatActivity)
            (context as AppCompatActivity).supportFinishAfterTransition()

    }
}

/*
 * Routes an incoming link to a screen by calling the matching open method for it. handleDeepLink
 * logs the link and passes it to handleUri. handleUri checks the app scheme first, then the kiosk
 * sign-in pattern, then compares the link's scheme and authority against a base URL joined with a
 * per-screen resource string. Coupon and delivery links go on to handleDeliveryLink and
 * handlePathLink, which choose a screen from the URI text and its last path segment. The companion
 * helpers let a screen test whether its intent carries a link and clear the link once it has been
 * handled.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.DeliveryOrderType.DELIVERY
import ru.welnonix.domain.model.order.DeliveryOrderType.RESTAURANT

class DeepLinkHandler : DeepLinkNavigator(), DeepLinkTarget {

    companion object {
        /** A screen opened by a link carries it in the intent data. */
        fun isDeepLink(intent: Intent): Boolean = intent.data != null

        /** Drops the link, so a recreated screen does not open it again. */
        fun consume(intent: Intent) {
            intent.data = null
        }
    }

    /**
     * The public entry point; source stays null unless a caller passes it, and only the dish,
     * coupon and delivery-coupon routes receive it.
     */
    fun handleDeepLink(uri: Uri, context: Context, source: SourceType? = null) {
        Logger.d("Intent data - $uri")
        handleUri(uri, context, source)
    }

    private fun handleUri(uri: Uri, context: Context, type: SourceType?) {
        when {
            // This check runs first, so a link with the app scheme is never compared against the
            // web routes below, even if its host would match one.
            uri.scheme == context.getString(R.string.alba_scheme) -> openSchemeLink(context, uri)
            // Both tests must hold: a URI that contains the kiosk string but fails the regex falls
            // through to route matching, and containsMatchIn lets the pattern match anywhere in
            // the URI.
            uri.toString().contains(context.getString(R.string.url_auth_kiosk)) &&
                context.getString(R.string.regex_auth_kiosk).toRegex().containsMatchIn(uri.toString()) -> openAuthKiosk(context, uri)
            else -> {
                // Links are matched on their scheme and authority only
                val linkRoot = Uri.Builder().scheme(uri.scheme).authority(uri.authority).build()
                // Each branch key is this base followed by a route string, built again from
                // resources on every call.
                val baseUrl = context.getString(R.string.url_menu_base) + context.getString(R.string.url_base_host)
                // Uri equality compares string forms, so a branch is taken only when its key
                // spells exactly the rebuilt scheme and authority, and the link's path and query
                // play no part in choosing the branch. Branches are tried in order and the first
                // equal key wins. A root that matches no key opens the menu.
                when (linkRoot) {
                    Uri.parse(baseUrl + context.getString(R.string.url_coupons)) ->
                        handlePathLink(context, uri, RESTAURANT, type)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_menu_dish_info)
                    ) -> {
                        when {
                            // A link that has a final path segment opens that dish, while a bare
                            // route opens the menu.
                            uri.lastPathSegment.isNullOrEmpty().not() -> openDishDetailed(context, uri, type)

                            else -> openMenu(context)
                        }
                    }

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_challenges)
                    ) -> {
                        when {
                            uri.lastPathSegment.isNullOrEmpty().not() -> openChallenge(context, uri)

                            else -> openChallenges(context)
                        }
                    }

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_promos)
                    ) -> openPromos(context, uri)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_delivery)
                    ) -> handleDeliveryLink(context, uri, type)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_delivery_address)
                    ) -> openDeliveryAddress(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_profile)
                    ) -> openProfile(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_menu_dishes_list)
                    ) -> openMenu(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_share_code)
                    ) -> openShareCode(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_add_new_card)
                    ) -> openAddCard(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_profile_cards)
                    ) -> openProfileCards(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_game)
                    ) -> openGame(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_restaurants)
                    ) -> openRestaurants(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_change_name)
                    ) -> openChangeName(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_menu_challenges_list)
                    ) -> openChallenges(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_survey_monkey)
                    ) -> openSurveyMonkey(context)

                    Uri.parse(
                        baseUrl + context.getString(R.string.url_king_club_coupon)
                    ) -> {
                        when {
                            // This route always uses restaurant mode; delivery king club links
                            // reach the same screens through handleDeliveryLink.
                            uri.lastPathSegment.isNullOrEmpty().not() -> openKingClubCoupon(context, RESTAURANT, uri)

                            else -> openKingClubCoupons(context, RESTAURANT)
                        }
                    }

                    Uri.parse(baseUrl + context.getString(R.string.url_cart)) -> openCart(context)

                    Uri.parse(baseUrl + context.getString(R.string.url_web_link)) -> openWebLink(context, uri)

                    Uri.parse(baseUrl + context.getString(R.string.url_loyalty)) -> {
                        // Only an exact last segment of "about" opens the about screen; any other
                        // segment, or none, opens the main loyalty screen.
                        when (uri.lastPathSegment) {
                            "about" -> openLoyaltyAbout(context, uri)
                            else -> openLoyalty(context, uri)
                        }
                    }

                    Uri.parse(baseUrl + context.getString(R.string.url_orevo)) -> openOrevo(context, uri)

                    // Taken when the rebuilt root has an empty string form, for example a link
                    // with no scheme and no authority; this case opens the default screen rather
                    // than the menu.
                    Uri.EMPTY -> openDefault(context)

                    Uri.parse(baseUrl + context.getString(R.string.url_order_details)) -> openOrderDetails(context, uri)

                    Uri.parse(baseUrl + context.getString(R.string.url_charity)) -> openCharity(context, uri)

                    else -> openMenu(context)
                }
            }
        }
    }

    /**
     * Matches substrings anywhere in the full URI string, host and query included, and all coupon
     * screens here run in delivery mode.
     */
    private fun handleDeliveryLink(context: Context, uri: Uri, type: SourceType?) {
        val king_club_coupon = context.getString(R.string.url_king_club_coupon)
        val url_coupons = context.getString(R.string.url_coupons)

        when {
            // King club is tested before coupons, so a URI that contains both strings takes the
            // king club branch.
            uri.toString().contains(king_club_coupon) -> {
                when {
                    uri.lastPathSegment.isNullOrEmpty().not() -> openKingClubCoupon(context, DELIVERY, uri)
                    else -> openKingClubCoupons(context, DELIVERY)
                }
            }

            uri.toString().contains(url_coupons) -> handlePathLink(context, uri, DELIVERY, type)

            else -> openDelivery(context)
        }
    }

    /**
     * Picks the coupon screen from the path. For example, a path of /private/ABC has the last
     * segment ABC, which is not "private", but the path contains "private", so it opens the
     * private coupon code.
     */
    private fun handlePathLink(
        context: Context,
        uri: Uri,
        deliveryOrderType: DeliveryOrderType,
        type: SourceType?
    ) {
        val url_coupons = context.getString(R.string.url_coupons)
        val last_path_segment = uri.lastPathSegment
        when {
            last_path_segment.isNullOrEmpty() -> openCoupons(context, deliveryOrderType)
            last_path_segment == "private" -> openPrivateCoupons(context, deliveryOrderType)
            // A link whose path ends with the coupon route string itself is treated as the plain
            // list.
            last_path_segment == url_coupons -> openCoupons(context, deliveryOrderType)
            // This is a substring test, so any path containing "private" anywhere qualifies.
            uri.path?.contains("private") == true -> openPrivateCouponCode(context, uri, deliveryOrderType)
            else -> openCouponCode(context, uri, deliveryOrderType, type)
        }
    }
}

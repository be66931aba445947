/*
 * Turns a parsed JsonMainPromos into the lists the promo screen uses: stories, banners,
 * challenges, hot coupons, kingClubCoupons and user coupons. Every section follows one rule. If
 * its data list is present and its enabled flag is true, the section is built. Otherwise it
 * becomes null, so callers can tell a disabled section from an empty one. All work happens once,
 * in init. isEmpty then reports whether nothing is left to show.
 */
package ru.welnonix.model.api.api_impl.json_model

import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_impl.CouponDish
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_impl.MenuPromosInfo
import ru.welnonix.model.api.api_interface.ICouponDish

class MainPromos(jsonMainPromos: JsonMainPromos) {

    val stories: List<MenuPromosInfo.MenuPromoStory>?
    val baners: List<JsonBanner>?
    val challenges: List<Challenge>?
    val hotCoupons: List<MainPromoHotCoupon>?
    val userCoupons: List<ICouponDish>?
    var kingClubCoupons: List<KingClubCouponDish>?

    init {
        // The !! on stories is reached only after jsonStories is known to be non-null, which means
        // stories itself was non-null.
        val jsonStories = (jsonMainPromos.stories?.data)
        stories =
                if (jsonStories != null && jsonMainPromos.stories!!.enabled) {
                    val items: ArrayList<MenuPromosInfo.MenuPromoStory> = ArrayList()
                    for (jsonStory in jsonStories) {
                        // Null entries and stories without blocks are dropped whole. A story is
                        // never added with zero steps because its blocks were missing.
                        if (jsonStory == null) continue
                        val jsonSteps = jsonStory.blocks ?: continue
                        val steps: ArrayList<MenuPromosInfo.MenuPromoStoryItem> = ArrayList()
                        for (jsonStep in jsonSteps) {
                            // Missing text fields on a step become empty strings, while id and
                            // storyId pass through as they are.
                            steps.add(
                                MenuPromosInfo.MenuPromoStoryItem(
                                    jsonStep.id,
                                    jsonStep.storyId,
                                    jsonStep.title ?: "",
                                    jsonStep.description ?: "",
                                    jsonStep.image ?: "",
                                    jsonStep.video ?: "",
                                    jsonStep.deepLinkUrl ?: "",
                                    jsonStep.deepLinBtnText ?: "",
                                    jsonStep.titleColor ?: "",
                                    jsonStep.descriptionColor ?: ""
                                )
                            )
                        }
                        // Image and titleColor default to empty strings, but title is passed as it
                        // is.
                        items.add(
                            MenuPromosInfo.MenuPromoStory(
                                jsonStory.id,
                                jsonStory.image ?: "",
                                jsonStory.title,
                                jsonStory.titleColor ?: "",
                                steps
                            )
                        )
                    }
                    items
                } else {
                    null
                }

        val jsonBaners = jsonMainPromos.banners?.data
        // Banners are passed through as the same JsonBanner list, with no conversion.
        baners = if (jsonBaners != null && jsonMainPromos.banners!!.enabled)
            jsonBaners
        else
            null

        val jsonChallenges = (jsonMainPromos.challenges?.data)
        challenges = if (jsonChallenges != null && jsonMainPromos.challenges!!.enabled) {
            val items: ArrayList<Challenge> = ArrayList()
            for (jsonChallenge in jsonChallenges) {

                // Bonus amounts, productAmount and progress are turned into strings with toString.
                // Both images use the image512 variant and fall back to an empty string if the
                // image object or that field is missing.
                items.add(
                    Challenge(
                        jsonChallenge.id,
                        jsonChallenge.title,
                        jsonChallenge.description ?: "",
                        jsonChallenge.descriptionKingClub ?: "",
                        jsonChallenge.bonusAmountKingClub.toString(),
                        jsonChallenge.bonusAmount.toString(),
                        jsonChallenge.productName,
                        jsonChallenge.productAmount.toString(),
                        jsonChallenge.progress.toString(),
                        jsonChallenge.successCount,
                        jsonChallenge.isActive,
                        jsonChallenge.productImage?.image512 ?: "",
                        jsonChallenge.image?.image512 ?: ""
                    )
                )
            }
            items
        } else {
            null
        }

        val jsonHotCoupons = jsonMainPromos.hotCoupons?.data
        hotCoupons =
                if (jsonHotCoupons != null && jsonMainPromos.hotCoupons!!.enabled) {
                    val items: ArrayList<MainPromoHotCoupon> = ArrayList()
                    for (jsonHotCoupon in jsonHotCoupons) {
                        // Each hot coupon dish is wrapped as a COMMON CouponDish, and its end time
                        // is taken from expiresAt.millis.
                        items.add(
                            MainPromoHotCoupon(
                                CouponDish(jsonHotCoupon.dish, CouponDish.CouponType.COMMON),
                                jsonHotCoupon.title,
                                jsonHotCoupon.expiresAt.millis
                            )
                        )
                    }
                    items
                } else {
                    null
                }

        val jsonKingClubCoupons = jsonMainPromos.kingClubCoupons?.data
        kingClubCoupons =
                if (jsonKingClubCoupons != null && jsonMainPromos.kingClubCoupons!!.enabled) {
                    val items: ArrayList<KingClubCouponDish> = ArrayList()
                    for (jsonHotCoupon in jsonKingClubCoupons) {
                        // Entries whose dish is null are skipped, so this list can be shorter than
                        // the source data.
                        if (jsonHotCoupon.dish != null) {
                            items.add(
                                KingClubCouponDish(
                                    jsonHotCoupon.dish!!,
                                    CouponDish.CouponType.COMMON,
                                    jsonHotCoupon.coronasPrice

                                )
                            )
                        }
                    }
                    items
                } else {
                    null
                }

        val jsons = jsonMainPromos.userCoupons?.data
        userCoupons = if (jsons != null && jsonMainPromos.userCoupons!!.enabled) {
            val items: ArrayList<ICouponDish> = ArrayList()
            for (json in jsons) {
                // User coupons are marked PRIVATE, while hot and kingClubCoupons entries are
                // COMMON.
                items.add(CouponDish(json, CouponDish.CouponType.PRIVATE))
            }
            items
        } else {
            null
        }
    }

    /**
     * True when each of the six sections is null or empty. For example, disabled stories (null)
     * together with a banner list of size zero and no other data still count as empty.
     */
    val isEmpty: Boolean
        get() = stories.isNullOrEmpty() && challenges.isNullOrEmpty() && userCoupons.isNullOrEmpty() && hotCoupons.isNullOrEmpty() && kingClubCoupons.isNullOrEmpty() && baners.isNullOrEmpty()

    data class MainPromoHotCoupon(
        val coupon: ICouponDish,
        val title: String,
        val endTime: Long
    )

}

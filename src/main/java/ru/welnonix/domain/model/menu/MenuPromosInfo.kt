/*
 * Converts a network JsonMenuPromos into the domain promo blocks shown on the menu: a list of
 * actions, a list of coupons, one big coupon, one big action and a list of stories. All conversion
 * runs once in init, block by block, and each property is set to null unless its JSON block has
 * non-null data and is marked active. Every built block keeps the JSON parent and index and wraps
 * the mapped data. Most nullable text fields become empty strings, so consumers only have to
 * null-check whole blocks.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.data.network.model.menu.JsonMenuPromos
import ru.welnonix.domain.model.loyalty.stories.Story
import ru.welnonix.domain.model.loyalty.stories.StoryItem

class MenuPromosInfo(jsonMenuPromos: JsonMenuPromos) {

    /**
     * Each of these five properties is null when its JSON block is absent, inactive or has no
     * data, so callers must check it before reading parentId, index or data.
     */
    val actions: MenuPromoBlock<List<MenuPromoAction>>?
    val coupons: MenuPromoBlock<List<MenuPromoCoupon>>?
    val bigCoupon: MenuPromoBlock<MenuPromoCoupon>?
    val bigAction: MenuPromoBlock<MenuPromoAction>?
    val stories: MenuPromoBlock<List<Story>>?

    init {
        val actionsBlock = jsonMenuPromos.actions
        // The null test comes before reading active, so a missing block short-circuits to null,
        // and the smart cast then lets data be mapped as non-null.
        if (actionsBlock?.data != null && actionsBlock.active) {
            actions = MenuPromoBlock(
                parentId = actionsBlock.parent,
                index = actionsBlock.index,
                data = actionsBlock.data.map { mobilePromoAction ->
                    MenuPromoAction(
                        imgUrl = mobilePromoAction.image ?: "",
                        id = mobilePromoAction.id,
                        action = mobilePromoAction.action ?: "",
                        deeplinkUrl = "",
                        name = mobilePromoAction.name ?: ""
                    )
                }
            )
        } else actions = null

        val couponsBlock = jsonMenuPromos.coupons
        if (couponsBlock?.data != null && couponsBlock.active) {
            coupons = MenuPromoBlock(
                parentId = couponsBlock.parent,
                index = couponsBlock.index,
                data = couponsBlock.data.map { mobilePromoCoupon ->
                    MenuPromoCoupon(
                        imgUrl = mobilePromoCoupon.image ?: "",
                        id = mobilePromoCoupon.id,
                        code = mobilePromoCoupon.code,
                        name = mobilePromoCoupon.name,
                        price = GeneralPrice(mobilePromoCoupon.price)
                    )
                }
            )
        } else coupons = null

        val bigCouponBlock = jsonMenuPromos.bigCoupon
        if (bigCouponBlock?.data != null && bigCouponBlock.active) {
            bigCoupon = MenuPromoBlock(
                parentId = bigCouponBlock.parent,
                index = bigCouponBlock.index,
                data = with (bigCouponBlock.data) {
                    // Inside with, bare names such as image, id and code refer to the single
                    // coupon held in the block's data, not to the block.
                    MenuPromoCoupon(
                        imgUrl = image ?: "",
                        id = id,
                        code = code,
                        name = name,
                        price = GeneralPrice(price)
                    )
                }
            )
        } else bigCoupon = null

        val bigActionBlock = jsonMenuPromos.bigAction
        if (bigActionBlock?.data != null && bigActionBlock.active) {
            bigAction = MenuPromoBlock(
                parentId = bigActionBlock.parent,
                index = bigActionBlock.index,
                data = with (bigActionBlock.data) {
                    MenuPromoAction(
                        imgUrl = image ?: "",
                        id = id,
                        action = action ?: "",
                        deeplinkUrl = bigActionBlock.deeplinkUrl ?: "",
                        name = bigActionBlock.data.name ?: ""
                    )
                }
            )
        } else bigAction = null

        val storiesBlock = jsonMenuPromos.stories
        if (storiesBlock?.data != null && storiesBlock.active) {
            stories = MenuPromoBlock(
                parentId = storiesBlock.parent,
                index = storiesBlock.index,
                data = storiesBlock.data.filterNotNull().mapNotNull { jsonStory ->
                    with(jsonStory) {
                        // Stories without blocks are skipped
                        blocks?.let { storyBlocks ->
                            Story(
                                id = id,
                                imgUrl = image ?: "",
                                title = title,
                                titleColor = titleColor ?: "",
                                items = storyBlocks
                                    .map { jsonMobilePromoStoryBlock ->
                                        with(jsonMobilePromoStoryBlock) {
                                            // Each story block becomes one StoryItem in its
                                            // original order, with parentId taken from the block's
                                            // own storyId.
                                            StoryItem(
                                                id = id,
                                                parentId = storyId,
                                                title = title ?: "",
                                                description = description ?: "",
                                                imageUrl = image ?: "",
                                                videoUrl = video ?: "",
                                                deepLinkUrl = deepLinkUrl ?: "",
                                                deepLinkBtnText = deepLinBtnText ?: "",
                                                titleColor = titleColor ?: "",
                                                descriptionColor = descriptionColor ?: "",
                                            )
                                        }
                                    }
                            )
                        }
                    }
                }
            )
        } else stories = null

    }

    /**
     * Data is typed nullable, although init only builds blocks after confirming their data is
     * non-null.
     */
    open class MenuPromoBlock<T>(
        val parentId: Long,
        val index: Int,
        val data: T?
    )

    data class MenuPromoAction(
        val imgUrl: String,
        val id: Long,
        val action: String,
        val deeplinkUrl: String,
        val name: String
    )

    data class MenuPromoCoupon(
        val imgUrl: String,
        val id: Long,
        val code: String,
        val name: String?,
        val price: IPrice
    )

    companion object {
        /**
         * A single shared instance built from a default JsonMenuPromos, passing through the same
         * active and null checks as any response.
         */
        val MENU_PROMOS_INFO_EMPTY = MenuPromosInfo(JsonMenuPromos())
    }
}

/*
 * Turns a parsed JsonMenuPromos into five optional menu promo blocks: actions, coupons, one big
 * coupon, one big action and stories. Every property is set once in the init block, and each JSON
 * section becomes a MenuPromoBlock carrying that section's parent id and index around the
 * converted data. A block stays null when its section is missing, its data is null, or its active
 * flag is false. Null image, text and colour strings from the JSON are replaced with "" so the
 * data classes hold non-null strings.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonMenuPromos

class MenuPromosInfo(jsonMenuPromos: JsonMenuPromos) {

    /**
     * Each value is null, not an empty block, when its section is missing, inactive or has null
     * data.
     */
    val actions: MenuPromoBlock<List<MenuPromoAction>>?
    val coupons: MenuPromoBlock<List<MenuPromoCoupon>>?
    val bigCoupon: MenuPromoBlock<MenuPromoCoupon>?
    val bigAction: MenuPromoBlock<MenuPromoAction>?
    val stories: MenuPromoBlock<List<MenuPromoStory>>?

    data class MenuPromoAction(val imgUrl: String, val id: Long, val action: String, val deeplinkUrl: String)
    data class MenuPromoCoupon(val imgUrl: String, val id: Long, val code: String)
    data class MenuPromoStory(val id: Long,
                              val imgUrl: String,
                              val title: String,
                              val titleColor: String,
                              val items: List<MenuPromoStoryItem>)
    data class MenuPromoStoryItem(val id: Long,
                                  val parentId: Long,
                                  val title: String,
                                  val description: String,
                                  val imageUrl: String,
                                  val videoUrl: String,
                                  val deepLinkUrl: String,
                                  val deepLinkBtnText: String,
                                  val titleColor: String,
                                  val descriptionColor: String)
    /**
     * The data parameter is nullable, but the init block below always passes a non-null value.
     */
    open class MenuPromoBlock<T>(val parentId: Long, val index: Int, val data: T?)

    companion object {
        // A shared instance is built once from a default-constructed JsonMenuPromos, so its blocks
        // depend on that class's defaults.
        val MENU_PROMOS_INFO_EMPTY = MenuPromosInfo(JsonMenuPromos())

        const val BURGERMANIA_ACTION = "burgermania2"
    }

    init {
        // takeIf runs after the data null check, so active=false with three items still gives null
        // actions, while active=true with an empty list gives a block with an empty list.
        actions = jsonMenuPromos.actions?.let { jsonActions ->
            jsonActions.data
                ?.takeIf { jsonActions.active }
                ?.map {
                    // List actions always get an empty deeplinkUrl; only bigAction reads a
                    // deeplink.
                    MenuPromoAction(imgUrl = it.image ?: "",
                        id = it.id,
                        action = it.action ?: "",
                        deeplinkUrl = "") }
                ?.toList()
                ?.let {
                        data -> MenuPromoBlock(jsonActions.parent,
                            jsonActions.index, data)
                }
        }

        // Coupons follow the same rule as actions, but code is copied with no "" fallback.
        coupons = jsonMenuPromos.coupons?.let { jsonCoupons ->
            jsonCoupons.data
                ?.takeIf { jsonCoupons.active }
                ?.map { MenuPromoCoupon(imgUrl = it.image ?: "",
                    id = it.id,
                    code = it.code) }
                ?.toList()
                ?.let { data -> MenuPromoBlock(jsonCoupons.parent,
                    jsonCoupons.index, data) }
        }

        // The big coupon holds a single MenuPromoCoupon, not a list.
        bigCoupon = jsonMenuPromos.bigCoupon?.let { jsonBigCoupon ->
            jsonBigCoupon.data
                ?.takeIf { jsonBigCoupon.active }
                ?.let { data ->
                    MenuPromoBlock(jsonBigCoupon.parent, jsonBigCoupon.index,
                        MenuPromoCoupon(data.image ?: "", data.id, data.code))
                }
        }

        // The deeplink comes from the section itself (jsonBigAction.deeplinkUrl), not from its
        // data item.
        bigAction = jsonMenuPromos.bigAction?.let { jsonBigAction ->
            jsonBigAction.data
                ?.takeIf { jsonBigAction.active }
                ?.let { data ->
                    MenuPromoBlock(jsonBigAction.parent, jsonBigAction.index,
                        MenuPromoAction(data.image ?: "",
                            data.id,
                            data.action ?: "",
                            jsonBigAction.deeplinkUrl ?: ""))
                }
        }

        // For example, data of [story with 2 blocks, null, story with null blocks] gives one
        // MenuPromoStory with 2 items. A story whose blocks list is empty is still added, with no
        // items.
        stories = jsonMenuPromos.stories?.let { jsonStories ->
            jsonStories.data?.takeIf { jsonStories.active }
                ?.let { storiesData ->
                    val stories = arrayListOf<MenuPromoStory>()
                    storiesData.toList()
                        .forEach { story ->
                            // stories without blocks are skipped
                            story?.blocks?.let { blocks ->
                                val items = arrayListOf<MenuPromoStoryItem>()
                                blocks.forEach { block ->
                                    items.add(MenuPromoStoryItem(block.id,
                                        block.storyId,
                                        block.title ?: "",
                                        block.description ?: "",
                                        block.image ?: "",
                                        block.video ?: "",
                                        block.deepLinkUrl ?: "",
                                        block.deepLinBtnText ?: "",
                                        block.titleColor ?: "",
                                        block.descriptionColor ?: ""))
                                }
                                // The title is copied with no "" fallback, unlike the other
                                // strings.
                                stories.add(MenuPromoStory(story.id,
                                    story.image ?: "",
                                    story.title,
                                    story.titleColor ?: "",
                                    items))
                            }
                        }

                    // The block is created even if every story was skipped, and then holds an
                    // empty list.
                    stories.toList().let { data -> MenuPromoBlock(jsonStories.parent, jsonStories.index, data) }
                }
        }
    }
}

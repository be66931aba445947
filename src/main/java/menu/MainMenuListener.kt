/*
 * The menu screens call these methods to navigate, and the implementing host decides how each
 * request is carried out.
 */
package menu

import analytics.screen.EventSource
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory

/**
 * What the menu screens ask of the activity that hosts them: opening dishes, coupons, categories,
 * the loyalty screen and authorization.
 */
interface MainMenuListener {
    fun onOpenCoronaLoyaltyClick(qrCode: String?, eventSource: EventSource)

    fun openAuthScreen(eventSource: EventSource)

    fun openMarathonDetailsScreen()

    /**
     * Only item is required. Overrides inherit these defaults and cannot redeclare them, so every
     * caller gets the same values when arguments are omitted.
     */
    fun openSelectedItem(
        item: IDish,
        categoryTitle: String? = null,
        subCategoryTitle: String? = null,
        sourceType: SourceType? = null,
        eventSource: EventSource? = null,
        isAddItemToCartFlag: Boolean = false,
    )

    fun selectGoodCategory(category: IDishCategory)

    /**
     * Every parameter except categoryList is nullable but has no default, so callers pass null
     * explicitly for what they lack.
     */
    fun showCouponDetail(
        sourceType: SourceType?,
        couponId: String?,
        couponItemId: String?,
        coupon: IDish?,
        categoryList: Boolean,
        eventSource: EventSource?,
    )

    fun showRepeatOrderPopup()

    fun switchToMenu()
}

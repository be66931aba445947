/*
 * Tells RecyclerView's DiffUtil which CouponListState rows are the same item and whether their
 * shown content changed, so a list adapter can move and rebind only the rows that differ. The two
 * overrides just delegate to the public helpers isItemSame and isContentSame, which can also be
 * called directly. DiffUtil first matches rows with isItemSame, by variant plus a key such as id
 * or header title. Only for matched pairs does it ask isContentSame, which compares the fields
 * each variant displays.
 */
package ru.welnonix.feature.coupon.list

import androidx.recyclerview.widget.DiffUtil
import ru.welnonix.model.api.api_impl.GeneralPrice

internal class CouponItemDiffCallback : DiffUtil.ItemCallback<CouponListState>() {
    override fun areContentsTheSame(oldItem: CouponListState, newItem: CouponListState): Boolean {
        return isContentSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: CouponListState, newItem: CouponListState): Boolean {
        return isItemSame(oldItem, newItem)
    }

    /**
     * Checks equality between two CouponListState objects.
     */
    fun isContentSame(oldItem: CouponListState, newItem: CouponListState): Boolean {
        // Each branch needs both items to be the same variant, and Empty2 and Loading match by
        // type alone. Prices are compared only after `as? GeneralPrice`, so if neither price is a
        // GeneralPrice both sides become null and the prices count as equal. Variants without a
        // branch here, such as ActionItem, reach the final `==` and depend on their own equality.
        return (oldItem is CouponListState.Empty2 && newItem is CouponListState.Empty2) ||
                (oldItem is CouponListState.Loading && newItem is CouponListState.Loading) ||
                (oldItem is CouponListState.CouponItem && newItem is CouponListState.CouponItem &&
                        oldItem.id == newItem.id &&
                        oldItem.title == newItem.title &&
                        (oldItem.price as? GeneralPrice) == (newItem.price as? GeneralPrice) &&
                        oldItem.imgUrl == newItem.imgUrl) ||
                (oldItem is CouponListState.ExpiringCouponItem &&
                        newItem is CouponListState.ExpiringCouponItem &&
                        oldItem.id == newItem.id &&
                        oldItem.title == newItem.title &&
                        (oldItem.price as? GeneralPrice) == (newItem.price as? GeneralPrice) &&
                        oldItem.imgUrl == newItem.imgUrl &&
                        oldItem.expireAt == newItem.expireAt) ||
                (oldItem is CouponListState.Header2 && newItem is CouponListState.Header2 &&
                        oldItem.title == newItem.title &&
                        oldItem.caption == newItem.caption) ||
                (oldItem is CouponListState.ErrorMessage2 && newItem is CouponListState.ErrorMessage2 &&
                        oldItem.text == newItem.text &&
                        oldItem.btnText == newItem.btnText) ||
                (oldItem == newItem) // Fallback for other complex comparisons
    }

    /**
     * Checks whether two CouponListState objects represent the same item.
     */
    fun isItemSame(oldItem: CouponListState, newItem: CouponListState): Boolean {
        // ErrorMessage2 and ActionItem match any other row of the same type whatever their fields,
        // so a changed message is rebound in place, not removed and reinserted. For example, a
        // Header2 keeps its title but changes its caption: it is the same item here, isContentSame
        // returns false, and the row is rebound.
        return (oldItem is CouponListState.Empty2 && newItem is CouponListState.Empty2) ||
                (oldItem is CouponListState.Loading && newItem is CouponListState.Loading) ||
                (oldItem is CouponListState.CouponItem && newItem is CouponListState.CouponItem &&
                        oldItem.id == newItem.id) ||
                (oldItem is CouponListState.ExpiringCouponItem &&
                        newItem is CouponListState.ExpiringCouponItem &&
                        oldItem.id == newItem.id) ||
                (oldItem is CouponListState.Header2 && newItem is CouponListState.Header2 &&
                        oldItem.title == newItem.title) ||
                (oldItem is CouponListState.ErrorMessage2 && newItem is CouponListState.ErrorMessage2) ||
                (oldItem is CouponListState.ActionItem && newItem is CouponListState.ActionItem)
    }


}

/*
 * Renders one LoyaltyTab as a clickable button cell in an easyadapter list and reports clicks
 * through the onButtonClick callback given to the constructor. The controller creates a Holder for
 * each cell and uses the tab value as the item id. Each Holder remembers the tab it was last bound
 * to. It marks itself full span when it sits in a staggered grid, and it chooses its texts and
 * icon by tab.
 */
package ru.welnonix.feature.loyalty.main

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.DisplayUnits
import ru.welnonix.R
import ru.welnonix.databinding.ItemKingClubButtonBinding
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class KingClubButtonController(
    private val onButtonClick: (LoyaltyTab) -> Unit
) : BindableItemController<LoyaltyTab, KingClubButtonController.Holder>() {
    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    protected fun prepareItem(data: LoyaltyTab): LoyaltyTab {
        return data
    }

    /**
     * prepareItem returns its input unchanged, so the tab itself is the id and two items with the
     * same tab would share one id.
     */
    override fun getItemId(data: LoyaltyTab): Any {
        return prepareItem(data)
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<LoyaltyTab>(parent, R.layout.item_king_club_button) {
        private val binding by viewBinding(ItemKingClubButtonBinding::bind)

        init {
            // The listener is set once per holder and reads buttonType when the click happens, so
            // it reports the tab bound most recently. Before the first bind, buttonType is null
            // and clicks are ignored.
            itemView.setOnClickListener { buttonType?.let { onButtonClick.invoke(it) } }
        }

        private var buttonType: LoyaltyTab? = null

        override fun bind(data: LoyaltyTab) {
            this.buttonType = data
            // Narrow screens and the crowns explanation button take the whole row
            if (this.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams = this.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = shouldBeFullSpan || this.buttonType == LoyaltyTab.HOW_CROWNS_WORK
                this.itemView.layoutParams = layoutParams
            }

            // The Triple holds, in order, the value text, the title text and the icon. The when
            // has no else branch, so it must cover every tab.
            val config: Triple<Int, Int, Int> = when (data) {
                LoyaltyTab.PERSONAL_COUPONS -> Triple(
                    R.string.loyalty_tab_my_coupons,
                    R.string.loyalty_portal_title,
                    R.drawable.ic_coupon
                )

                LoyaltyTab.MY_CHALLENGES -> Triple(
                    R.string.loyalty_tab_my_challenges,
                    R.string.loyalty_portal_my_challenges_title,
                    R.drawable.ic_challenges
                )

                LoyaltyTab.HOW_CROWNS_WORK -> Triple(
                    R.string.loyalty_tab_how_it_works,
                    R.string.loyalty_portal_about,
                    R.drawable.ic_information
                )
            }
            this.binding.valueText.setText(config.first)
            this.binding.titleText.setText(config.second)
            this.binding.iconImage.setImageResource(config.third)
        }

        /**
         * Compares the whole display width from system resources, not the window, against 360 dp
         * converted by DisplayUnits. A width exactly at the threshold counts as narrow.
         */
        private val shouldBeFullSpan: Boolean
            get() = Resources.getSystem().getDisplayMetrics().widthPixels <= DisplayUnits.dpToPxRounded(
                360
            )
    }
}

/*
 * Supplies the rows of a challenge progress strip, one for each position from 0 to lastIndex, each
 * styled by its role. getItemViewType gives each position a DishType as an ordinal,
 * onCreateViewHolder turns that ordinal back into a holder subclass, and onBindViewHolder lets the
 * holder style itself for its position. RecyclerView reuses holders only within one view type, so
 * each subclass has to undo only its own changes. The active and default holders do this through
 * resetSubtitle before they may mark the final challenge.
 */
package ru.welnonix.feature.loyalty.challenge.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.welnonix.R
import ru.welnonix.databinding.ItemChallengeProgressRecycleBinding

class ChallengeProgressAdapter(
    private val dishImageUrl: String,
    private val activeCount: Int,
    private val lastIndex: Int,
) : RecyclerView.Adapter<ChallengeProgressAdapter.ChallengeDishHolder>() {

    /**
     * Ordinals serve as view types, so getItemViewType and onCreateViewHolder both depend on this
     * order.
     */
    enum class DishType {
        BONUS, ACTIVE, DEFAULT,
    }

    abstract class ChallengeDishHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        val binding by viewBinding(ItemChallengeProgressRecycleBinding::bind)

        abstract fun bind(position: Int)

        /**
         * Captured once from the freshly inflated layout, before any bind changes it; binding is
         * declared above, so it is ready when these initializers run.
         */
        private val defaultSubtitleText = binding.subtitleText.text
        private val defaultSubtitleBackground = binding.subtitleText.background

        /** Undoes the final-challenge label of an earlier bind, as holders are reused for other positions. */
        fun resetSubtitle() {
            binding.subtitleText.text = defaultSubtitleText
            binding.subtitleText.background = defaultSubtitleBackground
        }

        /**
         * Loads the drawable through the item view's resources without a theme.
         */
        fun getDrawableRes(resId: Int): Drawable =
            itemView.context.resources.getDrawable(resId, null)
    }

    class ActiveDishHolder(
        itemView: View,
        dishImageUrl: String,
        private val activeCount: Int,
    ) :
        ChallengeDishHolder(itemView) {

        override fun bind(position: Int) {
            binding.frame.background = getDrawableRes(R.drawable.challenge_dish_background)
            binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ru.welnonix.core.res.R.color.order_status_progress_color
                )
            )
            binding.iconView.visibility = View.VISIBLE
            resetSubtitle()

            // Here activeCount holds the adapter's lastIndex, so the label goes on every position
            // from lastIndex - 1 upward; with lastIndex 5 that means position 4 and later.
            if (position >= activeCount - 1) {
                binding.subtitleText.text = itemView.context.getText(R.string.final_challenge)
                binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ru.welnonix.core.res.R.color.status_finished_badge
                    )
                )
                binding.subtitleText.background = ColorDrawable(Color.TRANSPARENT)
            }
        }
    }

    class BonusDishHolder(
        itemView: View,
        dishImageUrl: String,
    ) :
        ChallengeDishHolder(itemView) {

        /**
         * The bonus row shows its title and hides its subtitle; it needs no reset, as this holder
         * only ever binds the bonus type.
         */
        override fun bind(position: Int) {
            binding.frame.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.gift_dish_background)
            binding.titleText.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.GONE
        }
    }

    class DefaultDishHolder(
        itemView: View,
        dishImageUrl: String,
        private val activeCount: Int,
    ) :
        ChallengeDishHolder(itemView) {

        override fun bind(position: Int) {
            binding.frame.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.challenge_default_background)
            binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ru.welnonix.core.res.R.color.default_dish_order_status
                )
            )
            binding.badgeIcon.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    ru.welnonix.core.res.R.color.default_dish_order_status
                )
            )
            resetSubtitle()

            // The threshold uses lastIndex, as in the active holder: with lastIndex 5 and
            // activeCount 3, default positions 3 and 4 exist and only 4 is labeled final.
            if (position >= activeCount - 1) {
                binding.subtitleText.text = itemView.context.getText(R.string.final_challenge)
                binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ru.welnonix.core.res.R.color.status_finished_badge
                    )
                )
                binding.subtitleText.background = ColorDrawable(Color.TRANSPARENT)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ChallengeDishHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.item_challenge_progress_recycle, parent, false).run {
            when (DishType.values()[viewType]) {
                DishType.BONUS -> BonusDishHolder(this, dishImageUrl)
                // The active and default holders both receive lastIndex as their activeCount
                // argument, and that value sets where their final-challenge label starts.
                DishType.ACTIVE -> ActiveDishHolder(this, dishImageUrl, lastIndex)
                else -> DefaultDishHolder(this, dishImageUrl, lastIndex)
            }
        }


    /**
     * Positions run from 0 to lastIndex inclusive, so lastIndex 5 gives 6 rows and lastIndex -1
     * gives none.
     */
    override fun getItemCount() =
        lastIndex + 1

    // The last item is always the bonus dish
    override fun getItemViewType(position: Int): Int =
        when {
            position == itemCount - 1 -> DishType.BONUS
            // The bonus check comes first, so with lastIndex 5 and activeCount 3, positions 0 to 2
            // are active, 3 and 4 default and 5 bonus; even when activeCount covers every row, the
            // last row is still bonus.
            position <= activeCount - 1 -> DishType.ACTIVE
            else -> DishType.DEFAULT
        }.ordinal

    /**
     * All styling lives in the holder subclass chosen by view type.
     */
    override fun onBindViewHolder(holder: ChallengeDishHolder, position: Int) {
        holder.bind(position)

    }
}

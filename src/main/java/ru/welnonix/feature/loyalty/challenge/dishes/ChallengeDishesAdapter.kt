/*
 * Shows challenge dishes as a RecyclerView list. showItems appends DishItem entries and redraws
 * the whole list. refreshItem changes the count on matching dishes in place and redraws only those
 * rows. Each holder fills in the dish name, a price title that depends on whether the dish is in
 * the cart, and an image loaded with Glide. Taps are sent to the DishClickListener given to the
 * adapter's constructor, which every holder shares.
 */
package ru.welnonix.feature.loyalty.challenge.dishes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ru.welnonix.R
import ru.welnonix.common.ui.target.PlaceholderTarget
import ru.welnonix.databinding.ItemChallengeDishBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.util.ModelUtil

class ChallengeDishesAdapter(
        private val clickListener: DishClickListener
) : RecyclerView.Adapter<ChallengeDishesAdapter.ChallengeDishesHolder>() {

    /**
     * Backing list for every row. It only grows through showItems, and refreshItem edits the dish
     * objects inside it.
     */
    private val models: MutableList<ChallengeDishesPresenter.DishItem> = mutableListOf()

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: ChallengeDishesHolder, position: Int) {
        holder.bind(models[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeDishesHolder =
            ChallengeDishesHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(
                                    R.layout.item_loyalty_good,
                                    parent,
                                    false
                            ),
                    clickListener
            )


    /**
     * Scans every row rather than stopping at the first match, so if one id appears several times,
     * each of those rows gets the count and is redrawn.
     */
    fun refreshItem(id: IId, count: Int) {
        models.forEachIndexed { index, dish ->
            if (dish.dish.id == id) {
                // Writes the count onto the shared dish object, so whoever else holds that dish
                // sees the new value too.
                dish.dish.count = count
                notifyItemChanged(index)
            }
        }
    }

    class ChallengeDishesHolder(
            itemView: View,
            private val clickListener: DishClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is built from this holder's itemView, so its views are the ones inflated in
         * onCreateViewHolder.
         */
        private val binding: ItemChallengeDishBinding by viewBinding {
            ItemChallengeDishBinding.bind(it.itemView)
        }

        fun bind(item: ChallengeDishesPresenter.DishItem) {

            binding.apply {
                captionText.text = item.dish.name
                // Picks the title format from the inCart flag. Both formats take the price, with
                // thousands separators added by ModelUtil, as their argument.
                titleText.text = itemView.context.getString(
                        if (item.inCart) R.string.fragment_loyalty_already_in_cart else R.string.fragment_loyalty_mix_and_match_title,
                        ModelUtil.getThousandsSeparatedString(item.dish.price.formattedActualPriceAsString)
                )
                // Clears the picture a recycled holder showed for its previous row before the new
                // load begins.
                challengeGoodImage.setImageDrawable(null)
                Glide
                        .with(itemView.context)
                        .load(item.dish.imageUrl)
                        .placeholder(R.drawable.ic_order_placeholder)
                        .error(R.drawable.ic_order_placeholder)
                        .transform(RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.common_corner_radius)))
                        .into(PlaceholderTarget(challengeImagePlaceholder, challengeGoodImage))

                // A tap on the whole row and a tap on the action button go to different listener
                // methods.
                container.setOnClickListener { clickListener.onDishAddClick(item.dish) }
                actionButton.setOnClickListener { clickListener.onDishClick(item.dish) }
            }

        }

    }

    interface DishClickListener {
        fun onDishClick(dish: IDish)

        fun onDishAddClick(dish: IDish)
    }

    /**
     * Adds to the rows already shown instead of replacing them, then redraws everything. Two calls
     * show both lists one after the other.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showItems(dishes: List<ChallengeDishesPresenter.DishItem>) {
        this.models.addAll(dishes)
        notifyDataSetChanged()
    }

}

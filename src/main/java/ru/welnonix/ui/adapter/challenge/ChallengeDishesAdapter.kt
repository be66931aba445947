/*
 * Lists the dishes for a challenge with a count stepper on each row, and forwards taps on the row,
 * minus and plus to a DishClickListener. The adapter does not change counts on a tap. Counts
 * change only through refreshItem, which writes the new count onto matching dishes and redraws
 * those rows. Each bind enables minus only above the dish's initial count and plus only below its
 * maximum.
 */
package ru.welnonix.ui.adapter.challenge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.domain.model.common.IId
import ru.welnonix.mvp.presenter.challenge.ChallengeDishesPresenter
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.view.SquareToggleButton

class ChallengeDishesAdapter(private val clickListener: DishClickListener) :
    RecyclerView.Adapter<ChallengeDishesAdapter.DishHolder>() {

    /**
     * Holds MenuDish wrappers whose dish objects refreshItem mutates in place.
     */
    private var models: MutableList<ChallengeDishesPresenter.MenuDish> = mutableListOf()

    override fun getItemCount(): Int = models.size

    fun refreshItem(id: IId, count: Int) {
        // Every item whose dish id equals id is updated and redrawn, so duplicates all change. If
        // nothing matches, the list is left untouched.
        models.forEachIndexed { index, item ->
            if (item.dish.id == id) {
                item.dish.count = count
                notifyItemChanged(index)
            }
        }
    }

    fun showItems(dishes: List<ChallengeDishesPresenter.MenuDish>) {
        // Appends to the current items rather than replacing them, so a second call adds its
        // dishes after those already shown.
        models.addAll(dishes)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DishHolder, position: Int) {
        holder.bind(models[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DishHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_challenge_item, parent, false)
        return DishHolder(view, clickListener)
    }

    class DishHolder(itemView: View, private val listener: DishClickListener) :
        RecyclerView.ViewHolder(itemView) {

        private val itemArea: View = itemView.findViewById(R.id.itemArea)
        private val image: ImageView = itemView.findViewById(R.id.image)
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val costView: TextView = itemView.findViewById(R.id.cost)
        private val minus: SquareToggleButton = itemView.findViewById(R.id.decrement)
        private val countView: TextView = itemView.findViewById(R.id.count)
        private val plus: SquareToggleButton = itemView.findViewById(R.id.increment)
        private val minusArea: View = itemView.findViewById(R.id.decrementArea)
        private val plusArea: View = itemView.findViewById(R.id.incrementArea)

        fun bind(model: ChallengeDishesPresenter.MenuDish) {
            nameView.text = model.dish.name
            // The formatted actual price is parsed back through ModelUtil and formatted again for
            // display.
            val actualPrice = ModelUtil.parsePrice(model.dish.price.formattedActualPriceAsString)
            costView.text = ModelUtil.formatPrice(actualPrice)
            Glide
                    .with(itemView.context)
                    .load(model.dish.imageUrl)
                    .placeholder(R.drawable.product_placeholder_large)
                    .error(R.drawable.product_placeholder_large)
                    .transform(RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.radius_mds)))
                    .into(image)

            // The stepper is bounded by initCount below and maxCount above. For example, initCount
            // 1, count 1 and maxCount 3 leave minus disabled and plus enabled. Each button and its
            // touch area are toggled together, and a disabled area does not fire its click
            // listener.
            minus.isEnabled = model.dish.count > model.initCount
            minusArea.isEnabled = model.dish.count > model.initCount
            plus.isEnabled = model.dish.count < model.dish.maxCount
            plusArea.isEnabled = model.dish.count < model.dish.maxCount

            countView.text = model.dish.count.toString()
            // Listeners are set again on every bind, so a reused holder reports the dish it now
            // shows.
            itemArea.setOnClickListener { listener.onDishClick(model.dish) }
            minusArea.setOnClickListener { listener.onMinusClick(model.dish) }
            plusArea.setOnClickListener { listener.onPlusClick(model.dish) }
        }
    }

    /**
     * Each callback receives the dish itself rather than a position.
     */
    interface DishClickListener {
        fun onDishClick(dish: IDish)
        fun onMinusClick(dish: IDish)
        fun onPlusClick(dish: IDish)
    }
}

/*
 * Renders the crown-spending block from a SpendsCrownState. Data shows a title with the
 * highlighted crown remainder, then a list with a fixed action row followed by one row per dish.
 * Loading shows the shimmer instead of the title and a single placeholder row. Row callbacks go to
 * the two public listener properties.
 */
package ru.welnonix.feature.cart.my_order.spends_crown

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.items.ActionButtonController
import app.ui.items.DishItemController2
import app.ui.items.PlaceholderController
import app.ui.binding.ShimmerListBinding
import app.dish.crowns.CrownsDish
import ru.welnonix.R
import ru.welnonix.domain.model.common.IId

@StabilityInferred(parameters = 0)
class SpendsCrownBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Gets the dish id and the added flag from a dish row. While this is null, those events are
     * dropped.
     */
    var onAddDishesClickListener: ((IId, Boolean) -> Unit)? = null
    var onAllDishesClickListener: (() -> Unit)? = null

    private val binding = ShimmerListBinding.inflate(LayoutInflater.from(context), this)
    private val easyAdapter = EasyAdapter()

    /**
     * The lambda reads the listener only when it runs, so the property can be assigned after
     * construction.
     */
    private val allDishesController = ActionButtonController { onAllDishesClickListener?.invoke() }
    private val dishesController = DishItemController2 { dishId, isAdded ->
        onAddDishesClickListener?.invoke(dishId, isAdded)
    }
    private val skeletonController = PlaceholderController()

    init {
        orientation = VERTICAL
        // The adapter is attached once. Each render replaces its whole item list.
        binding.itemsRecyclerView.adapter = easyAdapter
    }

    private fun renderDishesList(dishes: List<CrownsDish>) {
        // The action row always comes first, followed by the dishes in the given order. An empty
        // dish list leaves only the action row.
        val items = ItemList.create()
        items.add(allDishesController)
        items.addAll(dishes, dishesController)
        easyAdapter.setItems(items)
    }

    private fun renderDishesShimmerLoading() {
        easyAdapter.setItems(ItemList.create().add(skeletonController))
    }

    private fun renderRemainder(remainderCrowns: Long) {
        with(binding) {
            // Sets visibility opposite to renderTitleShimmerLoading.
            categoryTitle.isVisible = true
            shimmer.isVisible = false

            // The first format argument is the count. The second is the plural word, chosen by the
            // same count.
            val headerString = context.getString(
                R.string.your_order__crowns_카하_title,
                remainderCrowns,
                context.resources.getQuantityString(
                    R.plurals.common__말_crown_plurals,
                    remainderCrowns.toInt()
                )
            )

            // Highlight the crown count inside the title
            val colorKeyword = SpannableString(headerString)
            // Finds the first occurrence of the count's digits. For a remainder of 25, the orange
            // span covers the two characters where "25" first appears.
            val textWithIdIndex = colorKeyword.indexOf(remainderCrowns.toString())
            val textWithIdLength = remainderCrowns.toString().length

            colorKeyword.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)),
                textWithIdIndex,
                textWithIdIndex + textWithIdLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            categoryTitle.text = colorKeyword
        }
    }

    private fun renderTitleShimmerLoading() {
        with(binding) {
            shimmer.isVisible = true
            categoryTitle.isVisible = false
        }
    }

    fun bindData(state: SpendsCrownState) {
        when (state) {
            is SpendsCrownState.Data -> {
                // Both the title and the list are updated in each state, so no leftover loading
                // visuals remain.
                renderRemainder(state.remainderCrowns)
                renderDishesList(state.dishes)
            }
            is SpendsCrownState.Loading -> {
                renderTitleShimmerLoading()
                renderDishesShimmerLoading()
            }
        }

    }
}

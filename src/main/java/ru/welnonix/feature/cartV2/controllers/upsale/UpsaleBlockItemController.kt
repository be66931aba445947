/*
 * Builds the horizontal upsell carousel shown as one row of the cart list. The outer controller
 * binds a list of CartItemUi together with a loading flag. Its Holder owns an inner EasyAdapter,
 * and on each bind it switches that adapter between a shimmer placeholder and one card per item.
 * The cards come from UpsaleItemController, wired to the same onClick.
 */
package ru.welnonix.feature.cartV2.controllers.upsale

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.list.ContentItemController
import cart.CartItemUi
import app.ui.alignment.OffsetSpec
import extensions.dpToPxRounded
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import ru.welnonix.databinding.ItemCartUpsalesBlockBinding
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator

internal class UpsaleBlockItemController(
    private val onClick: (CartItemUi) -> Unit,
) : DoubleBindableItemController<List<CartItemUi>, Boolean, UpsaleBlockItemController.Holder>() {

    override fun viewType(): Int = typeId

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(parent)

    /**
     * The id ignores both arguments, so the loading and loaded states count as the same outer row.
     */
    override fun getItemId(firstData: List<CartItemUi>, isLoading: Boolean): String =
        className

    /**
     * Declared inner so the Holder's UpsaleItemController can reuse the outer controller's
     * onClick.
     */
    inner class Holder(
        parent: ViewGroup,
    ) : DoubleBindableViewHolder<List<CartItemUi>, Boolean>(parent, ru.welnonix.R.layout.item_cart_upsales_block) {

        private val binding: ItemCartUpsalesBlockBinding by viewBinding(ItemCartUpsalesBlockBinding::bind)

        private val horizontalCarouselShimmerItemController = ContentItemController()
        private val upsaleItemController = UpsaleItemController(onClick)

        private val easyAdapter = EasyAdapter()

        init {
            binding.recyclerView.apply {
                adapter = easyAdapter
                itemAnimator = DefaultItemAnimator().apply {
                    // With change animations off, an in-place update of a card is not cross-faded.
                    supportsChangeAnimations = false
                }
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                val spec = OffsetSpec(
                    12.dpToPxRounded(),
                    12.dpToPxRounded(),
                    8.dpToPxRounded(),
                )

                // The offset decoration is keyed only on the upsale card view type, so the shimmer
                // item gets none of this spacing.
                addItemDecoration(
                    Decorator.Builder().offset(upsaleItemController.viewType() to spec).build()
                )
            }
        }

        override fun bind(list: List<CartItemUi>, isLoading: Boolean): Unit = with(binding.recyclerView) {
            // Update the items only once the running item animations have finished
            post {
                // post defers the work past the current layout pass. isRunning with a listener
                // then runs the block at once if no animation is running, or when the running ones
                // finish.
                itemAnimator?.isRunning {
                    // While loading, the list holds only the shimmer and the passed list is
                    // ignored. Otherwise it holds one card per CartItemUi, so an empty list with
                    // isLoading false clears the carousel.
                    val state = ItemList.create()
                        .addIf(isLoading, horizontalCarouselShimmerItemController)
                        .addAllIf(!isLoading, list, upsaleItemController)

                    easyAdapter.setItems(state)
                }
            }
        }
    }

    companion object {
        private val className = UpsaleBlockItemController::class.java.simpleName
        /**
         * The view type is the hash of the same simple class name that getItemId returns.
         */
        val typeId = className.hashCode()
    }
}

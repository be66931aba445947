/*
 * Renders a dismissible offer card with an image and a title. The action button tap is forwarded
 * with the bound offer, and the close tap is forwarded with no arguments. Click listeners are set
 * once per holder and read the last bound state.
 */
package ru.welnonix.feature.menu.list.controllers

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.ui.binding.ShimmerCardBinding6 as ItemMenuCrownsDishOfferBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.offers.CrownsDishOffer
import ru.welnonix.feature.menu.list.items.CrownsDishOfferState.SuccessCrownsDishOfferState
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class CrownsDishOfferController(
    private val onButtonClick: (CrownsDishOffer) -> Unit,
    private val onCloseClick: () -> Unit,
) : BindableItemController<SuccessCrownsDishOfferState, CrownsDishOfferController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    /**
     * Every item gets the same id, the class hash, so two such rows in one list would share an id.
     */
    override fun getItemId(data: SuccessCrownsDishOfferState) =
        CrownsDishOfferController::class.java.hashCode()

    inner class Holder(
        parent: ViewGroup,
    ) : BindableViewHolder<SuccessCrownsDishOfferState>(parent, R.layout.item_menu_crowns_dish_offer) {

        private val binding: ItemMenuCrownsDishOfferBinding by viewBinding(ItemMenuCrownsDishOfferBinding::bind)

        // Holds the most recent bind for the listeners; before the first bind, or while the offer
        // is null, the action button does nothing.
        private var data: SuccessCrownsDishOfferState? = null

        init {
            binding.actionButton.setOnClickListener {
                data?.offer?.let {
                    onButtonClick(it)
                }
            }

            binding.imageButton.setOnClickListener {
                onCloseClick()
            }
        }

        override fun bind(data: SuccessCrownsDishOfferState) {
            this.data = data

            // The URL may be null and is wrapped in ImageRequest; ShimmerTarget receives both the
            // image view and the shimmer layout.
            Glide.with(binding.image.context)
                .load(ImageRequest(data.offer?.imageUrl))
                .into(
                    ShimmerTarget(
                        binding.image,
                        binding.shimmerLayout,
                    )
                )

            binding.subtitle.text = data.offer?.title
        }
    }
}

/*
 * Binds SBP bank rows in an EasyAdapter list, each showing the bank icon, title and a radio
 * button, and reports taps through onClick. Rows are identified by bank, and their hash is only
 * the selection flag. The adapter therefore treats a row as changed only when isSelected flips,
 * not when the title or image URL of the same bank changes.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.controller

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.ViewTarget
import outline.OutlineProvider
import ru.welnonix.R
import ru.welnonix.databinding.ItemSbpBankV2Binding
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.util.createShimmerDrawable
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import sbpbank.SbpBankListItem

class SbpBankItemController(
    private val onClick: (SbpBankListItem.SbpBankUiItem) -> Unit
) : BindableItemController<SbpBankListItem.SbpBankUiItem, SbpBankItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    override fun getItemHash(data: SbpBankListItem.SbpBankUiItem): Any = data.isSelected

    override fun getItemId(data: SbpBankListItem.SbpBankUiItem): SbpBank = data.bank

    inner class Holder(
        parent: ViewGroup
    ) : BindableViewHolder<SbpBankListItem.SbpBankUiItem>(parent, R.layout.item_sbp_bank_v2) {

        /**
         * Stays null until the first bind, so a tap on an unbound row calls nothing. After that it
         * holds the last bound item, which the click listener forwards.
         */
        private var item: SbpBankListItem.SbpBankUiItem? = null
        private val binding: ItemSbpBankV2Binding by viewBinding()

        init {
            // Together with clipToOutline, this clips the loaded image and its placeholder to the
            // shape given by OutlineProvider. It is set once per holder rather than on every bind.
            binding.iconView.outlineProvider = OutlineProvider
            binding.iconView.clipToOutline = true

            binding.root.setOnClickListener {
                item?.also(onClick)
            }
        }

        /**
         * Shows a shimmer placeholder built from the theme's surface colors while loading, and
         * falls back to no_bank_card if the load fails. Glide replaces any earlier request on the
         * same view, so a recycled row does not show the previous bank's icon. The returned target
         * is not used by bind.
         */
        private fun renderIcon(imageUrl: String): ViewTarget<ImageView, Drawable> {
            return Glide.with(itemView.context)
                .load(imageUrl)
                .placeholder(
                    createShimmerDrawable(
                        itemView.context.getMaterialAttrColor(R.attr.colorSurface),
                        itemView.context.getMaterialAttrColor(R.attr.colorOnSurfaceVariant),
                    ),
                )
                .error(R.drawable.no_bank_card)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.iconView)
        }

        private fun renderRb(isSelected: Boolean) {
            binding.radioButton.isChecked = isSelected
        }

        private fun renderTitle(title: String) {
            binding.labelText.text = title
        }

        override fun bind(item: SbpBankListItem.SbpBankUiItem) {
            renderIcon(item.imageUrl)
            renderTitle(item.title)
            renderRb(item.isSelected)

            // Stored after rendering so that the click listener always forwards the item currently
            // shown in this row.
            this.item = item
        }
    }
}

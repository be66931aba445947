/*
 * Shows coupon assembly groups in a RecyclerView, one row per group. ListAdapter diffs each new
 * list through CouponAssemblyGroupDiffCallback. Each bound row shows the group's selected dish:
 * name, image, extra price, modifiers, and a change button with the count of replacement dishes.
 * Tapping a row or its edit icon passes the group id (and the selected dish id) to the callbacks
 * given to the constructor.
 */
package ru.welnonix.feature.coupon_assembly.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import app.extensions.getColor
import app.extensions.getDrawable
import app.extensions.getFormattedString
import app.extensions.getString
import coupon.assembly.ui.CouponAssemblyGroupUi
import ru.welnonix.R
import app.ui.binding.IconTextItemBinding
import ru.welnonix.databinding.ItemCouponAssemblyGroupBinding
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.util.extension.SPACE
import ru.welnonix.util.extension.colorize
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

class CouponAssemblyAdapter(
    private val onChangeDishClick: (groupId: Long) -> Unit,
    private val onOpenDetailsClick: (groupId: Long, selectedDishId: Long) -> Unit
) : ListAdapter<CouponAssemblyGroupUi, CouponAssemblyAdapter.CouponAssemblyGroupViewHolder>(
    CouponAssemblyGroupDiffCallback()
) {

    /**
     * Listeners are set once, in init, and read the `group` field when clicked. A recycled holder
     * therefore reports whichever group was bound last.
     */
    inner class CouponAssemblyGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding by viewBinding(ItemCouponAssemblyGroupBinding::bind)
        /**
         * Set by bind; it must be assigned before any click or loadImage call, or access throws.
         */
        private lateinit var group: CouponAssemblyGroupUi

        init {
            binding.root.setOnClickListenerWithDebounce {
                onChangeDishClick(group.id)
            }
            binding.editDishIv.setOnClickListenerWithDebounce {
                onOpenDetailsClick(
                    group.id,
                    group.selectedDish.id
                )
            }

        }

        /**
         * Order matters: `group` is assigned first because loadImage reads it. setViewsState runs
         * after the init listener is set, so its isClickable value is not overridden by that
         * listener.
         */
        fun bind(data: CouponAssemblyGroupUi) {
            this.group = data
            binding.detailsText.text = data.selectedDish.name
            binding.changeDishBtn.text = getBtnText(data.countDishForReplacement)
            // Sets the base color; the spans from getBtnText still color each part of the text
            // separately.
            binding.changeDishBtn.setTextColor(getColor(R.color.text_orange))
            binding.extraPriceTv.text = getFormattedString(
                R.string.coupon_assembly_add_price,
                data.addPrice.actualPriceAsString
            )
            setViewsState(data)
            addModifiers(data.selectedDish.selectedModifiers)
            loadImage()
        }

        private fun setViewsState(group: CouponAssemblyGroupUi) {
            // The extra price shows only when positive, for example 50 shows it and 0 hides it.
            binding.extraPriceTv.isVisible = group.addPrice.actualPriceAsLong > 0
            binding.editDishIv.isVisible = group.selectedDish.hasModifiers
            binding.changeDishBtn.isVisible = group.isModifiable
            // Non-modifiable groups ignore row taps, since the root click is what calls
            // onChangeDishClick.
            binding.root.isClickable = group.isModifiable
        }

        private fun addModifiers(modifiers: List<IModifier>?) {
            // Clears views from an earlier bind of this recycled holder; without this, modifier
            // rows would pile up. A null list leaves the container empty.
            binding.selectedDishModifiersLl.removeAllViews()
            if (modifiers == null) return
            modifiers.forEach { modifier ->
                val modifierView = IconTextItemBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.selectedDishModifiersLl,
                    false
                )
                // Every modifier that is not optional counts as added
                val modifierIsAdded =
                    modifier.commodityGroupType.toOldModifierType() != ModifierGroup.ModifierType.OPTIONAL
                // Added modifiers show name and count, for example name and 2; other modifiers
                // show the name only.
                modifierView.titleText.text =
                    getModifierString(modifierIsAdded, modifier.name, modifier.count)
                modifierView.iconImage.setImageDrawable(getModifierSign(modifierIsAdded))
                binding.selectedDishModifiersLl.addView(modifierView.root)
                // Visibility is only ever set to true here, and only once at least one modifier
                // view has been added.
                binding.selectedDishModifiersLl.isVisible = true
            }
        }

        private fun loadImage() {
            // Loads the selected dish image into the badge, showing the rounded placeholder until
            // it arrives.
            Glide.with(itemView.context)
                .load(group.selectedDish.imageUrl)
                .placeholder(R.drawable.shape_button_rounded_rect_bg)
                .into(binding.badgeImage)
        }

        /**
         * Builds the label from the orange action text, a space, then the gray dish count. For
         * example, dishCount 3 gives the change text followed by the count text formatted with 3.
         */
        private fun getBtnText(dishCount: Int): SpannableStringBuilder {
            val actionBtnText = getString(R.string.coupon_assembly_change_item)
                .colorize(R.color.text_orange, itemView.context)
            val dishCountText = getFormattedString(
                R.string.coupon_assembly_dish_count,
                dishCount
            )
                .colorize(R.color.text_gray, itemView.context)
            return SpannableStringBuilder()
                .append(actionBtnText)
                .append(String.SPACE)
                .append(dishCountText)
        }

        /**
         * A plus icon for added modifiers, a minus icon for others.
         */
        private fun getModifierSign(isAdded: Boolean) = if (isAdded) {
            getDrawable(R.drawable.ic_plus)
        } else {
            getDrawable(R.drawable.ic_minus)
        }

        private fun getModifierString(
            isAdded: Boolean,
            modifierName: String,
            modifierCount: Int
        ): String {
            return if (isAdded) {
                getFormattedString(
                    R.string.coupon_assembly_modifier_name_int,
                    modifierName,
                    modifierCount
                )
            } else {
                modifierName
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponAssemblyGroupViewHolder {
        // Inflates without attaching to the parent; RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_coupon_assembly_group,
                parent,
                false
            )
        return CouponAssemblyGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponAssemblyGroupViewHolder, position: Int) {
        // Takes the item from ListAdapter's current list, which diffing keeps up to date.
        val item = getItem(position)
        holder.bind(item)
    }
}

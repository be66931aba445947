/*
 * Inflates a stats row and fills it from one IModifier, choosing the layout by the modifier's
 * commodity group type once it is mapped to the older ModifierType. Optional modifiers get a
 * circle icon and only the total. Every other modifier also shows its unit price and count.
 */
package ru.welnonix.feature.order.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.welnonix.R
import app.ui.binding.StatsRowBinding
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.util.extension.getString

class ModifierViewHolder(parent: ViewGroup) {
    val binding = StatsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    fun bind(modifier: IModifier) {
        binding.firstValueTextView.setText(modifier.name)
        // For an optional modifier this branch leaves secondValueTextView and
        // stageCompleteTextView as they are, so they keep whatever text they already had.
        if (modifier.commodityGroupType.toOldModifierType() == ModifierGroup.ModifierType.OPTIONAL) {
            binding.ivStageTopImage.setImageResource(R.drawable.modifier_option_circle_light)
        } else {
            binding.ivStageTopImage.setImageResource(R.drawable.ic_modifier_default)
            binding.secondValueTextView.setText(
                binding.root.getString(
                    R.string.order_detail_stutus_price_format,
                    modifier.price.getFormattedActualPriceAsString(1)
                )
            )
            binding.stageCompleteTextView.setText(
                binding.root.getString(R.string.multiply_base_string, modifier.count.toString())
            )
        }
        // Both branches reach this line, so the total from getTotalPrice is shown for every
        // modifier.
        binding.stageVotedTextView.setText(
            binding.root.getString(
                R.string.order_detail_stutus_price_format,
                modifier.getTotalPrice().getFormattedActualPriceAsString()
            )
        )
    }
}

/*
 * Renders one debug row per DebugFeatureInfo in an EasyAdapter list, using the feature type as the
 * row's identity. The holder shows the manual-mode checkbox only when the feature is not limited
 * to manual mode, and shows the enable switch when manual mode is either the only option or
 * currently on. Clicks never update the data here; they pass the feature type and the negated
 * bound value to the constructor callbacks, and the next bind overwrites whatever the views show.
 */
package ru.welnonix.feature.debug.toggle_feature.controllers

import android.view.View
import android.view.ViewGroup
import ru.welnonix.R
import ru.welnonix.databinding.ItemDebugFeatureBinding
import ru.welnonix.domain.model.debug.toggle_feature.DebugFeatureInfo
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class DebugFeatureController(
    private val onChangeManualModeState: (FeatureType, Boolean) -> Unit,
    private val onChangeFeatureEnabled: (FeatureType, Boolean) -> Unit
) : BindableItemController<DebugFeatureInfo, DebugFeatureController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * Rows with the same feature type count as the same item across list updates, so each feature
     * type should appear once per list.
     */
    override fun getItemId(data: DebugFeatureInfo): FeatureType {
        return data.featureType
    }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DebugFeatureInfo>(
        parent,
        R.layout.item_debug_feature
    ) {
        private val binding = ItemDebugFeatureBinding.bind(itemView)

        override fun bind(data: DebugFeatureInfo) {
            binding.apply {
                // Turns the enum name into a readable title, for example NEW_CHECKOUT_FLOW becomes
                // NEW CHECKOUT FLOW.
                tvFeatureTitle.text = data.featureType.name.replace("_", " ")
                manualModeCheckbox.visibility =
                    if (data.isOnlyManualModeAvailable.not()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Manual-only features always show the switch; the others show it only while
                // manual mode is on, so with manual mode off the switch is hidden.
                activateNewFeatureSwitcher.visibility =
                    if (data.isOnlyManualModeAvailable || data.isManualMode) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                manualModeCheckbox.isChecked = data.isManualMode
                activateNewFeatureSwitcher.isChecked = data.isFeatureEnabled
                // Listeners are set again on every bind, so a recycled holder reports the row it
                // currently shows, not an earlier one.
                manualModeCheckbox.setOnClickListener {
                    // Sends the opposite of the bound value rather than reading the view; for
                    // example, isManualMode = true sends false.
                    onChangeManualModeState(data.featureType, !data.isManualMode)
                }
                activateNewFeatureSwitcher.setOnClickListener {
                    onChangeFeatureEnabled(data.featureType, !data.isFeatureEnabled)
                }
            }
        }
    }
}

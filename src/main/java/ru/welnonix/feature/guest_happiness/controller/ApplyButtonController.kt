/*
 * Shows one list row without bound data, inflated from item_button, and forwards each tap on its
 * button to the listener given to the controller.
 */
package ru.welnonix.feature.guest_happiness.controller

import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import android.view.ViewGroup
import app.ui.binding.ButtonBinding
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class ApplyButtonController(private val onApplyButtonClickedListener: () -> Unit) : NoDataItemController<ApplyButtonController.ApplyButtonHolder>() {

    override fun createViewHolder(parent: ViewGroup) =
        ApplyButtonHolder(parent)

    inner class ApplyButtonHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_button) {

        private val binding = ButtonBinding.bind(itemView)

        init {
            // The click handler is attached once when the holder is created, because the row has
            // no data to rebind.
            binding.button.setOnClickListener {
                onApplyButtonClickedListener()
            }
        }
    }
}

/*
 * Shows the order types passed in its arguments as a two-column grid inside a tutorial popup.
 * createTutorialView inflates the layout, and setupTutorialView then reads
 * AvailableOrderTypesArgs, connects the RecyclerView to the EasyAdapter and hands it the list
 * bound to AvailableOrderTypeController.
 */
package ru.welnonix.feature.delivery.widget.order_types

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.PopupAvailableOrderTypesBinding
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup

class AvailableOrderTypesPopup : BaseTutorialPopup() {

    private val binding by viewBinding(PopupAvailableOrderTypesBinding::bind, R.id.available_order_types_root)

    private val availableOrderTypeController = AvailableOrderTypeController()
    private val easyAdapter = EasyAdapter()

    override fun createTutorialView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.popup_available_order_types, container, false)
    }

    override fun setupTutorialView(view: View) {
        val args = extractExtraArgs<AvailableOrderTypesArgs>()
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            adapter = easyAdapter
        }
        // Items are set after the adapter is attached. Each entry of args.orderTypes becomes one
        // cell, and the grid places SPAN_COUNT cells per row, so three types fill two rows.
        easyAdapter.setItems(ItemList.create(args.orderTypes, availableOrderTypeController))
    }

    override fun isFullScreenWidth() = true

    private companion object {
        const val SPAN_COUNT = 2
    }
}

/*
 * Shows a single list row with no data of its own whose tap runs the onClick lambda given to the
 * controller. The holder inflates the show-all-banks layout and binds it through a view binding
 * delegate.
 */
package ru.welnonix.feature.cartV2.payment_method.sbp.select.controller

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemSelectSbpBankShowAllBanksBinding
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

class ShowAllBanksItemController(
    private val onClick: () -> Unit
) : NoDataItemController<ShowAllBanksItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * Declared inner so that each holder can call the enclosing controller's onClick.
     */
    inner class Holder(
        parent: ViewGroup
    ) : BaseViewHolder(parent, R.layout.item_select_sbp_bank_show_all_banks) {

        private val binding: ItemSelectSbpBankShowAllBanksBinding by viewBinding(ItemSelectSbpBankShowAllBanksBinding::bind)

        init {
            // The listener is attached once, when the holder is created, and the debounce wrapper
            // filters out rapid repeat taps.
            binding.root.setOnClickListenerWithDebounce { onClick() }
        }

    }
}

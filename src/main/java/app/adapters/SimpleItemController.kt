package app.adapters

import android.view.ViewGroup
import holders.LayoutViewHolder
import ru.surfstudio.android.easyadapter.controller.NoDataItemController

class SimpleItemController : NoDataItemController<SimpleItemController.SimpleViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder = SimpleViewHolder(parent)

    /**
     * Holder with no bound data; it only inflates the small divider layout.
     */
    class SimpleViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, R.layout.small_divider_item)
}

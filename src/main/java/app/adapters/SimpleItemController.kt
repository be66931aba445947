/*
 * Supplies a list item with no data, whose holder shows the R.layout.small_divider_item layout and
 * has no bind logic of its own.
 */
package app.adapters

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.welnonix.R

class SimpleItemController : NoDataItemController<SimpleItemController.SimpleViewHolder>() {

    /**
     * Called for each new holder, with the parent passed straight through to the holder.
     */
    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder = SimpleViewHolder(parent)

    class SimpleViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.small_divider_item)
}

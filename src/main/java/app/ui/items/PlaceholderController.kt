package app.ui.items

import android.view.ViewGroup
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.d_2
import viewholder.SimpleItemHolder

/**
 * Item with no data and no clicks; it only inflates its layout.
 */
class PlaceholderController : d_2<PlaceholderController.PlaceholderHolder>() {

    override fun createViewHolder(parent: ViewGroup) = PlaceholderHolder(parent)

    inner class PlaceholderHolder(parent: ViewGroup) : SimpleItemHolder(parent, R.layout.item_promotions_shimmer)

}

/*
 * Adds a row with no data and no click handling to an EasyAdapter list; its holder only inflates
 * the item_promotions_shimmer layout.
 */
package app.ui.items

import android.view.ViewGroup
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

class PlaceholderController : NoDataItemController<PlaceholderController.PlaceholderHolder>() {

    override fun createViewHolder(parent: ViewGroup) = PlaceholderHolder(parent)

    inner class PlaceholderHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_promotions_shimmer)

}

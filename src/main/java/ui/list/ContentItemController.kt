/*
 * Easy-adapter controller for rows without data. Each view holder only inflates R.layout.item_list
 * into the parent and has nothing to bind.
 */
package ui.list

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.welnonix.R

class ContentItemController : NoDataItemController<ContentItemController.ContentViewHolder>() {

    override fun createViewHolder(parent: ViewGroup): ContentViewHolder {
        return ContentViewHolder(parent)
    }

    inner class ContentViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_list)
}

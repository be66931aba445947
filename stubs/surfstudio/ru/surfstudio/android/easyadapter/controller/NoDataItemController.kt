// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): controller of rows without data.
package ru.surfstudio.android.easyadapter.controller

import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.item.NoDataItem

abstract class NoDataItemController<H : BaseViewHolder> : BaseItemController<H, NoDataItem<H>>() {

    final override fun bind(holder: H, item: NoDataItem<H>) {
        // Nothing to bind: the holder shows its layout as inflated.
    }

    /**
     * By default all rows of one controller are the same row.
     */
    override fun getItemId(item: NoDataItem<H>): Any? = item.explicitId ?: viewType()

    override fun getItemHash(item: NoDataItem<H>): Any? = viewType()
}

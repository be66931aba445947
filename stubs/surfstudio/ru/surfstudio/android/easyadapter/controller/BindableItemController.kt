// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): controller of rows with one data value.
package ru.surfstudio.android.easyadapter.controller

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.surfstudio.android.easyadapter.item.BindableItem

abstract class BindableItemController<T, H : BindableViewHolder<T>> :
    BaseItemController<H, BindableItem<T, H>>() {

    final override fun bind(holder: H, item: BindableItem<T, H>) {
        holder.bind(item.data)
    }

    final override fun getItemId(item: BindableItem<T, H>): Any? =
        item.explicitId ?: getItemId(item.data)

    final override fun getItemHash(item: BindableItem<T, H>): Any? = getItemHash(item.data)

    /**
     * By default rows with equal data are the same row.
     */
    open fun getItemId(data: T): Any? = data?.hashCode()

    open fun getItemHash(data: T): Any? = data?.hashCode()
}

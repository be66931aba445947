// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): controller of rows with two data values.
package ru.surfstudio.android.easyadapter.controller

import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import ru.surfstudio.android.easyadapter.item.DoubleBindableItem

abstract class DoubleBindableItemController<T1, T2, H : DoubleBindableViewHolder<T1, T2>> :
    BaseItemController<H, DoubleBindableItem<T1, T2, H>>() {

    final override fun bind(holder: H, item: DoubleBindableItem<T1, T2, H>) {
        holder.bind(item.firstData, item.secondData)
    }

    final override fun getItemId(item: DoubleBindableItem<T1, T2, H>): Any? =
        item.explicitId ?: getItemId(item.firstData, item.secondData)

    final override fun getItemHash(item: DoubleBindableItem<T1, T2, H>): Any? =
        getItemHash(item.firstData, item.secondData)

    open fun getItemId(firstData: T1, secondData: T2): Any? =
        31 * (firstData?.hashCode() ?: 0) + (secondData?.hashCode() ?: 0)

    open fun getItemHash(firstData: T1, secondData: T2): Any? =
        31 * (firstData?.hashCode() ?: 0) + (secondData?.hashCode() ?: 0)
}

// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): ordered list of rows given to EasyAdapter.
package ru.surfstudio.android.easyadapter

import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import ru.surfstudio.android.easyadapter.item.BaseItem
import ru.surfstudio.android.easyadapter.item.BindableItem
import ru.surfstudio.android.easyadapter.item.DoubleBindableItem
import ru.surfstudio.android.easyadapter.item.NoDataItem

/**
 * Builder of the adapter content: every add call appends rows in order and returns this list, so
 * calls can be chained.
 */
class ItemList : ArrayList<BaseItem<*>> {

    constructor() : super()

    constructor(items: Collection<BaseItem<*>>) : super(items)

    fun <H : BaseViewHolder> add(controller: NoDataItemController<H>): ItemList {
        add(NoDataItem(controller))
        return this
    }

    fun <T, H : BindableViewHolder<T>> add(data: T, controller: BindableItemController<T, H>): ItemList {
        add(BindableItem(data, controller))
        return this
    }

    fun <T1, T2, H : DoubleBindableViewHolder<T1, T2>> add(
        firstData: T1,
        secondData: T2,
        controller: DoubleBindableItemController<T1, T2, H>
    ): ItemList {
        add(DoubleBindableItem(firstData, secondData, controller))
        return this
    }

    /**
     * Adds a row whose diff identity is [id] instead of the id the controller computes.
     */
    fun <T, H : BindableViewHolder<T>> addWithId(
        id: Any?,
        item: T,
        controller: BindableItemController<T, H>
    ): ItemList {
        add(BindableItem(item, controller).apply { explicitId = id })
        return this
    }

    fun <H : BaseViewHolder> addIf(condition: Boolean, controller: NoDataItemController<H>): ItemList {
        if (condition) add(controller)
        return this
    }

    /**
     * Adds the row when [condition] holds and [data] is present.
     */
    fun <T, H : BindableViewHolder<T>> addIf(
        condition: Boolean,
        data: T?,
        controller: BindableItemController<T, H>
    ): ItemList {
        if (condition && data != null) add(data, controller)
        return this
    }

    /**
     * Adds the row when [condition] holds and both values are present.
     */
    fun <T1, T2, H : DoubleBindableViewHolder<T1, T2>> addIf(
        condition: Boolean,
        firstData: T1?,
        secondData: T2?,
        controller: DoubleBindableItemController<T1, T2, H>
    ): ItemList {
        if (condition && firstData != null && secondData != null) add(firstData, secondData, controller)
        return this
    }

    fun <T, H : BindableViewHolder<T>> addAll(
        data: Collection<T>,
        controller: BindableItemController<T, H>
    ): ItemList {
        data.forEach { add(it, controller) }
        return this
    }

    fun <T1, T2, H : DoubleBindableViewHolder<T1, T2>> addAll(
        firstData: Collection<T1>,
        secondData: T2,
        controller: DoubleBindableItemController<T1, T2, H>
    ): ItemList {
        firstData.forEach { add(it, secondData, controller) }
        return this
    }

    fun <T, H : BindableViewHolder<T>> addAllIf(
        condition: Boolean,
        data: Collection<T>,
        controller: BindableItemController<T, H>
    ): ItemList {
        if (condition) addAll(data, controller)
        return this
    }

    companion object {

        @JvmStatic
        fun create(): ItemList = ItemList()

        @JvmStatic
        fun <H : BaseViewHolder> create(controller: NoDataItemController<H>): ItemList =
            ItemList().add(controller)

        @JvmStatic
        fun <T, H : BindableViewHolder<T>> create(
            data: Collection<T>,
            controller: BindableItemController<T, H>
        ): ItemList = ItemList().addAll(data, controller)
    }
}

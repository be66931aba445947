// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): controller that renders one kind of row.
package ru.surfstudio.android.easyadapter.controller

import android.view.ViewGroup
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.item.BaseItem
import java.util.concurrent.atomic.AtomicInteger

/**
 * Creates the holders of one row kind and binds items to them. Every controller instance is a
 * view type of its own unless [viewType] is overridden.
 */
abstract class BaseItemController<H : BaseViewHolder, I : BaseItem<H>> {

    private val defaultViewType = VIEW_TYPE_COUNTER.incrementAndGet()

    abstract fun createViewHolder(parent: ViewGroup): H

    abstract fun bind(holder: H, item: I)

    /**
     * Identity of the item for diffing: equal ids mean the same row.
     */
    abstract fun getItemId(item: I): Any?

    /**
     * Content of the item for diffing: a changed hash rebinds the row.
     */
    abstract fun getItemHash(item: I): Any?

    open fun viewType(): Int = defaultViewType

    private companion object {
        val VIEW_TYPE_COUNTER = AtomicInteger()
    }
}

// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): holder that shows one data item.
package ru.surfstudio.android.easyadapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Holder that the adapter binds with the data of a [ru.surfstudio.android.easyadapter.item.BindableItem].
 */
abstract class BindableViewHolder<T> : BaseViewHolder {

    constructor(itemView: View) : super(itemView)

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : super(parent, layoutId)

    abstract fun bind(data: T)
}

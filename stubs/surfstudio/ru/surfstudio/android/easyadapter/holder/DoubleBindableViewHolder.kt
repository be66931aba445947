// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): holder that shows a pair of data items.
package ru.surfstudio.android.easyadapter.holder

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Holder that the adapter binds with both values of a
 * [ru.surfstudio.android.easyadapter.item.DoubleBindableItem].
 */
abstract class DoubleBindableViewHolder<T1, T2> : BaseViewHolder {

    constructor(itemView: View) : super(itemView)

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : super(parent, layoutId)

    abstract fun bind(firstData: T1, secondData: T2)
}

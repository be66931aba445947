// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): base view holder of the adapter framework.
package ru.surfstudio.android.easyadapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of an item without data. It is built either around a ready view or by inflating
 * [layoutId] into [parent] (not attached).
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : this(inflate(parent, layoutId))

    internal companion object {

        fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
}

// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): row that carries one data value.
package ru.surfstudio.android.easyadapter.item

import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

class BindableItem<T, H : BindableViewHolder<T>>(
    val data: T,
    override val controller: BindableItemController<T, H>
) : BaseItem<H>(controller)

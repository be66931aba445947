// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): row that carries two data values.
package ru.surfstudio.android.easyadapter.item

import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder

class DoubleBindableItem<T1, T2, H : DoubleBindableViewHolder<T1, T2>>(
    val firstData: T1,
    val secondData: T2,
    override val controller: DoubleBindableItemController<T1, T2, H>
) : BaseItem<H>(controller)

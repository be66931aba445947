// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): row without data.
package ru.surfstudio.android.easyadapter.item

import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

class NoDataItem<H : BaseViewHolder>(
    override val controller: NoDataItemController<H>
) : BaseItem<H>(controller)

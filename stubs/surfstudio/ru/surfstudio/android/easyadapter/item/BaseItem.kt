// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): one row of an ItemList.
package ru.surfstudio.android.easyadapter.item

import androidx.recyclerview.widget.RecyclerView
import ru.surfstudio.android.easyadapter.controller.BaseItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder

/**
 * A row of the list: the controller that renders it plus, in subclasses, its data.
 */
abstract class BaseItem<H : BaseViewHolder>(
    open val controller: BaseItemController<H, out BaseItem<H>>
) {

    /**
     * Adapter position the item was last placed at by [ru.surfstudio.android.easyadapter.EasyAdapter].
     */
    var position: Int = RecyclerView.NO_POSITION
        internal set

    /**
     * Id given explicitly when the item was added; it takes the place of the controller's id.
     */
    internal var explicitId: Any? = null
}

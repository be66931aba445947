package holder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

/**
 * Base holder of the list controllers: inflates [layoutId] into [parent] and binds one [T].
 */
abstract class BaseItemHolder<T>(
    parent: ViewGroup,
    @LayoutRes layoutId: Int
) : BindableViewHolder<T>(parent, layoutId)

package diffutil

import ru.surfstudio.android.easyadapter.ItemList

/**
 * Wrapper for data useful directly after diff calculation.
 */
data class DiffCalculationBundle(
    val items: ItemList,
    val oldItemInfo: List<Any>,
    val newItemInfo: List<Any>,
)

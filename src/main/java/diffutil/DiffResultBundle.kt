/*
 * Pairs a nullable DiffUtil result with its calculation bundle and passes through that bundle's
 * items and new item info.
 */
package diffutil

import ru.surfstudio.android.easyadapter.ItemList
import androidx.recyclerview.widget.DiffUtil

data class DiffResultBundle(
    val diffResult: DiffUtil.DiffResult?,
    val calculationBundle: DiffCalculationBundle,
) {
    val items: ItemList get() = calculationBundle.items
    val newItemInfo: List<Any> get() = calculationBundle.newItemInfo
}

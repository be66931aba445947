package diffutil

import adapter.AdapterStateBuilder

/**
 * Wrapper for data useful directly after diff calculation.
 */
data class DiffCalculationBundle(
    val items: AdapterStateBuilder,
    val oldItemInfo: List<Any>,
    val newItemInfo: List<Any>,
)

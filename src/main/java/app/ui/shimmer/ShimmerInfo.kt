/*
 * Holds shimmer colors together with an integer count; as a plain class, instances compare by
 * identity.
 */
package app.ui.shimmer

import ru.welnonix.common.ui.compose.theme.component.shimmer.ShimmerColors

class ShimmerInfo(
    val appearance: ShimmerColors,
    val count: Int
)

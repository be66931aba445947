/*
 * Supplies Compose previews with ShimmerInfo samples by pairing each of the two entries from
 * ShimmerDefaults with each of three angles.
 */
package ru.welnonix.common.ui.compose.theme.component.shimmer.preview

import app.ui.shimmer.ShimmerInfo
import ru.welnonix.common.ui.compose.theme.component.shimmer.ShimmerDefaults
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class UiKitShimmerPreviewParameterProvider : PreviewParameterProvider<ShimmerInfo>{

    override val values: Sequence<ShimmerInfo>
        get() {
            val viewParams = mutableListOf<ShimmerInfo>()
            val specList = listOf(ShimmerDefaults.defaultSpec, ShimmerDefaults.defaultColors)
            val angleList = listOf(0, 45, 90)
            // Spec is the outer loop, so the order is the first entry at 0, 45 and 90, then the
            // second at the same angles: six values in all.
            specList.forEach { spec ->
                angleList.forEach { angle ->
                    viewParams.add(ShimmerInfo(spec, angle))
                }
            }
            return viewParams.asSequence()
        }
}

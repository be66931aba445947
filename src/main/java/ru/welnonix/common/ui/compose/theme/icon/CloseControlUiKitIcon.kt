/*
 * Builds a round close icon as an ImageVector: a filled circle in the background color, with an
 * X-shaped cross in the cross color painted over it. Size and both colors are composable lambdas,
 * so create() reads them from the theme each time it runs and must be called inside composition.
 * The viewport is fixed at 24 by 24 units, so the path coordinates scale to whatever size returns.
 */
package ru.welnonix.common.ui.compose.theme.icon

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Компонент для отображения иконки.
 *
 * @property size Размер иконки
 * @property backgroundColor Цвет фона иконки
 * @property crossColor Цвет крестика на иконке
 * @see ImageVector
 */
data class CloseControlUiKitIcon(
  /** Размер иконки */
  val size: @Composable () -> Dp = { 24.dp },
  /** Цвет фона иконки */
  val backgroundColor: @Composable () -> Color = { UiKitTheme.colors.background },
  /** Цвет крестика на иконке */
  val crossColor: @Composable () -> Color = { UiKitTheme.colors.primary },
) {
  /**
   * Функция для создания иконки.
   *
   * @return Вернёт созданную иконку
   */
  @Composable
  fun create(): ImageVector {
    // Width and height both take size(), so the icon is always square. The builder name falls back
    // to an empty string when the class has no simple name.
    val iconOuterCircle =
        ImageVector.Builder(
                    CloseControlUiKitIcon::class.simpleName ?: "",
                    size(),
                    size(),
                    24f,
                    24f,
            )
            .path(
                    fill = SolidColor(backgroundColor()),
            ) {
                      // The circle is four quarter arcs of radius 12 around the viewport center
                      // (12, 12): top to right, right to bottom, bottom to left, then left to top.
                      // Each lineTo targets the point the pen already sits on.
                      moveTo(12f, 0f)
                      lineTo(12f, 0f)
                      arcTo(12f, 12f, 0f, isMoreThanHalf = false, isPositiveArc = true, 24f, 12f)
                      lineTo(24f, 12f)
                      arcTo(12f, 12f, 0f, isMoreThanHalf = false, isPositiveArc = true, 12f, 24f)
                      lineTo(12f, 24f)
                      arcTo(12f, 12f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 12f)
                      lineTo(0f, 12f)
                      arcTo(12f, 12f, 0f, isMoreThanHalf = false, isPositiveArc = true, 12f, 0f)
                      close()
                    }
            .path(
                    fill = SolidColor(crossColor()),
            ) {
                      // The cross path is added second, so it paints over the circle. It outlines
                      // both bars with curved corners, and the bars meet the center lines at
                      // 10.588 and 13.412, on either side of 12.
                      moveTo(16.708f, 7.292f)
                      curveTo(16.317f, 6.903f, 15.685f, 6.903f, 15.295f, 7.292f)
                      lineTo(12f, 10.588f)
                      lineTo(8.705f, 7.292f)
                      curveTo(8.315f, 6.903f, 7.682f, 6.903f, 7.292f, 7.292f)
                      curveTo(6.903f, 7.682f, 6.903f, 8.315f, 7.292f, 8.705f)
                      lineTo(10.588f, 12f)
                      lineTo(7.292f, 15.295f)
                      curveTo(6.903f, 15.685f, 6.903f, 16.317f, 7.292f, 16.708f)
                      curveTo(7.682f, 17.097f, 8.315f, 17.097f, 8.705f, 16.708f)
                      lineTo(12f, 13.412f)
                      lineTo(15.295f, 16.708f)
                      curveTo(15.685f, 17.097f, 16.317f, 17.097f, 16.708f, 16.708f)
                      curveTo(17.097f, 16.317f, 17.097f, 15.685f, 16.708f, 15.295f)
                      lineTo(13.412f, 12f)
                      lineTo(16.708f, 8.705f)
                      curveTo(17.097f, 8.315f, 17.097f, 7.682f, 16.708f, 7.292f)
                      close()
                    }
            .build()
    return iconOuterCircle
  }
}

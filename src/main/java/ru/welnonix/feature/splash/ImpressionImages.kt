package ru.welnonix.feature.splash

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Images of the splash screen.
 */
object ImpressionImages {

    /** The brand logo shown while the start data loads: a round badge in the brand colour. */
    val LOGO_BK_BIG_BURGER: ImageVector by lazy {
        ImageVector.Builder(
            name = "LogoBkBigBurger",
            defaultWidth = 110.dp,
            defaultHeight = 110.dp,
            viewportWidth = 110f,
            viewportHeight = 110f,
        ).path(fill = SolidColor(Color(0xFFD72300))) {
            moveTo(55f, 0f)
            arcTo(55f, 55f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 55f, y1 = 110f)
            arcTo(55f, 55f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 55f, y1 = 0f)
            close()
        }.build()
    }
}

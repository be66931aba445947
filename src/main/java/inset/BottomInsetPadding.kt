package inset

import androidx.core.view.WindowInsetsCompat
import dimensions.Dimensions
import ru.welnonix.common.ui.inset.dimensions
import ru.welnonix.common.ui.inset.insets

/**
 * The pair's dimensions with only the bottom system bar inset added, for content that sits on
 * the bottom edge of the screen.
 */
fun Pair<WindowInsetsCompat, Dimensions>.bottomInsetPadding(): Dimensions {
    val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
    return dimensions.copy(bottom = dimensions.bottom + bottom)
}

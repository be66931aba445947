package components

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Sends the system back of the shown bottom sheet to [onBack].
 */
@Composable
fun SheetBackHandler(onBack: () -> Unit) {
    BackHandler(onBack = onBack)
}

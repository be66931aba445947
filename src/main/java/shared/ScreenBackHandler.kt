package shared

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Sends the system back of the shown screen to [onBackClick].
 */
@Composable
fun ScreenBackHandler(onBackClick: () -> Unit) {
    BackHandler(onBack = onBackClick)
}

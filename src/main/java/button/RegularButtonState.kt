package button

import androidx.annotation.DrawableRes
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearance
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonMetrics
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonStatus

/**
 * One regular button sample for the previews: its look and size, the content and the flags the
 * button takes. With [shadow] the sample fills the preview's width.
 */
data class RegularButtonState(
    val appearance: RegularButtonAppearance,
    val size: RegularButtonMetrics,
    val text: String = "",
    val shadow: Boolean = false,
    val state: RegularButtonStatus = RegularButtonStatus.Default,
    @DrawableRes val icon: Int? = null,
    val enabled: Boolean = true,
    val loading: Boolean = false,
    val fullWidth: Boolean = true,
)

/*
 * Shows a full-screen message that the installed version must be updated, with one button that
 * reports UpdateClick through onEvent. What the click leads to is up to the caller, and the
 * default onEvent drops it.
 */
package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton

/**
 * What the user can do on the critical update screen.
 */
sealed interface CriticalUpdateEvent {
    /**
     * The only event, declared as a data object, so any two references to it compare equal.
     */
    data object UpdateClick : CriticalUpdateEvent
}

/**
 * Tells that this version must be updated; the only button leads to the store.
 */
@Composable
fun CriticalUpdateScreen(
    modifier: Modifier = Modifier,
    onEvent: (CriticalUpdateEvent) -> Unit = {},
) {
    // background comes before systemBarsPadding, so the color also fills the area behind the
    // system bars while the text and button are inset from them. Children are centered on both
    // axes.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(UiKitTheme.colors.background)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The title text is centered and padded horizontally by contentSpacing.
        Text(
            text = stringResource(R.string.update_must_version),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
        // The button spans the width minus buttonSpacing on each side. buttonTopSpacing separates
        // it from the title, and it has no bottom padding.
        UiKitRegularButton(
            appearance = RegularButtonAppearances.primaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = UiKitTheme.spacings.buttonSpacing,
                    top = UiKitTheme.spacings.buttonTopSpacing,
                    end = UiKitTheme.spacings.buttonSpacing,
                ),
            text = stringResource(R.string.app_version_update_button),
            onClick = { onEvent(CriticalUpdateEvent.UpdateClick) },
        )
    }
}

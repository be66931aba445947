/*
 * Draws a centred title and message from the AlriNoViewModel that LocalScreenViewModel provides.
 * When its alriNo value is present, the title switches to the technical-works string and the
 * message comes from that value. Otherwise both texts come from fixed resources.
 */
package ru.welnonix.feature.app.availability.impl.presentation.tech.works

import alrino.AlriNoViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ui.LocalScreenViewModel

/**
 * The announced technical works, or the plain "service unavailable" text when none were announced.
 */
@Composable
internal fun AlriNoScreen() {
    // A plain cast, so a screen given a view model of another type fails here with
    // ClassCastException.
    val viewModel = LocalScreenViewModel.current as AlriNoViewModel
    val alriNo = viewModel.alriNo
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(if (alriNo != null) R.string.alrino_1_title_technical_works else R.string.alrino_1_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
        // With alriNo present, its message is shown as given with no resource lookup. Only a null
        // result falls back to the description resource.
        Text(
            text = alriNo?.message ?: stringResource(R.string.alrino_description),
            style = UiKitTheme.typography.subtitleStyle,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            textAlign = TextAlign.Center,
        )
    }
}

/*
 * JackpotComposables.content hands the view model's jackpot to JackpotScreen. JackpotScreen stacks
 * up to three centred text lines in a full-size padded column. The jackpot is Compose state in the
 * view model, so reading it inside content recomposes the page whenever the holder reports a new
 * draw or none.
 */
package jackpot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jackpotdata.Jackpot
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The composables of the jackpot page.
 */
object JackpotComposables {

    /**
     * The whole page for its view model.
     */
    val content: @Composable (JackpotViewModel) -> Unit = { viewModel ->
        JackpotScreen(viewModel.jackpot)
    }
}

/**
 * The draw's title and pot, or a note that no draw is running.
 */
@Composable
fun JackpotScreen(jackpot: Jackpot?) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(UiKitTheme.spacings.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // With no draw running, the title falls back to the generic jackpot title resource.
        Text(
            text = jackpot?.title ?: stringResource(R.string.jackpot_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
            textAlign = TextAlign.Center,
        )
        // The plural form is chosen by the crown count as an Int. For example, 5 crowns gives "5 "
        // followed by the plural for 5.
        Text(
            text = if (jackpot == null) {
                stringResource(R.string.jackpot_empty)
            } else {
                "${jackpot.crowns} ${pluralStringResource(R.plurals.crown_sign, jackpot.crowns.toInt())}"
            },
            style = UiKitTheme.typography.subtitleStyle,
            color = UiKitTheme.colors.textColor,
            textAlign = TextAlign.Center,
        )
        // The win line appears only when a draw exists and isWon is true. A null jackpot skips it
        // like a lost draw.
        if (jackpot?.isWon == true) {
            Text(
                text = stringResource(R.string.jackpot_won),
                style = UiKitTheme.typography.subtitleStyle,
                color = UiKitTheme.colors.textColor,
                textAlign = TextAlign.Center,
            )
        }
    }
}

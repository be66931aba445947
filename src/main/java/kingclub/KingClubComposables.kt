/*
 * KingClubComposables.content passes the view model's state to KingClubScreen. KingClubScreen
 * shows the programme title and, below it, either the balance or a spinner, centred in a full-size
 * padded column.
 */
package kingclub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The composables of the King club page.
 */
object KingClubComposables {

    /**
     * The whole page for its view model.
     */
    val content: @Composable (KingClubViewModel) -> Unit = { viewModel ->
        KingClubScreen(viewModel.state)
    }
}

/**
 * The loyalty programme's title and the user's crown balance.
 */
@Composable
fun KingClubScreen(state: KingClubState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(UiKitTheme.spacings.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.loyalty_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        // The balance is copied into a local so the null check smart-casts it for the text below.
        val balance = state.crownBalance
        // A loaded balance wins over the loading flag. When loading ended without a balance, as on
        // a failed load, nothing shows below the title.
        when {
            // The plural is chosen by the balance as an Int. For example, 3 crowns gives "3 "
            // followed by the plural for 3.
            balance != null -> Text(
                text = "$balance ${pluralStringResource(R.plurals.crown_sign, balance.toInt())}",
                style = UiKitTheme.typography.subtitleStyle,
                color = UiKitTheme.colors.textColor,
            )
            state.isLoading -> CircularProgressIndicator()
        }
    }
}

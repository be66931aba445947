/*
 * Lays out the loyalty sheet top to bottom in a padded column: a title, two fixed tutorial lines,
 * an optional balance line and a full-width button. From state it reads only crownBalance. Its
 * only output is LoyaltyDescriptionEvent.Close, passed to onEvent when the button is tapped.
 */
package support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import loyaltydescription.LoyaltyDescriptionEvent
import loyaltydescription.LoyaltyDescriptionState
import ru.surfstudio.mvi.core.event.Event
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * How crowns are earned and spent ([title] replaces the default title when given), the guest's
 * balance when known, and the button that closes the sheet through [onEvent].
 */
@Composable
fun DescriptionScreen(
    title: String?,
    state: LoyaltyDescriptionState,
    onEvent: (Event) -> Unit,
) {
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        // Only a null title falls back to the string resource, so an empty non-null title shows as
        // blank.
        Text(
            text = title ?: stringResource(R.string.loyalty_tab_how_it_works),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(R.string.crown_tutorial_item_title_1_1),
            color = UiKitTheme.colors.textColor,
        )
        Text(
            text = stringResource(R.string.crown_tutorial_item_title_1_2),
            color = UiKitTheme.colors.textColor,
        )
        // The balance row is left out while crownBalance is null. A balance of 0 still shows,
        // passed through toString as the resource's argument.
        state.crownBalance?.let { balance ->
            Text(
                text = stringResource(R.string.cart_info_crowns, balance.toString()),
                color = UiKitTheme.colors.textColor,
            )
        }
        // The sheet does not close itself; closing depends on whoever handles the event in
        // onEvent.
        Button(
            onClick = { onEvent(LoyaltyDescriptionEvent.Close) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.ok_button))
        }
    }
}

/*
 * Draws the welcome offer from a WelcomeOfferScreenState. While it loads, a spinner is centred on
 * the screen. After that, a centred column shows the dish's title and description when the offer
 * has a dish, and a full-width button in every non-loading case. The button's click goes to
 * onCloseClick of the WelcomeOfferViewModel read from LocalScreenViewModel, which closes the
 * screen. The composable therefore has to be hosted where that local holds a
 * WelcomeOfferViewModel.
 */
package welcome

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton
import ui.LocalScreenViewModel

/**
 * The offered dish's title and description, with the offer's button, which closes the screen.
 */
@Composable
fun WelcomeOfferContent(state: WelcomeOfferScreenState) {
    // The cast throws ClassCastException if the local provides any other screen view model, even
    // while the spinner is showing.
    val viewModel = LocalScreenViewModel.current as WelcomeOfferViewModel
    val dish = state.offer.dish
    Box(modifier = Modifier.fillMaxSize()) {
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            Column(modifier = Modifier.align(Alignment.Center)) {
                // When the offer has no dish, only the button is drawn, so the user can still
                // leave the screen, for example after a failed load.
                if (dish != null) {
                    Text(
                        text = dish.title,
                        style = UiKitTheme.typography.titleStyle,
                        color = UiKitTheme.colors.textColor,
                        modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
                    )
                    Text(
                        text = dish.description,
                        style = UiKitTheme.typography.body,
                        color = UiKitTheme.colors.textColor,
                        modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
                    )
                }
                // The label is the offer's button name, or the R.string.ok text when the offer has
                // no button. Either way the click only closes the screen; it does nothing else the
                // button's name might suggest.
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
                    text = state.offer.button?.name ?: stringResource(R.string.ok),
                    onClick = viewModel::onCloseClick,
                )
            }
        }
    }
}

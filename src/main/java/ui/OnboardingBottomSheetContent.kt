/*
 * Shows the onboarding step at the current index: an optional title, the step's text and a button.
 * A tap sends NextClick to onEvent; moving to the next step is left to whoever handles that event.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import onboarding.OnboardingBottomSheetEvent
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonAppearances
import ru.welnonix.common.ui.compose.theme.component.button.regular.RegularButtonSizes
import ru.welnonix.common.ui.compose.theme.component.button.regular.UiKitRegularButton
import ru.welnonix.feature.menu.catalog.impl.presentation.model.MenuOnboardingStepUi
import ru.welnonix.feature.menu.catalog.impl.presentation.model.MenuScreenOnboardingStateUi

/**
 * The current hint of the menu's onboarding under an optional [title], with the button that goes on.
 */
@Composable
fun OnboardingBottomSheetContent(
    title: String?,
    state: MenuScreenOnboardingStateUi,
    onEvent: (OnboardingBottomSheetEvent) -> Unit,
) {
    // Both step kinds give the same pair of text and button label. getOrNull gives null for an
    // index outside the list, such as index 2 with two steps.
    val (text, buttonText) = when (val step = state.steps.getOrNull(state.currentStepIndex)) {
        is MenuOnboardingStepUi.WelcomeOfferHint -> step.text to step.buttonText
        is MenuOnboardingStepUi.SwitcherHint -> step.text to step.buttonText
        // With no step at the index, the composable returns early and draws nothing, not even the
        // title.
        null -> return
    }
    Column {
        // Without a title the text comes first; the title is padded only at its sides.
        if (title != null) {
            Text(
                text = title,
                style = UiKitTheme.typography.titleStyle,
                color = UiKitTheme.colors.textColor,
                modifier = Modifier.padding(horizontal = UiKitTheme.spacings.contentSpacing),
            )
        }
        // The body text is padded on every side, which also spaces it from the title and the
        // button.
        Text(
            text = text,
            style = UiKitTheme.typography.body,
            color = UiKitTheme.colors.textColor,
            modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing),
        )
        UiKitRegularButton(
            appearance = RegularButtonAppearances.primaryAppearance,
            size = RegularButtonSizes.bigSize,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = UiKitTheme.spacings.buttonSpacing),
            text = buttonText,
            onClick = { onEvent(OnboardingBottomSheetEvent.NextClick) },
        )
    }
}

/*
 * Lists the banks from SbpState under a title. Each bank is a tappable row that shows bankName and
 * passes its SbpBank to onBankClick. The screen has no view model and keeps no state, so the
 * caller decides what a tap does. A spinner appears above the list while isLoading is true.
 */
package ru.welnonix.feature.cart.impl.presentation.sbp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.domain.model.payment.sbp.SbpBank
import sbpscreen.SbpState

/**
 * The banks to pay with through SBP; a tap on one goes to [onBankClick].
 */
@Composable
internal fun SbpScreen(
    state: SbpState,
    onBankClick: (SbpBank) -> Unit,
) {
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = stringResource(R.string.cart_payment_item_pay_with_sbp),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        // The list is still drawn under the spinner, so banks already loaded stay tappable during
        // loading.
        if (state.isLoading) {
            CircularProgressIndicator()
        }
        LazyColumn {
            items(state.banks) { bank ->
                Text(
                    text = bank.bankName,
                    color = UiKitTheme.colors.textColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onBankClick(bank) }
                        .padding(UiKitTheme.spacings.contentSpacing),
                )
            }
        }
    }
}

/*
 * Renders the delete-address confirmation from the fields and handlers of a
 * DeleteAddressViewModel. It shows the title, a spinner while isLoading is true, and then two
 * full-width buttons wired straight to onDeleteClick and onCancelClick.
 */
package ru.welnonix.feature.delivery.impl.presentation.delete

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import deletion.DeleteAddressViewModel
import ru.welnonix.R
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * The question whether to delete the address, with the delete and cancel buttons.
 */
@Composable
internal fun DeleteAddressScreenV2(component: DeleteAddressViewModel) {
    Column(modifier = Modifier.padding(UiKitTheme.spacings.contentSpacing)) {
        Text(
            text = stringResource(R.string.profile_addresses_remove_address_title),
            style = UiKitTheme.typography.titleStyle,
            color = UiKitTheme.colors.textColor,
        )
        // The spinner sits between the title and the buttons and appears only while the deletion
        // is in progress.
        if (component.isLoading) {
            CircularProgressIndicator()
        }
        // Delete is disabled during loading, so a second tap cannot start another deletion while
        // one runs; cancel stays enabled throughout.
        Button(
            onClick = component::onDeleteClick,
            enabled = !component.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.profile_addresses_remove_address_btn_remove))
        }
        TextButton(
            onClick = component::onCancelClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}

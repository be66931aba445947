/*
 * Shows the age verification prompt as a Compose fragment. The prompt has a header row with a
 * title and a close icon, a centred image, a title and description, and a row of yes and no
 * buttons. The view model comes from viewModels() and serves as both delegate and contract. The
 * close icon and the no button both call onAgeVerificationCancel, and the yes button calls
 * onAgeVerificationSuccess. The click handlers are bound to the viewModelDelegate property, not to
 * the viewModel parameter of the screen function. What these calls lead to is decided by the view
 * model.
 */
package ru.welnonix.feature.menu.age.verification.impl.presentation

import ageverification.AgeVerificationViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import base.BaseComposeFragment
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import ui.ScreenContainer
import viewmodel.ViewModelContract

@AndroidEntryPoint(BaseComposeFragment::class)
class AgeVerificationDialogFragment : Hilt_AgeVerificationDialogFragment<AgeVerificationViewModel>(), CrossFeatureFragment {

    /**
     * Backs both viewModelDelegate and viewModelContract, so the screen and the button callbacks
     * reach one instance.
     */
    override val viewModelDelegate: AgeVerificationViewModel by viewModels()

    /**
     * Reading this getter triggers the same viewModels() lazy delegate, so the contract and the
     * button callbacks share one instance that is scoped to this fragment.
     */
    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    @Composable
    override fun ScreenContent(viewModel: AgeVerificationViewModel) {
        AgeVerificationScreen(viewModel)
    }

    @Composable
    fun AgeVerificationScreen(viewModel: AgeVerificationViewModel) {
        ScreenContainer(viewModel) {
            Column {
                // With fillMaxWidth on the row and weight(1f) on the title, the title takes all
                // the width the icon button leaves, so the close button stays at the end of the
                // row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.age_verification_header_title),
                        modifier = Modifier.weight(1f),
                    )
                    // The icon reports the same cancel event as the no button below, so both ways
                    // out of the dialog go through one view model method.
                    IconButton(onClick = viewModelDelegate::onAgeVerificationCancel) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_cancel),
                            contentDescription = "",
                        )
                    }
                }

                // align here is the ColumnScope modifier. It centres only the image, and the texts
                // below keep the column's default start alignment.
                Image(
                    painter = painterResource(id = R.drawable.bg_age_verification_18),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )

                // textAlign centres the lines only within this Text's own width. The Text itself
                // is not centred in the column.
                Text(
                    text = stringResource(R.string.age_verification_content_title),
                    textAlign = TextAlign.Center,
                )

                Text(
                    text = stringResource(R.string.age_verification_content_description),
                    textAlign = TextAlign.Center,
                )

                // The button row is centred the same way as the image. Yes comes first as a filled
                // button, and no comes second as an outlined one.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) {
                    // Only this button reports success. Every other way to dismiss from this
                    // screen goes through cancel.
                    Button(onClick = viewModelDelegate::onAgeVerificationSuccess) {
                        Text(text = stringResource(id = R.string.age_verification_content_button_yes))
                    }

                    OutlinedButton(onClick = viewModelDelegate::onAgeVerificationCancel) {
                        Text(text = stringResource(id = R.string.age_verification_content_button_no))
                    }
                }
            }
        }
    }
}

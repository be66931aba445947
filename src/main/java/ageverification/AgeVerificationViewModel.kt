package ageverification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * The age check before an adults-only dish: the user either confirms being 18 or declines; both
 * close the dialog, and [isAgeConfirmed] keeps the answer.
 */
@HiltViewModel
class AgeVerificationViewModel @Inject constructor() : BaseScreenViewModel() {

    var isAgeConfirmed by mutableStateOf(false)
        private set

    fun onAgeVerificationSuccess() {
        isAgeConfirmed = true
        close()
    }

    fun onAgeVerificationCancel() {
        isAgeConfirmed = false
        close()
    }
}

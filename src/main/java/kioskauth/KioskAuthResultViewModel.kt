package kioskauth

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * The outcome of a kiosk sign-in by QR code, from the sheet's arguments ([ARG_IS_SUCCESS]).
 */
@HiltViewModel
class KioskAuthResultViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    val isSuccess: Boolean = savedStateHandle.get<Boolean>(ARG_IS_SUCCESS) ?: false

    fun onCloseClick() {
        close()
    }

    companion object {
        const val ARG_IS_SUCCESS = "is_success"
    }
}

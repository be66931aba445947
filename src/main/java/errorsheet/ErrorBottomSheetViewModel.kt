package errorsheet

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import viewmodel.BaseScreenViewModel

/**
 * What the cart's error sheet shows; a missing title or message falls back to the default error
 * text.
 */
data class ErrorBottomSheetState(
    val title: String? = null,
    val message: String? = null,
)

/**
 * The sheet that tells the guest what went wrong in the cart; its only action closes it.
 */
@HiltViewModel
class ErrorBottomSheetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    private val state = ErrorBottomSheetState(
        title = savedStateHandle.get<String>(EXTRA_TITLE),
        message = savedStateHandle.get<String>(EXTRA_MESSAGE),
    )

    fun screenState(): ErrorBottomSheetState = state

    fun onCloseClick() {
        close()
    }

    companion object {
        const val EXTRA_TITLE = "error_bottom_sheet_title"
        const val EXTRA_MESSAGE = "error_bottom_sheet_message"
    }
}

package deleteprofile

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.ui.compose.toComposeState
import state.ViewState
import state.store.StateHub
import statehub.StateHubImpl
import viewmodel.ScreenViewModel

/**
 * Why the user leaves; the menu lists them in this order.
 */
enum class DeleteProfileReason(@StringRes val title: Int) {
    NOT_USING(R.string.delete_profile_reason_not_using),
    OTHER_ACCOUNT(R.string.delete_profile_reason_other_account),
    PRIVACY(R.string.delete_profile_reason_privacy),
    OTHER(R.string.delete_profile_reason_other),
}

/**
 * The reasons to pick from and the one picked, if any.
 */
data class DeleteProfileReasonState(
    val reasons: List<DeleteProfileReason> = DeleteProfileReason.values().toList(),
    val selectedReason: DeleteProfileReason? = null,
) : ViewState

/**
 * The menu of reasons asked before the account is deleted: a reason is picked, then going on
 * closes the menu for the deletion's confirmation.
 */
@HiltViewModel
class DeleteProfileReasonViewModel @Inject constructor() :
    BaseViewModel<DeleteProfileReasonState>(), ScreenViewModel {

    override val stateHub: StateHub<DeleteProfileReasonState> = StateHubImpl(DeleteProfileReasonState())

    private val closeRequests = PublishRelay.create<Unit>()

    override fun observeCloseRequests(): Observable<Unit> = closeRequests.hide()

    /**
     * The current state, recomposing its reader on every change.
     */
    @Composable
    fun state(): DeleteProfileReasonState = observeState().toComposeState().value as DeleteProfileReasonState

    fun onReasonClick(reason: DeleteProfileReason) {
        changeState { copy(selectedReason = reason) }
    }

    fun onContinueClick() {
        closeRequests.accept(Unit)
    }
}

package sbpunavailable

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import rx.android.scheduler.MainThreadSchedulers
import usecase.IsSbpAvailableUseCase
import viewmodel.BaseScreenViewModel

/**
 * Whether the availability of SBP is being checked again right now.
 */
data class SbpUnavailableState(
    val isChecking: Boolean = false,
)

/**
 * What the guest can do on the "SBP is unavailable" sheet.
 */
sealed class SbpUnavailableEvent {
    object Retry : SbpUnavailableEvent()
    object Close : SbpUnavailableEvent()
}

/**
 * The sheet that tells the guest that SBP can't be used now. A retry asks again whether SBP is
 * available and closes the sheet once it is.
 */
@HiltViewModel
class SbpUnavailableViewModel @Inject constructor(
    private val isSbpAvailableUseCase: IsSbpAvailableUseCase,
) : BaseScreenViewModel() {

    var state by mutableStateOf(SbpUnavailableState())
        private set

    private val disposables = CompositeDisposable()

    fun emit(event: SbpUnavailableEvent) {
        when (event) {
            SbpUnavailableEvent.Retry -> checkAvailability()
            SbpUnavailableEvent.Close -> close()
        }
    }

    private fun checkAvailability() {
        if (state.isChecking) return
        disposables.add(
            isSbpAvailableUseCase()
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { state = state.copy(isChecking = true) }
                .doFinally { state = state.copy(isChecking = false) }
                .subscribe({ isAvailable -> if (isAvailable) close() }, { }),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

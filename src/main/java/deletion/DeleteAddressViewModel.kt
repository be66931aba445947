/*
 * Runs the delete request for one address and closes the screen on success. Errors go to the error
 * handler and leave the screen open for another try. isLoading is Compose state that the screen
 * reads.
 */
package deletion

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import app.rx.CompletableFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.BaseScreenViewModel

/**
 * Asks whether to delete the delivery address whose id comes in the screen's arguments
 * ([ARG_ADDRESS_ID]); the screen closes once the address is deleted or the guest cancels.
 */
@HiltViewModel
class DeleteAddressViewModel @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val deleteAddressByIdUseCase: CompletableFactory,
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    /**
     * A missing argument falls back to id 0, which is passed to the delete use case as is.
     */
    private val addressId: Long = savedStateHandle.get<Long>(ARG_ADDRESS_ID) ?: 0L

    var isLoading by mutableStateOf(false)
        private set

    private val disposables = CompositeDisposable()

    fun onDeleteClick() {
        // Taps are ignored while a deletion runs, so one tap sends one request.
        if (isLoading) return
        disposables.add(
            deleteAddressByIdUseCase.invoke(addressId)
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { isLoading = true }
                .doFinally { isLoading = false }
                .subscribe({ close() }, errorHandler::onError),
        )
    }

    fun onCancelClick() {
        close()
    }

    /**
     * Dropping the subscription stops waiting on a running deletion.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val ARG_ADDRESS_ID = "address_id"
    }
}

package deletecard

import androidx.lifecycle.SavedStateHandle
import app.payment.api.SelectPaymentMethodUseCase
import app.payment.usecase.api.GetSavedCardsUseCase2
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModel
import rx.observeOnMain
import rx.subscribeOnIo
import state.ViewState
import state.store.StateHub
import statehub.StateHubImpl
import viewmodel.ScreenViewModel

/**
 * Whether the card is being deleted.
 */
data class DeleteCardState(val isLoading: Boolean = false) : ViewState

/**
 * The question before a saved card is deleted. The card is the one whose unique code the
 * fragment's arguments hold under [KEY_CARD_UNIQUE_CODE]; confirming deletes it and closes the
 * dialog, cancelling only closes it.
 */
@HiltViewModel
class DeleteCardViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getSavedCardsUseCase: GetSavedCardsUseCase2,
    private val deleteCardUseCase: SelectPaymentMethodUseCase,
    private val errorHandler: ErrorHandler,
) : BaseViewModel<DeleteCardState>(), ScreenViewModel {

    override val stateHub: StateHub<DeleteCardState> = StateHubImpl(DeleteCardState())

    private val uniqueCode: String = savedStateHandle[KEY_CARD_UNIQUE_CODE] ?: ""

    private val closeRequests = PublishRelay.create<Unit>()

    override fun observeCloseRequests(): Observable<Unit> = closeRequests.hide()

    /**
     * The card is looked up among the saved cards by its unique code; an unknown card fails like
     * a failed deletion and leaves the dialog open.
     */
    fun onConfirmClick() {
        getSavedCardsUseCase()
            .map { cards -> cards.first { it.uniqueCode == uniqueCode } }
            .flatMapCompletable { card -> deleteCardUseCase(card) }
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { changeState { copy(isLoading = true) } }
            .doFinally { changeState { copy(isLoading = false) } }
            .subscribe({ closeRequests.accept(Unit) }, { errorHandler.onError(it) })
            .connect()
    }

    fun onCancelClick() {
        closeRequests.accept(Unit)
    }

    companion object {
        const val KEY_CARD_UNIQUE_CODE = "KEY_CARD_UNIQUE_CODE"
    }
}

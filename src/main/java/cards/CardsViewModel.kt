package cards

import androidx.lifecycle.LifecycleOwner
import app.payment.usecase.api.GetSavedCardsUseCase2
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.domain.model.payment.BaseBankCard
import rx.observeOnMain
import rx.subscribeOnIo
import state.ViewState
import state.store.StateHub
import statehub.StateHubImpl
import viewmodel.ScreenViewModel

/**
 * The saved bank cards of the profile; [isLoading] while they are requested.
 */
data class CardsState(
    val cards: List<BaseBankCard> = emptyList(),
    val isLoading: Boolean = false,
) : ViewState

/**
 * The profile's list of saved bank cards. The list is requested again on every start of the
 * screen, so a card deleted meanwhile leaves it.
 */
@HiltViewModel
class CardsViewModel @Inject constructor(
    private val getSavedCardsUseCase: GetSavedCardsUseCase2,
    private val errorHandler: ErrorHandler,
) : BaseViewModel<CardsState>(), ScreenViewModel {

    override val stateHub: StateHub<CardsState> = StateHubImpl(CardsState())

    private val closeRequests = PublishRelay.create<Unit>()

    override fun observeCloseRequests(): Observable<Unit> = closeRequests.hide()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        loadCards()
    }

    fun loadCards() {
        getSavedCardsUseCase()
            .subscribeOnIo()
            .observeOnMain()
            .doOnSubscribe { changeState { copy(isLoading = true) } }
            .doFinally { changeState { copy(isLoading = false) } }
            .subscribe({ cards -> changeState { copy(cards = cards) } }, { errorHandler.onErrorQuiet(it) })
            .connect()
    }

    fun onBackClick() {
        closeRequests.accept(Unit)
    }
}

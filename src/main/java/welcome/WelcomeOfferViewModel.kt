package welcome

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.offers.OffersSingleFetcher
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.welnonix.domain.model.offers.WelcomeOffer
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The welcome offer shown, [WelcomeOffer.EMPTY] until it has loaded or when the user has none.
 */
data class WelcomeOfferScreenState(
    val offer: WelcomeOffer = WelcomeOffer.EMPTY,
    val isLoading: Boolean = true,
)

/**
 * The welcome offer of the current restaurant or delivery address, from the cache when there is
 * one.
 */
@HiltViewModel
class WelcomeOfferViewModel @Inject constructor(
    getWelcomeOffersUseCase: OffersSingleFetcher,
) : BaseScreenViewModel() {

    var screenState by mutableStateOf(WelcomeOfferScreenState())
        private set

    private val loading: Disposable = getWelcomeOffersUseCase.fetchOffers(true)
        .subscribeOn(SchedulerProvider.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(
            { offer -> screenState = WelcomeOfferScreenState(offer = offer, isLoading = false) },
            { screenState = screenState.copy(isLoading = false) },
        )

    fun onCloseClick() {
        close()
    }

    override fun onCleared() {
        loading.dispose()
        super.onCleared()
    }
}

package sbpscreen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.welnonix.domain.interactor.SbpInteractor
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.domain.use_case.sbp.FilteredSbpBanksUseCase
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The SBP banks whose app is on the device, while they are being loaded and once they are.
 */
data class SbpState(
    val isLoading: Boolean = true,
    val banks: List<SbpBank> = emptyList(),
)

/**
 * The cart's SBP screen: it lists the banks the guest can pay with through SBP, and the bank the
 * guest picks becomes the selected one for the payment.
 */
@HiltViewModel
class SbpViewModel @Inject constructor(
    filteredSbpBanksUseCase: FilteredSbpBanksUseCase,
    private val sbpInteractor: SbpInteractor,
) : BaseScreenViewModel() {

    private var state by mutableStateOf(SbpState())

    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            filteredSbpBanksUseCase()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    { banks -> state = SbpState(isLoading = false, banks = banks) },
                    { state = state.copy(isLoading = false) },
                ),
        )
    }

    fun state(): SbpState = state

    fun onBankClick(bank: SbpBank) {
        sbpInteractor.setSelectedBank(bank)
        close()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

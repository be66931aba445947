package kingclub

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import loyalty.GetKingClubBalanceUseCase
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The King club page: the user's crown balance, null until it has loaded.
 */
data class KingClubState(
    val crownBalance: Long? = null,
    val isLoading: Boolean = true,
)

/**
 * Loads the user's crown balance for the King club page, from the cache when there is one.
 */
@HiltViewModel
class KingClubViewModel @Inject constructor(
    private val getKingClubBalanceUseCase: GetKingClubBalanceUseCase,
) : BaseScreenViewModel() {

    var state by mutableStateOf(KingClubState())
        private set

    private val disposables = CompositeDisposable()

    init {
        loadBalance()
    }

    private fun loadBalance() {
        disposables.add(
            getKingClubBalanceUseCase.getCrownBalance(true)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(
                    { balance -> state = KingClubState(crownBalance = balance, isLoading = false) },
                    { state = state.copy(isLoading = false) },
                ),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

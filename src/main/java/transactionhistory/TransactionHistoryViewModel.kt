/*
 * Loads one page of the user's crown operations while the view model is being built and shows them
 * in state. The loading flag starts true and turns false on either result; a failure leaves the
 * list empty.
 */
package transactionhistory

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.welnonix.domain.interactor.payment.LoyaltyBonusInteractor
import ru.welnonix.domain.model.profile.BonusCardTransaction
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.BaseScreenViewModel

/**
 * The user's crown operations, newest first.
 */
data class TransactionHistoryState(
    val transactions: List<BonusCardTransaction> = emptyList(),
    val isLoading: Boolean = true,
)

/**
 * Loads the first page of the user's crown operations.
 */
@HiltViewModel
class TransactionHistoryViewModel @Inject constructor(
    loyaltyInteractor: LoyaltyBonusInteractor,
) : BaseScreenViewModel() {

    var state by mutableStateOf(TransactionHistoryState())
        private set

    /**
     * The request starts at construction. It is declared below state so the state delegate already
     * exists when a result writes to it.
     */
    private val loading: Disposable = loyaltyInteractor.getTransactionsHistory(FIRST_PAGE)
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(
            { transactions -> state = TransactionHistoryState(transactions = transactions, isLoading = false) },
            { state = state.copy(isLoading = false) },
        )

    /**
     * Disposing stops a late result from writing state after the view model is cleared.
     */
    override fun onCleared() {
        loading.dispose()
        super.onCleared()
    }

    private companion object {
        /**
         * Only this page is ever requested.
         */
        const val FIRST_PAGE = 1
    }
}

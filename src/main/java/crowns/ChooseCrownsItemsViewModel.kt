package crowns

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import loyalty.GetDishForCrownsWithBalanceUseCase2
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The dishes that can be had for crowns, the crown balance left after the cart, and the dish the
 * guest picked.
 */
data class ChooseCrownsItemsState(
    val isLoading: Boolean = true,
    val balance: Long = 0L,
    val dishes: List<KingClubCouponDish> = emptyList(),
    val chosenDish: KingClubCouponDish? = null,
)

/**
 * The cart's sheet with the dishes for crowns: it loads them with the balance, lets the guest pick
 * one that the balance covers, and closes.
 */
@HiltViewModel
class ChooseCrownsItemsViewModel @Inject constructor(
    getDishForCrownsWithBalanceUseCase: GetDishForCrownsWithBalanceUseCase2,
) : BaseScreenViewModel() {

    var state by mutableStateOf(ChooseCrownsItemsState())
        private set

    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            getDishForCrownsWithBalanceUseCase()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .doFinally { state = state.copy(isLoading = false) }
                .subscribe(
                    { (balance, dishes) -> state = state.copy(balance = balance, dishes = dishes) },
                    { },
                ),
        )
    }

    fun onDishClick(dish: KingClubCouponDish) {
        if (dish.coronasPrice <= state.balance) {
            state = state.copy(chosenDish = dish)
        }
    }

    fun onCloseClick() {
        close()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

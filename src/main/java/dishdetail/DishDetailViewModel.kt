/*
 * Loads one dish by id as soon as the view model is built and exposes it through state().
 * isLoading stays true until the request ends, and a failure only clears the loading flag, leaving
 * no dish.
 */
package dishdetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import interactors.IMainMenuInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.welnonix.domain.model.menu.IDish
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The dish shown, null until it has loaded.
 */
data class DishDetailState(
    val dish: IDish? = null,
    val isLoading: Boolean = true,
)

/**
 * The card of one menu dish, whose id comes in the screen's arguments ([ARG_DISH_ID]).
 */
@HiltViewModel
class DishDetailViewModel @Inject constructor(
    mainMenuInteractor: IMainMenuInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    /**
     * Compose state, so a screen that calls state() recomposes when the load ends.
     */
    private var currentState by mutableStateOf(DishDetailState())

    /**
     * Subscribed in the constructor; a missing id argument falls back to 0.
     */
    private val loading: Disposable = mainMenuInteractor
        .getGoodById(savedStateHandle.get<Long>(ARG_DISH_ID) ?: 0L)
        .subscribeOn(SchedulerProvider.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(
            { dish -> currentState = DishDetailState(dish = dish, isLoading = false) },
            { currentState = currentState.copy(isLoading = false) },
        )

    fun state(): DishDetailState = currentState

    fun onBackPressed() {
        close()
    }

    /**
     * Disposes the load if it is still running when the view model is cleared.
     */
    override fun onCleared() {
        loading.dispose()
        super.onCleared()
    }

    companion object {
        const val ARG_DISH_ID = "dish_id"
    }
}

/*
 * Loads one dish by id from the main menu interactor once, when the model is created, and
 * publishes it as Compose state. The dish's parts are listed only when it is a combo.
 */
package combo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import interactors.IMainMenuInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCombo
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider
import viewmodel.BaseScreenViewModel

/**
 * The combo shown and the dishes it is made of.
 */
data class ComboDetailState(
    val combo: IDish? = null,
    val dishes: List<IDish> = emptyList(),
    val isLoading: Boolean = true,
)

/**
 * The card of a combo, whose id comes in the screen's arguments ([ARG_DISH_ID]).
 */
@HiltViewModel
class ComboDetailViewModel @Inject constructor(
    mainMenuInteractor: IMainMenuInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    var state by mutableStateOf(ComboDetailState())
        private set

    /**
     * The request starts at construction, and a missing id argument becomes 0L. Work runs on the
     * io scheduler and results arrive on the main thread. A dish that is not an IDishCombo gives
     * an empty dish list. An error only clears isLoading, so combo stays null.
     */
    private val loading: Disposable = mainMenuInteractor
        .getGoodById(savedStateHandle.get<Long>(ARG_DISH_ID) ?: 0L)
        .subscribeOn(SchedulerProvider.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(
            { dish ->
                state = ComboDetailState(
                    combo = dish,
                    dishes = (dish as? IDishCombo)?.dishes.orEmpty(),
                    isLoading = false,
                )
            },
            { state = state.copy(isLoading = false) },
        )

    override fun onCleared() {
        // Stops the request so that no callback writes state after the model is cleared.
        loading.dispose()
        super.onCleared()
    }

    companion object {
        const val ARG_DISH_ID = "dish_id"
    }
}

package dishreplace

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
 * The dishes that may stand in a combo for the one being replaced, and the one chosen.
 */
data class DishReplaceState(
    val replacements: List<IDish> = emptyList(),
    val selectedDish: IDish? = null,
)

/**
 * The replacement of a combo's dish (its id in the screen's arguments, [ARG_DISH_ID]) by another
 * available dish of the same menu category.
 */
@HiltViewModel
class DishReplaceViewModel @Inject constructor(
    mainMenuInteractor: IMainMenuInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    var state by mutableStateOf(DishReplaceState())
        private set

    private val dishId = savedStateHandle.get<Long>(ARG_DISH_ID) ?: 0L

    private val loading: Disposable = mainMenuInteractor.getGoodById(dishId)
        .firstOrError()
        .flatMap { dish ->
            mainMenuInteractor.getCategoriesWithDishes().map { categories ->
                categories.filter { it.id == dish.categoryId }
                    .flatMap { it.includedGoods }
                    .filter { it.isAvailable && it.id != dish.id }
            }
        }
        .subscribeOn(SchedulerProvider.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe({ state = state.copy(replacements = it) }, { })

    fun onDishClick(dish: IDish) {
        state = state.copy(selectedDish = dish)
        close()
    }

    fun onBackPressed() {
        close()
    }

    override fun onCleared() {
        loading.dispose()
        super.onCleared()
    }

    companion object {
        const val ARG_DISH_ID = "dish_id"
    }
}

/*
 * Loads one dish by the id in the sheet's arguments as soon as the view model is built, and
 * exposes it as Compose state. A back press closes the screen, and clearing the view model
 * disposes the load.
 */
package dishedit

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
 * A dish of a combo opened for editing, whose id comes in the sheet's arguments ([ARG_DISH_ID]).
 */
@HiltViewModel
class DishEditViewModel @Inject constructor(
    mainMenuInteractor: IMainMenuInteractor,
    savedStateHandle: SavedStateHandle,
) : BaseScreenViewModel() {

    var dish by mutableStateOf<IDish?>(null)
        private set

    /**
     * A missing id falls back to 0. Each dish emitted replaces dish on the main thread. An error
     * is ignored, so dish keeps its last value, or stays null if nothing came.
     */
    private val loading: Disposable = mainMenuInteractor
        .getGoodById(savedStateHandle.get<Long>(ARG_DISH_ID) ?: 0L)
        .subscribeOn(SchedulerProvider.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe({ dish = it }, { })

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

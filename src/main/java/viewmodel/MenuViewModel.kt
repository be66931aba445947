/*
 * Loads the menu once, as soon as the view model is created, and exposes it to Compose as a
 * MenuState snapshot. The request runs on SchedulerProvider.io() and its results are written on
 * the main thread. onCleared disposes the subscription so no result arrives after the screen is
 * gone.
 */
package viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import interactors.IMainMenuInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.welnonix.domain.model.menu.IDishCategory
import rx.android.scheduler.MainThreadSchedulers
import schedulers.SchedulerProvider

/**
 * The menu's categories with their dishes.
 */
data class MenuState(
    val categories: List<IDishCategory> = emptyList(),
    val isLoading: Boolean = true,
)

/**
 * The menu of the current restaurant or delivery address.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    mainMenuInteractor: IMainMenuInteractor,
) : BaseScreenViewModel() {

    var state by mutableStateOf(MenuState())
        private set

    /**
     * On error, the categories already held are kept and only isLoading drops. On a first load
     * that leaves the menu empty.
     */
    private val loading: Disposable = mainMenuInteractor.getMenuContent()
        .subscribeOn(SchedulerProvider.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(
            { content -> state = MenuState(categories = content.categories, isLoading = false) },
            { state = state.copy(isLoading = false) },
        )

    /**
     * Disposal comes before super, so the subscriber can no longer assign state once clearing
     * starts.
     */
    override fun onCleared() {
        loading.dispose()
        super.onCleared()
    }
}

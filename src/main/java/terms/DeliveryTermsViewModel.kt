package terms

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import deliverygrades.GetDeliveryGradesUseCase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import rx.android.scheduler.MainThreadSchedulers
import viewmodel.BaseScreenViewModel

/**
 * The delivery terms for the current address: the grades of order sum and delivery cost, and the
 * delivery time; [grades] is null until they are loaded.
 */
data class DeliveryTermsState(
    val isLoading: Boolean = false,
    val grades: DeliveryTimeGradesInfo? = null,
)

/**
 * Loads the delivery terms for the current delivery address when the screen opens; the button
 * under them closes the screen.
 */
@HiltViewModel
class DeliveryTermsViewModel @Inject constructor(
    private val getDeliveryGradesUseCase: GetDeliveryGradesUseCase,
    private val errorHandler: ErrorHandler,
) : BaseScreenViewModel() {

    var state by mutableStateOf(DeliveryTermsState())
        private set

    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            getDeliveryGradesUseCase()
                .observeOn(MainThreadSchedulers.mainThread())
                .doOnSubscribe { state = state.copy(isLoading = true) }
                .doFinally { state = state.copy(isLoading = false) }
                .subscribe({ grades -> state = state.copy(grades = grades) }, errorHandler::onErrorQuiet),
        )
    }

    fun termsCallback() {
        close()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

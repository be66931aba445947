package birthdatepicker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import profileusecases.GetCachedUserDataUseCase
import profileusecases.UpdateDateOfBirthUseCase
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.util.DateUtil
import rx.observeOnMain
import rx.subscribeOnIo
import viewmodel.BaseScreenViewModel

/**
 * Picks the user's birth date and saves it in the profile; the stored date is picked at first.
 * A date in the future is refused by the use case and shown as an error.
 */
@HiltViewModel
class BirthDatePickerViewModel @Inject constructor(
    getCachedUserDataUseCase: GetCachedUserDataUseCase,
    private val updateDateOfBirthUseCase: UpdateDateOfBirthUseCase,
    private val errorHandler: ErrorHandler,
) : BaseScreenViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * The stored birth date as UTC midnight in milliseconds, as the date picker counts days.
     */
    val initialDateMillis: Long? = getCachedUserDataUseCase().birthDay
        .takeIf { DateUtil.isServerBirthDatePattern(it) }
        ?.let { LocalDate.parse(it).toDateTimeAtStartOfDay(DateTimeZone.UTC).millis }

    var isLoading by mutableStateOf(false)
        private set

    fun onDateSelected(dateMillis: Long) {
        val date = LocalDate(dateMillis, DateTimeZone.UTC)
        disposables.add(
            updateDateOfBirthUseCase.updateDateOfBirth(date)
                .subscribeOnIo()
                .observeOnMain()
                .doOnSubscribe { isLoading = true }
                .doFinally { isLoading = false }
                .subscribe({ close() }, { errorHandler.onError(it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

package editprofile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.joda.time.LocalDate
import profileusecases.GetCachedUserDataUseCase
import profileusecases.ObserveUserDataChangesUseCase
import profileusecases.UpdateUserDataUseCase
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.model.profile.GeneralUserData
import ru.welnonix.domain.model.profile.UpdatedUserData
import ru.welnonix.util.DateFormatter
import ru.welnonix.util.DateUtil
import rx.observeOnMain
import rx.subscribeOnIo
import viewmodel.BaseScreenViewModel

/**
 * The profile editor: the name and email as typed, the phone and birth date as stored. Saving
 * sends the changed name and email and closes the screen; the birth date is saved by its picker,
 * and the stored profile's updates reach the screen as they come.
 */
@HiltViewModel
class EditProfileViewModel @Inject constructor(
    getCachedUserDataUseCase: GetCachedUserDataUseCase,
    observeUserDataChangesUseCase: ObserveUserDataChangesUseCase,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val errorHandler: ErrorHandler,
) : BaseScreenViewModel() {

    private val disposables = CompositeDisposable()

    private var savedUser: GeneralUserData = getCachedUserDataUseCase()

    var name by mutableStateOf(savedUser.name)
        private set

    var email by mutableStateOf(savedUser.email)
        private set

    var phone by mutableStateOf(savedUser.phone)
        private set

    /**
     * The stored birth date as dd.MM.yyyy, or as it came when it is not in the server's pattern.
     */
    var birthDate by mutableStateOf(formatBirthDate(savedUser.birthDay))
        private set

    var isLoading by mutableStateOf(false)
        private set

    init {
        disposables.add(
            observeUserDataChangesUseCase()
                .subscribeOnIo()
                .observeOnMain()
                .subscribe({ user ->
                    phone = user.phone
                    birthDate = formatBirthDate(user.birthDay)
                    savedUser = user
                }, { errorHandler.onErrorQuiet(it) })
        )
    }

    fun onNameChange(value: String) {
        name = value
    }

    fun onEmailChange(value: String) {
        email = value
    }

    /**
     * Only the fields that differ from the stored profile are sent; with none changed the screen
     * just closes.
     */
    fun onSaveClick() {
        val changedName = name.trim().takeIf { it.isNotEmpty() && it != savedUser.name }
        val changedEmail = email.trim().takeIf { it.isNotEmpty() && it != savedUser.email }
        if (changedName == null && changedEmail == null) {
            close()
            return
        }
        disposables.add(
            updateUserDataUseCase.updateUserData(UpdatedUserData(name = changedName, email = changedEmail))
                .subscribeOnIo()
                .observeOnMain()
                .doOnSubscribe { isLoading = true }
                .doFinally { isLoading = false }
                .subscribe({ close() }, { errorHandler.onError(it) })
        )
    }

    fun onBackClick() {
        close()
    }

    private fun formatBirthDate(birthDay: String): String =
        if (DateUtil.isServerBirthDatePattern(birthDay)) {
            DateFormatter.format(LocalDate.parse(birthDay).toDateTimeAtStartOfDay(), "dd.MM.yyyy")
        } else {
            birthDay
        }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

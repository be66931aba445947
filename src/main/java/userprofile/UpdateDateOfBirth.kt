/*
 * Checks a date of birth and, if it passes, saves it through the shared user-data update use case
 * as a partial update that carries only that field.
 */
package userprofile

import profileusecases.UpdateDateOfBirthUseCase
import profileusecases.UpdateUserDataUseCase
import io.reactivex.Completable
import org.joda.time.LocalDate
import ru.welnonix.domain.model.profile.UpdatedUserData
import javax.inject.Inject

class UpdateDateOfBirth @Inject constructor(
    private val updateUserDataUseCase: UpdateUserDataUseCase,
) : UpdateDateOfBirthUseCase {

    override fun updateDateOfBirth(dateOfBirth: LocalDate): Completable {
        // Today's date is accepted, because only a date strictly after LocalDate.now() fails, and
        // the error is returned inside the Completable rather than thrown.
        return if (dateOfBirth.isAfter(LocalDate.now())) {
            Completable.error(IllegalArgumentException("Дата рождения не может быть в будущем времени"))
        } else {
            updateUserDataUseCase.updateUserData(
                UpdatedUserData(
                    dateOfBirth = dateOfBirth
                )
            )
        }
    }
}

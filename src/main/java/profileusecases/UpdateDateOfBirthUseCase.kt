package profileusecases

import io.reactivex.Completable
import org.joda.time.LocalDate

/**
 * Saves the user's date of birth in the profile; a date in the future is an error.
 */
interface UpdateDateOfBirthUseCase {
    fun updateDateOfBirth(dateOfBirth: LocalDate): Completable
}

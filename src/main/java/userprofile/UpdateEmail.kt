/*
 * Checks an email against the Android email pattern and, when it matches, passes it on as an
 * update that holds only the email field.
 */
package userprofile

import app.domain.user.UpdateEmailUseCase
import profileusecases.UpdateUserDataUseCase
import androidx.core.util.PatternsCompat
import io.reactivex.Completable
import ru.welnonix.domain.model.profile.UpdatedUserData
import javax.inject.Inject

class UpdateEmail @Inject constructor(
    private val updateUserDataUseCase: UpdateUserDataUseCase,
) : UpdateEmailUseCase {

    override fun invoke(email: String): Completable {
        // matches() needs the whole string to fit the pattern, so surrounding spaces or extra text
        // make the email invalid and the error Completable is returned.
        val isValid = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        return if (!isValid) {
            Completable.error(IllegalArgumentException("Неверный формат email"))
        } else {
            updateUserDataUseCase.updateUserData(
                UpdatedUserData(
                    email = email
                )
            )
        }
    }
}

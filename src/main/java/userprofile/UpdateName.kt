/*
 * Rejects an empty name with an error Completable and otherwise passes the name on as a partial
 * user data update that holds only the name.
 */
package userprofile

import app.domain.user.UpdateNameUseCase
import profileusecases.UpdateUserDataUseCase
import io.reactivex.Completable
import ru.welnonix.domain.model.profile.UpdatedUserData
import javax.inject.Inject

class UpdateName @Inject constructor(
    private val updateUserDataUseCase: UpdateUserDataUseCase,
) : UpdateNameUseCase {

    override fun invoke(name: String): Completable {
        // Only the empty string is refused, so a name made only of spaces still goes through to
        // the update.
        return if (name.isEmpty()) {
            Completable.error(IllegalArgumentException("Имя не может быть пустым"))
        } else {
            updateUserDataUseCase.updateUserData(
                UpdatedUserData(
                    name = name
                )
            )
        }
    }
}

package profileusecases

import io.reactivex.Completable
import ru.welnonix.domain.model.profile.UpdatedUserData

/**
 * Sends the changed parts of the user's profile to the server; fields left null stay as they are.
 */
interface UpdateUserDataUseCase {
    fun updateUserData(userData: UpdatedUserData): Completable
}

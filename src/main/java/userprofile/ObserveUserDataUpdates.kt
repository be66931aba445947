/*
 * Gives subscribers the repository's stream of profile data, so they receive each GeneralUserData
 * value the repository emits, with the repository's own timing and errors.
 */
package userprofile

import profileusecases.ObserveUserDataChangesUseCase
import io.reactivex.Observable
import ru.welnonix.domain.model.profile.GeneralUserData
import repository.UserProfileRepository2
import javax.inject.Inject

class ObserveUserDataUpdates @Inject constructor(private val userRepository: UserProfileRepository2) : ObserveUserDataChangesUseCase {

    override fun invoke(): Observable<GeneralUserData> {
        // Forwards the repository stream unchanged.
        return userRepository.observeUserDataUpdate()
    }
}

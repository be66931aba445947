package userprofile

import profileusecases.ObserveUserDataChangesUseCase
import io.reactivex.Observable
import repositories.UserProfileRepository2

class ObserveUserDataUpdates(private val userRepository: UserProfileRepository2) : ObserveUserDataChangesUseCase {

    override fun invoke(): Observable<Any> {
        // Forwards the repository stream unchanged; subscribers receive items as Any.
        return userRepository.observeUserDataUpdate()
    }
}

package profileusecases

import io.reactivex.Observable
import ru.welnonix.domain.model.profile.GeneralUserData

/**
 * Emits the user's profile every time it is updated.
 */
interface ObserveUserDataChangesUseCase {
    operator fun invoke(): Observable<GeneralUserData>
}

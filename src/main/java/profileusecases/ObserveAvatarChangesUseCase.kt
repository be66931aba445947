package profileusecases

import avatar.AvatarData
import io.reactivex.Observable

/**
 * Emits the profile avatar every time it changes, starting with the current one.
 */
interface ObserveAvatarChangesUseCase {
    operator fun invoke(): Observable<AvatarData>
}

/*
 * Returns the avatar data stream from the interactor's getProfileCardData as it is, so all
 * emissions and errors come from that interactor.
 */
package userprofile

import app.analytics.ProfileAvatarInteractor
import profileusecases.ObserveAvatarChangesUseCase
import avatar.AvatarData
import io.reactivex.Observable
import javax.inject.Inject

class ObserveUserInteraction @Inject constructor(private val userInteractor: ProfileAvatarInteractor) : ObserveAvatarChangesUseCase {

    override fun invoke(): Observable<AvatarData> = userInteractor.getProfileCardData()
}

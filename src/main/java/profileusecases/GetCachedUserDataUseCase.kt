package profileusecases

import ru.welnonix.domain.model.profile.GeneralUserData

/**
 * The profile of the signed-in user as last stored on the device; no request is made.
 */
interface GetCachedUserDataUseCase {
    operator fun invoke(): GeneralUserData
}

package app.profile

import ru.welnonix.domain.model.profile.UserCdp

/**
 * The customer data platform the user's events go to.
 */
interface GetUserCdpUseCase {
    operator fun invoke(): UserCdp
}

package usecase

import ru.welnonix.domain.model.auth.AuthMethod

/**
 * How the user signed in last time.
 */
interface GetAuthMethodUseCase {
    operator fun invoke(): AuthMethod
}

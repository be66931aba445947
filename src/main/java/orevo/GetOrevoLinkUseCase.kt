package orevo

import io.reactivex.Single

/**
 * Link to the Orevo page of the signed-in user.
 */
interface GetOrevoLinkUseCase {
    operator fun invoke(): Single<String>
}

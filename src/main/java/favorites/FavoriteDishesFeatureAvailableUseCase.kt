package favorites

import io.reactivex.Single

/**
 * Whether the favorite dishes feature may be used now: it is on in the remote config and the
 * user is signed in.
 */
interface FavoriteDishesFeatureAvailableUseCase {
    operator fun invoke(): Single<Boolean>
}

package menu

import io.reactivex.Single

/**
 * Whether a menu update is running now.
 */
interface IsMenuUpdateInProgressUseCase {
    operator fun invoke(): Single<Boolean>
}

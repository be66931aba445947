package restaurant

import io.reactivex.Observable

/**
 * Whether the Spasibo offer is active in the current restaurant, and every change of it.
 */
interface SpasiboActiveUseCase {
    operator fun invoke(): Observable<Boolean>
}

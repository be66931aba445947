package loyalty

import io.reactivex.Observable

/**
 * Emits whether the loyalty programme is available each time that is learnt anew.
 */
interface MenuItem2 {
    operator fun invoke(): Observable<Boolean>
}

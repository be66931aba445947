package balancechanges

import io.reactivex.Observable

/**
 * Emits each time the user's crown balance changes.
 */
interface ObserveCrownBalanceChangedUseCase {
    operator fun invoke(): Observable<Unit>
}

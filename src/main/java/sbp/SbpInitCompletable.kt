/*
 * Passes bank-list loading to refreshBankList and returns that Completable unchanged.
 */
package sbp

import usecase.LoadSbpBanksUseCase
import app.analytics.SbpBankListLoader

class SbpInitCompletable(
    private val sbpInteractor: SbpBankListLoader
) : LoadSbpBanksUseCase {
    override operator fun invoke(): io.reactivex.Completable {
        return sbpInteractor.refreshBankList()
    }
}

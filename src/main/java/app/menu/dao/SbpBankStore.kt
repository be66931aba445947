/*
 * Wraps BankListStore calls in RxJava sources subscribed on SchedulerProvider.io(), so loading,
 * saving and clearing SBP banks run on that scheduler and only once subscribed.
 */
package app.menu.dao

import app.db.menu.BankListStore
import schedulers.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_menu.SbpBankEntity

class SbpBankStore(private val sbpBanksDao: BankListStore) {

    fun loadBanksAsync(): Single<List<SbpBankEntity>> {
        // filterIsInstance keeps only SbpBankEntity elements of the stored list and drops any
        // others.
        return Single.fromCallable { sbpBanksDao.getBankList().filterIsInstance<SbpBankEntity>() }
            .subscribeOn(SchedulerProvider.io())
    }

    fun storeBanksAsync(bankList: List<SbpBankEntity>): Completable {
        return Completable.fromAction { sbpBanksDao.saveBankList(bankList) }
            .subscribeOn(SchedulerProvider.io())
    }

    fun clearBanksAsync(): Completable {
        return Completable.fromAction { sbpBanksDao.cleanBankList() }
            .subscribeOn(SchedulerProvider.io())
    }
}

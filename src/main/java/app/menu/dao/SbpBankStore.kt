package app.menu.dao

import app.db.menu.BankListStore
import schedulers.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_menu.SbpBankEntity

internal class SbpBankStore(private val sbpBanksDao: BankListStore) {

    /**
     * fromCallable defers the DAO read until subscription, and subscribeOn runs it on the io
     * scheduler instead of the caller's thread.
     */
    fun loadBanksAsync(): Single<List<SbpBankEntity>> {
        return Single.fromCallable { sbpBanksDao.getBankList() }
            .subscribeOn(SchedulerProvider.io())
    }

    fun storeBanksAsync(bankList: List<SbpBankEntity>): Completable {
        return Completable.C { sbpBanksDao.saveBankList(bankList) }
            .subscribeOn(SchedulerProvider.io())
    }

    fun clearBanksAsync(): Completable {
        return Completable.C { sbpBanksDao.cleanBankList() }
            .subscribeOn(SchedulerProvider.io())
    }
}

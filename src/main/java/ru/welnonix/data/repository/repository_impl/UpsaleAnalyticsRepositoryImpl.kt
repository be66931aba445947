/*
 * Keeps a count of upsale analytics records per productId and groupId in a local data source. The
 * write methods subscribe at once and pass errors to Logger.e, so callers get no completion
 * signal. getUpsales returns the Single without subscribing.
 */
package ru.welnonix.data.repository.repository_impl

import android.annotation.SuppressLint

import io.reactivex.Single

import ru.welnonix.data.room_db.db_access.data_source.UpsaleLocalDataSource
import ru.welnonix.data.room_db.entity.bk_user.UpsaleAnalyticsEntity

import ru.welnonix.common.logging.local.Logger

import repository.UpsaleAnalyticsRepository

/**
 * CheckResult is suppressed because the Disposables from subscribe are dropped.
 */
@SuppressLint("CheckResult")
class UpsaleAnalyticsRepositoryImpl(
    private val upsaleLocalDataSource: UpsaleLocalDataSource
) : UpsaleAnalyticsRepository {

    override fun clearUpsales() {
        upsaleLocalDataSource.deleteAll()
            .subscribe({}, Logger::e)
    }

    override fun getUpsales(): Single<List<UpsaleAnalyticsEntity>> =
        upsaleLocalDataSource.getAll()

    override fun addUpsale(entity: UpsaleAnalyticsEntity) {
        // An existing match has its count raised, for example from 2 to 3. Otherwise the given
        // entity is stored with its own count.
        upsaleLocalDataSource.find(entity.productId, entity.groupId)
            .map {
                it.count++
                it
            }
            .defaultIfEmpty(entity)
            .flatMapCompletable { upsaleLocalDataSource.update(it) }
            .subscribe({}, Logger::e)
    }

    override fun removeUpsale(entity: UpsaleAnalyticsEntity) {
        // With no match nothing changes. A count of 1 or less deletes the row, and a higher count
        // drops by one.
        upsaleLocalDataSource.find(entity.productId, entity.groupId)
            .flatMapCompletable { existedUpsale ->
                if (existedUpsale.count <= 1) upsaleLocalDataSource.delete(existedUpsale)
                else {
                    existedUpsale.count--
                    upsaleLocalDataSource.update(existedUpsale)
                }
            }
            .subscribe({}, Logger::e)
    }
}

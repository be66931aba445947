/*
 * Puts a local relevance store behind RelevanceRepository, passing counts through as is and
 * deferring inserts.
 */
package ru.welnonix.data.repository.repository_impl

import app.menu.dao.RelevanceStore
import io.reactivex.Completable
import io.reactivex.Single
import ru.welnonix.data.room_db.entity.bk_menu.RelevanceEntity
import repository.RelevanceRepository

class RelevanceRepositoryImpl(
    private val relevanceLocalDataSource: RelevanceStore,
) : RelevanceRepository {

    override fun getRelevanceCount(): Single<Int> {
        return relevanceLocalDataSource.observeRelevance()
    }

    override fun addEmptyRelevance(): Completable {
        // fromAction defers inserting a default entity until subscription and turns any thrown
        // error into onError.
        return Completable.fromAction { relevanceLocalDataSource.saveRelevance(RelevanceEntity()) }
    }
}

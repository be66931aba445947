/*
 * Loads dish options from the remote source and keeps one in-memory MergedDishOptions value. That
 * value can be saved and read back later. Reads and writes go through a BehaviorRelay, so every
 * caller sees the latest saved value.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Single

import ru.welnonix.data.network.source.DishDetailsRemoteDataSource
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

import repository.DishOptionsRepository

class DishDetailsRepositoryImpl(
    private val dishDetailsRemoteDataSource: DishDetailsRemoteDataSource,
) : DishOptionsRepository {

    /**
     * Because the relay starts with MergedDishOptions.Empty, it always holds a value, and
     * getCachedMergedDishOptions returns Empty before anything is saved.
     */
    private val mergedOptionsRelay = BehaviorRelay.createDefault<MergedDishOptions>(MergedDishOptions.Empty)

    override fun getCachedMergedDishOptions(): Single<MergedDishOptions> {
        // firstOrError emits the value current at subscription and completes, so later saves do
        // not reach an earlier subscriber.
        return mergedOptionsRelay.firstOrError()
    }

    override fun getDishOptions(dish: IDish): Single<DishOptions> {
        return dishDetailsRemoteDataSource.getDishOptions(dish)
    }

    /**
     * The value is stored only when the returned Completable is subscribed, not when save is
     * called.
     */
    override fun save(mergedDishOptions: MergedDishOptions) = Completable.fromAction {
        mergedOptionsRelay.accept(mergedDishOptions)
    }
}

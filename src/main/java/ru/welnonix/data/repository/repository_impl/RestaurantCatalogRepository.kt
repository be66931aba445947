/*
 * Keeps a local restaurant table in step with the server and serves its rows as RxJava Singles,
 * each wrapped in GeneralRestaurant. Downloaded lists pass through convertToDbEntitiesAndSave,
 * which writes them through the DAO and pushes a fresh copy of the whole table into a private
 * BehaviorSubject. updateAllRestaurants decides whether to download by comparing a total hash
 * stored through the relevance DAO with the server's. Most reads run on the io scheduler through
 * subscribeOn.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.welnonix.data.room_db.model.restaurant.entity.RestaurantEntity
import ru.welnonix.data.room_db.db_access.dao.RestaurantsDao
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao
import ru.welnonix.model.api.api_impl.GeneralRestaurant
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3HashList
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List
import ru.welnonix.model.api.api_interface.ApiV3Service
import ru.welnonix.model.api.api_interface.IRestaurant

class RestaurantCatalogRepository(
        private val apiService: ApiV3Service,
        private val relevanceDao: RelevanceDao,
        private val restaurantsDao: RestaurantsDao
) {

    /**
     * Gets a first value from the constructor's load and a new one after every save.
     */
    private val restaurantsBehaviourSubject = BehaviorSubject.create<List<IRestaurant>>()

    /**
     * Holds the subscription started in init.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        initRestaurantsSubject()
    }

    private fun connect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    private fun initRestaurantsSubject() {
        // Wrapping the DAO in Single.just moves the full-table read onto the io thread instead of
        // the constructing thread. On error the trace is printed and the subject gets no value.
        connect(Single
                .just(restaurantsDao)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    restaurantsBehaviourSubject.onNext(it.all.map { GeneralRestaurant(it) })
                }, {
                    it.printStackTrace()
                }))
    }

    /**
     * Runs on the caller's thread, and the callers here reach it from io-scheduled chains. The
     * steps run in order: optional wipe, insert, removal of queued ids the response lacks, then a
     * reload. Example: with idsToUpdate [2, 3] and a response holding only 2, row 3 is deleted.
     */
    fun convertToDbEntitiesAndSave(json: JsonRestaurantV3List, idsToUpdate: List<Long>, deleteOld: Boolean = false) {
        val newEntities = json.list.map { RestaurantEntity().apply { fillFrom(it) } }
        // With deleteOld the table ends up holding exactly the response's rows.
        if (deleteOld) restaurantsDao.deleteAll()
        // An empty response skips the insert, so with deleteOld it leaves the table empty.
        if (newEntities.isNotEmpty()) restaurantsDao.insertAll(newEntities)
        idsToUpdate.forEach {
            if (newEntities.none { ent -> ent.id == it }) restaurantsDao.deleteById(it)
        }
        // Re-reads the table instead of using newEntities, so rows kept from before are included.
        restaurantsBehaviourSubject.onNext(restaurantsDao.all.map { GeneralRestaurant(it) })
    }

    /**
     * A null id list requests every restaurant, and the table is then replaced. Any error from the
     * request or the save becomes false instead of an error.
     */
    fun forceUpdateAllRestaurants(): Single<Boolean> {
        return apiService.getRestaurants(null)
                .flatMap { val message = "forceUpdateAllRestaurants restaurants size: ${it.list.size}"; convertToDbEntitiesAndSave(it,
                        emptyList(),
                        true)
                        ; Single.just(true) }
                .onErrorReturn {
                    it.printStackTrace()
                    false
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the stored current id, then loads and wraps that row, with both DAO calls made on io.
     */
    fun getCurrentRestaurant(): Single<IRestaurant> {
        return Single.just(relevanceDao)
                .map { it.getCurrentRestaurantId() }
                .map<IRestaurant> { GeneralRestaurant(restaurantsDao.getById(it)) }
                .subscribeOn(Schedulers.io())
    }

    fun getNearestKingDriveRestaurant(): Single<IRestaurant> {
        return Single
                .just(restaurantsDao)
                .map { it.getNearestByKingDrive(true) }
                .map<IRestaurant> { GeneralRestaurant(it) }
                .subscribeOn(Schedulers.io())
    }

    fun getNearestRestaurant(): Single<IRestaurant> {
        return Single
                .just(restaurantsDao)
                .map { it.nearest }
                .map<IRestaurant> { GeneralRestaurant(it) }
                .subscribeOn(Schedulers.io())
    }


    fun getRestaurantById(id: Long): Single<IRestaurant> {
        return Single
                .just(restaurantsDao)
                .map<IRestaurant> { GeneralRestaurant(it.getById(id)) }
                .subscribeOn(Schedulers.io())
    }

    fun getRestaurantsFromDb(): Single<List<IRestaurant>> {
        return Single.just(restaurantsDao)
                .flatMap { Single.just(it.all) }
                .map<List<IRestaurant>> { it.map { GeneralRestaurant(it) } }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the other getters, this returns the DAO property directly on the caller's thread,
     * without wrapping or a scheduler.
     */
    fun getRestaurantsLocations() = restaurantsDao.locations

    fun getSelectedRestaurant(): Single<IRestaurant> {
        return Single.just(relevanceDao)
                .map { it.getSelectedRestaurantId() }
                .map<IRestaurant> { GeneralRestaurant(restaurantsDao.getById(it)) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Gives true when selectRestaurant returns, and false when it throws.
     */
    fun setSelectedRestaurant(id: Long) = Single
            .just(relevanceDao)
            .flatMap { Single.just(it.selectRestaurant(id)) }
            .map { true }
            .onErrorReturn { false }
            .subscribeOn(Schedulers.io())


    /**
     * Takes one of three paths: no stored hash means a full download and replace, an equal hash
     * means no work, and a different hash means per-restaurant comparison. The blocking calls run
     * inside create on io. The result is true even when nothing changed, and false on any
     * exception.
     */
    fun updateAllRestaurants(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val currentHash = relevanceDao.getTotalHash()
            // A null or empty stored hash means no sync has completed yet.
            if (currentHash.isNullOrEmpty()) {
                val totalHash = apiService.getRestaurantsTotalHash().blockingGet()
                val allRestaurants = apiService.getRestaurants(null).blockingGet()
                convertToDbEntitiesAndSave(allRestaurants, emptyList<Long>(), true)
                // The hash is saved only after the save succeeds, so if the save fails the next
                // call tries again.
                relevanceDao.setTotalHash(totalHash)
            } else {
                val restaurantsHash = apiService.getRestaurantsTotalHash().blockingGet()
                if (restaurantsHash != currentHash) {
                    val restaurantsHashes = apiService.getRestaurantsHashesList().blockingGet()

                    val allRestaurantsFromDb = restaurantsDao.all
                    val restaurantsIdsToUpdate = mutableListOf<Long>()
                    // Example: db {1:a, 2:b, 3:c}, server {1:a, 2:x, 4:d}. Id 2 differs and 3 is
                    // absent, so the queue is [2, 3]. Since 1 and 4 are unqueued, every unqueued server key is
                    // appended, giving [2, 3, 1, 4]. Id 3 is then deleted because the server does
                    // not return it.
                    val hashMap = restaurantsHashes.list.associate { Pair(it.id, it.hash) }

                    // stored restaurants whose hash differs from the server's or which the server no longer lists
                    allRestaurantsFromDb.forEach {
                        // An id the server no longer lists gives null here, which never equals a
                        // stored hash, so that row is queued.
                        if (hashMap[it.id] != it.hash) {
                            restaurantsIdsToUpdate.add(it.id)
                        }
                    }

                    // restaurants listed by the server that are not queued yet
                    if (hashMap.keys.any { it !in restaurantsIdsToUpdate }) {
                        // The none check adds each server id at most once.
                        hashMap.keys.forEach { restId -> if (restaurantsIdsToUpdate.none { it == restId }) restaurantsIdsToUpdate.add(restId) }
                    }
                    val message = "there are ${restaurantsIdsToUpdate.size} restaurants to update"
                    if (restaurantsIdsToUpdate.isNotEmpty()) {
                        val restaurantsToUpdate = apiService.getRestaurants(restaurantsIdsToUpdate).blockingGet()
                        // Passing false keeps rows outside the queue. Queued ids the response
                        // omits are deleted.
                        convertToDbEntitiesAndSave(restaurantsToUpdate, restaurantsIdsToUpdate, false)
                    }

                    // Written last, so a failure in an earlier step leaves the old hash stored.
                    relevanceDao.setTotalHash(restaurantsHash)
                }
            }
            emitter.onSuccess(true)
        }
                .onErrorReturn {
                    it.printStackTrace()
                    false
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Calls the DAO on the caller's thread and returns whatever it returns.
     */
    fun updateRestaurantDistance(id: Long, distance: Int) = restaurantsDao.updateDistance(id, distance)

    companion object {
        const val TAG = "RestaurantCatalogRepo"
    }
}

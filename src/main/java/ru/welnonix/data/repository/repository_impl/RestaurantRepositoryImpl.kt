/*
 * Keeps a local restaurant store in step with the server and publishes the stored list through a
 * relay. updateAllRestaurants picks the path: on an empty store with ProdType it replaces
 * everything with bundled data; otherwise it compares a total server hash, then per-restaurant
 * hashes, and fetches only the changed or new ids. Both paths end in convertToDbEntitiesAndSave,
 * which writes entities, drops ids the server no longer returns and pushes a fresh full list into
 * the relay. The relay is first seeded from the store at construction, so subscribers see stored
 * data before any update runs.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.BehaviorRelay
import app.menu.dao.RelevanceStore
import app.menu.dao.RestaurantStore
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import repository.RestaurantRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.DataPreloadGenerator
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3HashList
import ru.welnonix.data.network.model.restaurants.JsonRestaurantV3List
import ru.welnonix.data.network.source.RestaurantsRemoteDataSource
import ru.welnonix.data.room_db.entity.bk_menu.RestaurantEntity
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.restaurants.GeneralRestaurant
import ru.welnonix.model.api.api_interface.IRestaurant
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoSingle
import app.update.UpdateResult

class RestaurantRepositoryImpl(
    private val restaurantsRemoteDataSource: RestaurantsRemoteDataSource,
    private val restaurantLocalDataSource: RestaurantStore,
    private val relevanceLocalDataSource: RelevanceStore,
    private val dataPreloadGenerator: DataPreloadGenerator,
    private val serverType: ServerType
) : RestaurantRepository {
    /**
     * Holds the latest full list and replays it to each new subscriber; it is fed only by
     * initRestaurantsSubject and convertToDbEntitiesAndSave.
     */
    private val restaurantsBehaviourSubject = BehaviorRelay.create<List<IRestaurant>>()
    /**
     * hide() gives callers a read-only view, so only this class can push values.
     */
    private val restaurantsObservable: Observable<List<IRestaurant>> = restaurantsBehaviourSubject.hide()
    private val compositeDisposable = CompositeDisposable()

    init {
        // The seed query runs on the io scheduler and is delivered on main, so the relay can stay
        // without a value for a short time after construction.
        initRestaurantsSubject()
    }

    override fun updateAllRestaurants(): Single<UpdateResult> {
        // Deferring makes the isEmpty check run at each subscription rather than when this method
        // is called.
        return Single.defer {
            // An empty database on this server type is filled from the bundled data
            if (restaurantLocalDataSource.isEmpty() && serverType == ServerType.ProdType) {
                // Errors here reach the subscriber as errors, not as FAIL, because onErrorReturn
                // exists only on the remote path.
                deleteAllAndSaveNewFromResources()
                    .andThen(Single.just(UpdateResult.UPDATED_SUCCESSFULLY))
            } else {
                updateRestaurantsFromRemoteIfNeeded()
            }
        }
    }

    override fun getNearestKingDriveRestaurant(): Single<IRestaurant> {
        // Wrapping the store in Single.just moves the query into map, so it runs on the io
        // scheduler instead of the caller's thread; the same pattern is used by the other store
        // reads.
        return Single.just(restaurantLocalDataSource)
            .map { localDataSource -> localDataSource.getRestaurantByState(true) }
            .map<IRestaurant> { restaurant -> GeneralRestaurant(restaurant) }
            .subscribeOnIoSingle()
    }

    override fun getNearestRestaurant(): Single<IRestaurant> {
        return Single.just(restaurantLocalDataSource)
            .map {
                it.getNearestRestaurant()
            }
            .map<IRestaurant> { restaurant -> GeneralRestaurant(restaurant) }
            .subscribeOnIoSingle()
    }

    override fun getRestaurantsObservable(): Observable<List<IRestaurant>> {
        return restaurantsObservable
    }

    override fun getRestaurantsFromDb(): Single<List<IRestaurant>> {
        return Single.just(restaurantLocalDataSource)
            .flatMap { localDataSource -> Single.just(localDataSource.getAllRestaurants()) }
            .map<List<IRestaurant>> { restaurants -> restaurants.map { GeneralRestaurant(it) } }
            .subscribeOnIoSingle()
    }

    /**
     * No scheduler is applied here, so the caller chooses the threads.
     */
    override fun getRestaurantByCoordinates(coordinates: Coordinates): Observable<IRestaurant> {
        return restaurantsRemoteDataSource.getRestaurantByCoords(
            coordinates.latitude,
            coordinates.longitude
        )
            .map<IRestaurant> { restaurant -> GeneralRestaurant(restaurant) }
    }

    override fun getRestaurantById(id: Long): Single<IRestaurant> {
        return Single.just(restaurantLocalDataSource)
            .map<IRestaurant> {
                GeneralRestaurant(it.findRestaurantById(id))
            }
            .subscribeOnIoSingle()
    }

    override fun convertToDbEntitiesAndSave(
        restaurants: MutableList<JsonRestaurantV3List.JsonRestaurantV3>,
        idsToUpdate: MutableList<Long>,
        deleteOld: Boolean
    ) {
        val restaurantEntities = restaurants.map { restaurant ->
            val entity = RestaurantEntity()
            entity.updateFrom(restaurant)
            entity
        }

        // Clearing comes before saving so the new batch is not wiped.
        if (deleteOld) {
            restaurantLocalDataSource.deleteAll()
        }

        if (restaurantEntities.isNotEmpty()) {
            restaurantLocalDataSource.saveRestaurants(restaurantEntities)
        }

        // Requested ids missing from the response are removed locally; for example, requesting [1,
        // 3] and receiving only 1 deletes 3.
        idsToUpdate.forEach { id ->
            val newRestaurant = restaurantEntities.find { it.id == id }
            if (newRestaurant == null) {
                restaurantLocalDataSource.deleteRestaurant(id)
            }
        }

        // The whole table is re-read rather than the batch, so the relay also carries rows that
        // were not touched; this accept runs on whatever thread made the call.
        val restaurants =
            restaurantLocalDataSource.getAllRestaurants().map { GeneralRestaurant(it) }
        restaurantsBehaviourSubject.accept(restaurants)
    }

    fun clearRestaurantsHash(): Completable {
        return Completable.fromAction {
            relevanceLocalDataSource.deleteVersion("")
        }
    }

    // Adds the ids that are known to the server but missing from the local list
    private fun checkIfWasAddedNewRestaurantFromServer(
        restaurantsToUpdate: MutableList<Long>,
        hashMap: Map<Long, String>
    ) {
        // Only runs when a server id has not been collected yet. For example, local 1 and 2
        // with a changed hash for 1, and server ids 1, 2 and 3, turn [1] into [1, 3].
        if (hashMap.keys.any { it !in restaurantsToUpdate }) {
            // Every absent key is appended once; ids already present are left where they are.
            hashMap.forEach { (key, _) ->
                restaurantsToUpdate.find { it == key }
                    ?: restaurantsToUpdate.add(key)
            }
        }
    }

    private fun compareLocalAndRemoteHashes(
        hashesJson: JsonRestaurantV3HashList
    ): Pair<MutableList<Long>, Map<Long, String>> {
        val localRestaurants = restaurantLocalDataSource.getAllRestaurants()
        val restaurantsToUpdate = mutableListOf<Long>()
        val map = hashesJson.list.associate { it.id to it.hash }
        // A local id missing from the server list gives null, which differs from its hash, so it
        // is marked; when the fetch then does not return it, convertToDbEntitiesAndSave deletes
        // it.
        localRestaurants.forEach { restaurant ->
            if (map[restaurant.id] != restaurant.hash) {
                restaurantsToUpdate.add(restaurant.id)
            }
        }
        return Pair(restaurantsToUpdate, map)
    }

    private fun deleteAllAndSaveNewFromResources(): Completable {
        return Completable.fromAction {
            val response = dataPreloadGenerator.generatePreloadedRestaurants()
            // Passes the preloaded hash to deleteVersion before the rows are replaced.
            relevanceLocalDataSource.deleteVersion(response.hash)
            // The empty id list turns off per-id deletion, and deleteOld replaces the whole table.
            convertToDbEntitiesAndSave(response.data, mutableListOf(), true)
        }
    }

    private fun initRestaurantsSubject() {
        val disposable = Single.just(restaurantLocalDataSource)
            .map { localDataSource -> localDataSource.getAllRestaurants().map { GeneralRestaurant(it) } }
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe({ restaurants ->
                restaurantsBehaviourSubject.accept(restaurants)
            }, { t -> Logger.e(t) })
        connect(disposable)
    }

    private fun loadSpecificRestaurantsAndSave(restaurantsToUpdate: MutableList<Long>) {
        // The blocking call runs on the thread of the enclosing map, and any error it throws ends
        // in onErrorReturn as FAIL.
        val restaurantsResponse = restaurantsRemoteDataSource.getRestaurants(restaurantsToUpdate)
            .blockingGet()
        val restaurants = restaurantsResponse.list
        convertToDbEntitiesAndSave(restaurants.toMutableList(), restaurantsToUpdate, false)
    }

    private fun connect(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    private fun updateRestaurantsFromRemoteIfNeeded(): Single<UpdateResult> {
        return restaurantsRemoteDataSource.getRestaurantsTotalHash()
            .map { serverHash ->
                val localHash = relevanceLocalDataSource.getRelevanceSource()
                // Equal hashes skip all network and store work but still report success.
                if (serverHash != localHash) {
                    val hashesJson = restaurantsRemoteDataSource.getRestaurantsHashesList().blockingGet()
                    val (restaurantsToUpdate, hashMap) = compareLocalAndRemoteHashes(hashesJson)
                    checkIfWasAddedNewRestaurantFromServer(restaurantsToUpdate, hashMap)

                    if (restaurantsToUpdate.isNotEmpty()) {
                        loadSpecificRestaurantsAndSave(restaurantsToUpdate)
                    }

                    // This is reached only when the fetch and save succeed, so a failure leaves
                    // the stored value unchanged and the next call compares again.
                    relevanceLocalDataSource.deleteVersion(serverHash)
                }
                UpdateResult.UPDATED_SUCCESSFULLY
            }
            .onErrorReturn { e ->
                Logger.e(e)
                UpdateResult.FAIL
            }
    }
}

/*
 * Runs the app's data startup and serves stored menu and restaurant data. startPersistence asks
 * storage whether a preload is needed. If it is, the bundled assets are seeded first; the
 * restaurant and goods catalogs are then refreshed from the API. The outcome is published as READY
 * or FAULT on stateSubject, which observeStates delivers on the main thread. The updating flag
 * stops overlapping runs. It is cleared when a result arrives, on error, and by resume after a
 * pause. Other methods pass queries through to the storage layer or to the restaurant repository,
 * most of them switched to the main thread, and setPowerSave forwards proximity changes to
 * location processing only while active.
 */
package ru.welnonix.data.room_db.processing_service.service_impl;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.room_db.db_access.access_impl.DishDbAccess;
import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity;
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.ImageUrlToPathEntity;
import ru.welnonix.data.room_db.preloader.PersistenceDataPreloadGenerator;
import ru.welnonix.data.room_db.processing_service.service_interface.PersistenceInitResult;
import ru.welnonix.data.room_db.processing_service.service_interface.PersistenceStateType;
import ru.welnonix.data.room_db.storage.menu.MenuStorage;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IDishesCatalog;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IPromo;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.IVersion;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.util.Logger2;

public class PersistenceManager {
    private static final String TAG = "PersistenceManager";
    /**
     * Shared success pair with an empty message; evaluateResults returns it in every branch.
     */
    private static final Pair<Boolean, String> SUCCESS_RESULT = Pair.create(true, "");

    @Inject ApiService apiService;
    @Inject ResourceManager resourceManager;
    @Inject MainMenuRepository mainMenuRepository;
    @Inject RestaurantCatalogRepository restaurantCatalogRepository;
    @Inject ILocationProcessing locationProcessing;

    /**
     * Set when a run starts; cleared by onPersistenceResult, onPersistenceError and resetUpdating.
     */
    private boolean updating;
    /**
     * PublishSubject: a subscriber receives only states emitted after it subscribes.
     */
    private PublishSubject<Pair<PersistenceStateType, String>> stateSubject = PublishSubject.create();
    /**
     * Toggled by pause and resume; setPowerSave does nothing while this is false.
     */
    private volatile boolean active;
    /**
     * True after the last switchPowerMode call had isNearly false.
     */
    private boolean powerSave;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Storage comes from the DishDbAccess singleton, not from injection.
     */
    private MenuStorage repository = DishDbAccess.getInstance();

    /**
     * Sets the same fields that PersistenceManager_MembersInjector can also set.
     */
    public PersistenceManager(ApiService apiService, ResourceManager resourceManager, MainMenuRepository mainMenuRepository, RestaurantCatalogRepository restaurantCatalogRepository, ILocationProcessing locationProcessing) {
        this.apiService = apiService;
        this.resourceManager = resourceManager;
        this.mainMenuRepository = mainMenuRepository;
        this.restaurantCatalogRepository = restaurantCatalogRepository;
        this.locationProcessing = locationProcessing;
    }

    public void pause() {
        active = false;
    }

    public void resume() {
        // Coming back from a pause clears updating, so the next startPersistence can run even if
        // an earlier run never reported back.
        if (!active) resetUpdating();
        active = true;
    }

    public void startPersistence() {

        // A call made while a run is in progress is dropped, not queued.
        if(updating) {
            return;
        }

        updating = true;

        // Disposes the previous run's subscription before the new one is added.
        disposables.clear();             // Оболочка глубокого обновления и парсинга данных приложения
        // The chain goes preload check, then asset seeding, then network refresh, then
        // onPersistenceResult. Errors are logged and replaced by a failure pair with a resource
        // message, so the subscriber gets a FAULT result instead of an error.
        disposables.add(
                repository.isPreloadRequired() // Начало сигнала-инициации
                        .flatMap(this::processPreloadedData)                                        // Логика преднастроек данных приложения
                        .flatMap(this::checkRelevance)                                              // Логика актуальности данных
                        .doOnError(this::onPersistenceError).onErrorReturnItem(errorFromResource(2131886653)) // Обработка ошибки
                        .subscribe(this::onPersistenceResult)
        );
    }

    @SuppressLint("CheckResult")
    private Observable<Pair<Boolean, String>> checkRelevance(Pair<Boolean, String> processResult) {
        Logger2.log(TAG+":: startPersistenceDataRelevanceSupport", " check relevance");
        // A failed preload is passed through unchanged and the network refresh is skipped.
        if(!processResult.first) {
            return Observable.just(processResult);
        }

        // The restaurant and goods keys start as FAIL and are overwritten only when their step
        // reports back. Promos are refreshed by getPromos, so their key is NOT_REQUIRED here.
        Map<String, DataUpdateResult> updateResult = new HashMap<>();
        updateResult.put("promo_catalog", DataUpdateResult.NOT_REQUIRED);
        updateResult.put("restaurant_catalog", DataUpdateResult.FAIL);
        updateResult.put("goods_catalog", DataUpdateResult.FAIL);

        // The steps are: refresh restaurants, record that result and load the stored goods
        // version, ask the API whether that version is current, download goods if it is not, then
        // record and evaluate the results. Any error escaping the chain becomes a failure pair.
        return restaurantCatalogRepository.updateAllRestaurants()
                .toObservable()
                .flatMap(aBoolean -> updateRestaurantCatalog(updateResult, aBoolean))
                .flatMap(this::checkGoodsCatalogVersion)
                .flatMap(this::processGoodsCatalog)
                .map(firstResult -> recordGoodsResult(updateResult, firstResult))
                .onErrorReturnItem(errorFromMessage(resourceManager.getString(2131886659)));
    }

    /**
     * The restaurant status is recorded, and the chain moves on to the stored goods version
     * whether or not restaurants updated.
     */
    private ObservableSource<IVersion> updateRestaurantCatalog(Map<String, DataUpdateResult> updateResult, Boolean isUpdated) throws Exception {
        updateResult.put("restaurant_catalog", isUpdated ? DataUpdateResult.UPDATED_SUCCESSFULLY : DataUpdateResult.FAIL);
        return  getStoredVersion();
    }

    /**
     * Records the goods outcome, logs all three keys and evaluates them.
     */
    private Pair<Boolean, String> recordGoodsResult(Map<String, DataUpdateResult> updateResult, DataUpdateResult firstResult) throws Exception {
        updateResult.put("goods_catalog", firstResult);
        logUpdateResults(updateResult);
        return evaluateResults(updateResult);
    }

    private ObservableSource<Boolean> checkGoodsCatalogVersion(IVersion version) throws Exception {
        return apiService.isGoodCatalogVersionActual(version);
    }

    private void logUpdateResults(Map<String, DataUpdateResult> updateResult) {
        if (updateResult == null || updateResult.isEmpty()) {
            Logger2.log(TAG, "no data by persistence data updates");
            return;
        }

        for (Map.Entry<String, DataUpdateResult> result : updateResult.entrySet()) {
            Logger2.log(TAG, String.format("data for %s updated with status %s", result.getKey(), result.getValue().toString()));
        }
    }

    private Pair<Boolean, String> errorFromMessage(String resourceThing) {
        return Pair.create(false, resourceThing);
    }

    private Pair<Boolean, String> evaluateResults(Map<String, DataUpdateResult> updateResult) {
        if (updateResult == null || updateResult.isEmpty()) {
            // An empty or null map is reported to Crashlytics but still counts as success.
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Error 4, updateResult == null || updateResult.isEmpty()"));
            return SUCCESS_RESULT;
        }

        StringBuilder errorSb = new StringBuilder();
        boolean resultSuccess = true;
        // Once any entry is FAIL, resultSuccess stays false. For example, promo NOT_REQUIRED,
        // restaurant FAIL and goods NOT_REQUIRED gives false in whatever order the HashMap
        // iterates.
        for(Map.Entry<String, DataUpdateResult> resultTypeEntry : updateResult.entrySet()) {
            errorSb.append(String.format("/%s=%s/", resultTypeEntry.getKey(), resultTypeEntry.getValue().toString()));
            if(resultSuccess) {
                resultSuccess = resultSuccess && resultTypeEntry.getValue().isValid();
            }
        }

        // A failed update is only reported; the storage is still treated as ready
        if (!resultSuccess) {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Error 4, resultSuccess == false"));
        }
        return SUCCESS_RESULT;
    }

    /**
     * Turns the pair into READY or into FAULT carrying the message, then clears updating.
     */
    private void onPersistenceResult(Pair<Boolean, String> result) throws Exception {
        if(result.first) {
            Logger2.log(TAG, "storage ready signal");
            emitState(PersistenceStateType.READY, "storage ready");
        } else {
            Logger2.log(TAG, "storage fault signal");
            emitState(PersistenceStateType.FAULT, result.second);
        }
        resetUpdating();
    }

    private void onPersistenceError(Throwable error) throws Exception {
        // Clears updating before onErrorReturnItem replaces the error with a failure pair.
        updating = false;
        Logger2.e(error);
    }

    @SuppressLint("CheckResult")
    private Observable<Pair<Boolean, String>> processPreloadedData(boolean pureVersion) {
        if(pureVersion) {
            Logger2.log(TAG+":: processPreloadedData", " static initialization needed");
            return Observable.merge(Observable.zip(PersistenceDataPreloadGenerator.preloadCatalog(resourceManager),
                            PersistenceDataPreloadGenerator.preloadImages(resourceManager),
                            PersistenceDataPreloadGenerator.preloadRestaurants(resourceManager),
                            (IDishesCatalog dishesCatalog, List<ImageUrlToPathEntity> images, JsonRestaurantV3List storedRestaurants) ->
                                    preloadData(dishesCatalog, images, storedRestaurants)))
                            .doOnError(ex -> Logger2.e(ex))
                            .onErrorReturnItem(errorFromResource(2131886655));
        }

        Logger2.log(TAG+":: processPreloadedData", " static initialization NOT needed");
        return Observable.just(SUCCESS_RESULT);
    }

    private ObservableSource<List<IPromo>> loadPromos(DataUpdateResult result) throws Exception {
        // The refresh outcome is ignored: stored promos are loaded even after FAIL.
        return repository.getPromos();
    }

    private ObservableSource<Boolean> checkPromosVersion(IVersion version) throws Exception {
        return apiService.isPromosCatalogVersionActual(version);
    }

    private Observable<IVersion> getCatalogVersion() {
        return repository.getPromosVersion();
    }

    @NonNull
    private Pair<Boolean, String> errorFromResource(@StringRes int parseError) {
        // The message text is looked up through resourceManager for the given string id.
        return Pair.create(false, resourceManager.getString(parseError));
    }

    @SuppressLint("CheckResult")
    private Observable<Pair<Boolean, String>> preloadData(IDishesCatalog dishesCatalog, List<ImageUrlToPathEntity> images, JsonRestaurantV3List storedRestaurants) {
        // A save error becomes a failure pair, so the zip in processPreloadedData still receives
        // an item.
        return repository.savePreloadedData(dishesCatalog, images, storedRestaurants)
                .doOnError(Logger2::e)
                .onErrorReturnItem(errorFromResource(2131886656));
    }

    /**
     * An equal version gives NOT_REQUIRED with no network call. Otherwise goods are downloaded,
     * saved and reported as UPDATED_SUCCESSFULLY. Errors are logged and turned into FAIL, so this
     * Observable does not terminate with an error.
     */
    public Observable<DataUpdateResult> processGoodsCatalog(boolean isEqualVersion) {
        if(isEqualVersion) {
            return Observable.just(DataUpdateResult.NOT_REQUIRED);
        }

        return apiService.getGoodsCatalog()
                .flatMap(repository::saveGoodsCatalog)
                .map(aVoid -> DataUpdateResult.UPDATED_SUCCESSFULLY)
                .doOnError(Logger2::e)
                .onErrorReturnItem(DataUpdateResult.FAIL);
    }

    /**
     * Promo counterpart of processGoodsCatalog, with the same result mapping; the version flag is
     * logged first.
     */
    private Observable<DataUpdateResult> processPromosCatalog(boolean isEqualVersion) {
        Logger2.log(TAG+":: processPromosCatalog", "isVersionEqual " + isEqualVersion);
        if(isEqualVersion) {
            return Observable.just(DataUpdateResult.NOT_REQUIRED);
        }

        return apiService.getPromosCatalog()
                .flatMap(repository::savePromos)
                .map(aBoolean -> DataUpdateResult.UPDATED_SUCCESSFULLY)
                .doOnError(Logger2::e)
                .onErrorReturnItem(DataUpdateResult.FAIL);
    }

    public void resetUpdating() {
        updating = false;
    }

    public Observable<IDish> getDishById(IId id) {
        return repository.getDishById(id)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<IDish> getDishByKey(IId id) {
        return repository.getDishByKey(id).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<CatalogEntity>> getCatalogEntities() {
        return repository.getCatalogEntities();
    }

    public Observable<IVersion> getStoredVersion() {
        return repository.getGoodsVersion();
    }

    public String getStoredValue(String key) {
        return repository.getStoredValue(key);
    }

    public Observable<List<IDish>> getDishes(IDishCategory category) {
        return repository.getDishes(category)
                .observeOn(AndroidSchedulers.mainThread());
    }

    void emitState(PersistenceStateType type, String value) {
        // Pushes the state to the subject; with no subscriber at that moment, the state is lost.
        stateSubject.onNext(Pair.create(type, value));
    }

    public Observable<List<IDishCategory>> getCategories() {
        return repository.getCategories()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PersistenceInitResult> observeStates() {
        // States are mapped to PersistenceInitResult and delivered on the main thread.
        return stateSubject.subscribeOn(Schedulers.io())
                .map(persistenceProcessingResult -> new PersistenceInitResult(persistenceProcessingResult.first, persistenceProcessingResult.second))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<IRestaurant> getCurrentRestaurant() {
        return restaurantCatalogRepository.getCurrentRestaurant()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<IPromo>> getPromos() {
        // Loads the stored promo version, checks it against the API, refreshes if needed, then
        // reads promos from storage. This runs on io, and results are not moved to the main
        // thread.
        return getCatalogVersion()
                .flatMap(this::checkPromosVersion)
                .flatMap(this::processPromosCatalog)
                .flatMap(this::loadPromos)
                .subscribeOn(Schedulers.io());
    }

    public void setPowerSave(boolean isNearly) {
        if(active) {
            switchPowerMode(isNearly);
        }
    }

    private void switchPowerMode(boolean isNearly) {
        // isNearly true switches to active mode only when power save was on. isNearly false calls
        // switchToPowerSaveMode every time. For example, false, false, true gives two power-save
        // calls and then one active call.
        if(isNearly && powerSave) {
            locationProcessing.switchToActiveMode();
        }

        if(!isNearly) {
            locationProcessing.switchToPowerSaveMode();
        }

        powerSave = !isNearly;
    }

    public Observable<List<CatalogEntity>> getRestaurantEntities() {
        return repository.getRestaurantEntities();
    }

    public Observable<IRestaurant> getRestaurantById(long id) {
        return restaurantCatalogRepository.getRestaurantById(id)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Outcome of one catalog update. isValid is true for everything but FAIL, and toString gives
     * the constant name used in the logs.
     */
    public enum DataUpdateResult {
        UPDATED_SUCCESSFULLY,
        NOT_REQUIRED,
        FAIL;

        public boolean isValid() {
            return !this.equals(FAIL);
        }

        public String toString() {
            return this.name();
        }
    }
}

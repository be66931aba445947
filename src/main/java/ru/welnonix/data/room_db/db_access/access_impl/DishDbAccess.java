/*
 * Stores and reads the menu catalog, promos and their versions for the presenter screens, using
 * the dish, category, availability, promo and relevance stores. Catalog writes go through
 * storeCatalog, which flattens the nested category tree into category rows, category-to-dish links
 * and dish rows. Reads rebuild the tree from ROOT_CATEGORY_ID and join each dish with the
 * availability table, whose price wins over the stored one. Every store field is set only by
 * attachStores, so that must run on the shared instance before any other method. Most methods
 * subscribe on the IO scheduler; storedImages is filled by savePreloadedData and read by
 * getStoredValue.
 */
package ru.welnonix.data.room_db.db_access.access_impl;

import android.util.Pair;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.menu.dao.DishAvailabilityStore;
import app.menu.dao.DishCategoryStore;
import app.menu.dao.DishStore;
import app.menu.dao.PromoStore;
import app.menu.dao.RelevanceStore;
import repository.DishAvailabilityRepository2;
import ru.welnonix.R;
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.room_db.entity.bk_menu.DishAvailabilityEntity;
import ru.welnonix.data.room_db.entity.bk_menu.DishCategoryEntity;
import ru.welnonix.data.room_db.entity.bk_menu.DishEntity;
import ru.welnonix.data.room_db.entity.bk_menu.PromoEntity;
import ru.welnonix.data.room_db.entity.bk_menu.RelevanceEntity;
import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity;
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.CategoryToDishEntity;
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.ImageUrlToPathEntity;
import ru.welnonix.data.room_db.storage.menu.MenuStorage;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_impl.GeneralDish;
import ru.welnonix.model.api.api_impl.GeneralDishCategory;
import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.model.api.api_impl.Promo;
import ru.welnonix.model.api.api_impl.StringVersion;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishAvailability;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IDishesCatalog;
import ru.welnonix.model.api.api_interface.IPromo;
import ru.welnonix.model.api.api_interface.IPromosCatalog;
import ru.welnonix.model.api.api_interface.IVersion;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

/**
 * The menu storage of the presenter-based screens over the tables of the menu database: dishes,
 * categories with their dish links, availability, promos and the catalog versions. One instance
 * per process; the stores are attached once the DI graph builds it.
 */
public class DishDbAccess implements MenuStorage {
    /**
     * Parent id given to top-level categories when flattening, and the parent from which every
     * read of the tree starts.
     */
    private static final long ROOT_CATEGORY_ID = -1L;
    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees it fully
     * built, which the double-checked lock in getInstance relies on.
     */
    private static volatile DishDbAccess instance;

    /**
     * Package-private and null until attachStores runs; like the stores below, any method that
     * reaches one before then fails with a NullPointerException.
     */
    ResourceManager resourceManager;
    RestaurantCatalogRepository restaurantCatalogRepository;

    private DishAvailabilityRepository2 dishAvailabilityRepository;
    private DishStore dishStore;
    private DishCategoryStore categoryStore;
    private DishAvailabilityStore availabilityStore;
    private PromoStore promoStore;
    private RelevanceStore relevanceStore;
    /**
     * Web URL of a picture shipped with the app to its path in the assets.
     */
    private final Map<String, String> storedImages = new HashMap<>();

    /**
     * Reads the volatile field once into a local on the fast path. The second check under the
     * class lock stops two threads that both saw null from building two instances.
     */
    public static DishDbAccess getInstance() {
        DishDbAccess localInstance = instance;
        if (localInstance == null) {
            synchronized (DishDbAccess.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new DishDbAccess();
                }
            }
        }
        return localInstance;
    }

    /**
     * Sets all eight dependencies at once, so a later call replaces every one of them.
     */
    public void attachStores(ResourceManager resourceManager, RestaurantCatalogRepository restaurantCatalogRepository,
                             DishAvailabilityRepository2 dishAvailabilityRepository, DishStore dishStore,
                             DishCategoryStore categoryStore, DishAvailabilityStore availabilityStore,
                             PromoStore promoStore, RelevanceStore relevanceStore) {
        this.resourceManager = resourceManager;
        this.restaurantCatalogRepository = restaurantCatalogRepository;
        this.dishAvailabilityRepository = dishAvailabilityRepository;
        this.dishStore = dishStore;
        this.categoryStore = categoryStore;
        this.availabilityStore = availabilityStore;
        this.promoStore = promoStore;
        this.relevanceStore = relevanceStore;
    }

    @Override
    public Observable<Boolean> saveAvailability(IDishAvailability availability) {
        // Hands the save to the availability repository and turns its result into an Observable;
        // unlike the other writes here, it picks no scheduler.
        return dishAvailabilityRepository.saveDishAvailability(availability).toObservable();
    }

    @Override
    public Observable<Boolean> isPreloadRequired() {
        // True when either table is empty, so a database that holds dishes but no categories still
        // asks for a preload.
        return Observable.fromCallable(() -> dishStore.isEmpty() || categoryStore.isEmpty())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Pair<Boolean, String>> savePreloadedData(IDishesCatalog dishesCatalog, List<ImageUrlToPathEntity> images, JsonRestaurantV3List restaurants) {
        // Saves the catalog, then the image map, then the restaurants. An exception from any step
        // becomes (false, localized error text) instead of an error signal, and the steps that ran
        // before it stay written; for example, a failing restaurant save leaves the new catalog
        // stored.
        return Observable.fromCallable(() -> {
            storeCatalog(dishesCatalog);
            for (ImageUrlToPathEntity image : images) {
                // A web URL seen twice keeps the later path; nothing in this class removes
                // entries, so the map grows across calls.
                storedImages.put(image.webUrl, image.internalUri);
            }
            restaurantCatalogRepository.convertToDbEntitiesAndSave(restaurants, Collections.emptyList(), true);
            return Pair.create(true, "");
        }).onErrorReturn(error -> Pair.create(false, resourceManager.getString(R.string.message_requesting_data_error)))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> saveGoodsCatalog(IDishesCatalog dishesCatalog) {
        // Unlike savePreloadedData, a failure here reaches the subscriber as an error.
        return Observable.fromCallable(() -> {
            storeCatalog(dishesCatalog);
            return true;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IVersion> getGoodsVersion() {
        // The store's observable is obtained when this method is called, and the subscription then
        // runs on IO. When the store yields no version, a StringVersion("") is emitted instead of
        // completing empty.
        return relevanceStore.observeLatestVersion()
                .map(version -> (IVersion) new StringVersion(version))
                .toObservable()
                .defaultIfEmpty(new StringVersion(""))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> savePromos(IPromosCatalog promosCatalog) {
        // Null promos are skipped. Every other promo adds both an entity and its id, so the two
        // lists passed to savePromosExcept keep the same length and order.
        return Observable.fromCallable(() -> {
            List<PromoEntity> entities = new ArrayList<>();
            List<Long> ids = new ArrayList<>();
            for (IPromo promo : promosCatalog.getPromos()) {
                if (promo == null) continue;
                PromoEntity entity = new PromoEntity();
                entity.id = promo.getId();
                entity.name = promo.getName();
                entity.description = promo.getDescription();
                entity.period = promo.getPeriod();
                entity.imageUrl = promo.getImageUrl();
                // Null ids inside the restaurant lists are dropped; a null list stays null.
                entity.includedRestaurantIds = nonNullIds(promo.getIncludedRestaurantIds());
                entity.excludedRestaurantIds = nonNullIds(promo.getExcludedRestaurantIds());
                entities.add(entity);
                ids.add(promo.getId());
            }
            promoStore.savePromosExcept(entities, ids);
            // Runs only after the promos are saved, so a failing promo save leaves the relevance
            // row and version untouched.
            ensureRelevanceRow();
            // Uses the domain StringVersion, a different class from the imported api
            // StringVersion, built from the catalog version's text.
            relevanceStore.removeVersion(new ru.welnonix.domain.model.config.StringVersion(promosCatalog.getVersion().toString()));
            return true;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<IPromo>> getPromos() {
        return Observable.fromCallable(() -> {
            List<IPromo> promos = new ArrayList<>();
            // Maps every stored row, in the order the store returns them, with no filtering.
            for (PromoEntity entity : promoStore.getPromos()) {
                // The full description in the form Promo builds it: period, blank line, description.
                promos.add(new Promo(entity.id, entity.name, null, entity.description,
                        entity.period + "\n\n" + entity.description,
                        entity.imageUrl, entity.includedRestaurantIds, entity.excludedRestaurantIds));
            }
            return promos;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IVersion> getPromosVersion() {
        // Same shape as getGoodsVersion, but reads the relevance flag and turns it into text with
        // toString.
        return relevanceStore.observeRelevanceFlag()
                .map(version -> (IVersion) new StringVersion(version.toString()))
                .toObservable()
                .defaultIfEmpty(new StringVersion(""))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<IDishCategory>> getCategories() {
        // Builds the whole category tree with one store query per category.
        return Observable.fromCallable(() -> readCategories(ROOT_CATEGORY_ID))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<IDish>> getDishes(IDishCategory category) {
        return Observable.fromCallable(() -> {
            // Loaded once per call as a map keyed by dish id, so each dish below costs a map
            // lookup rather than a query.
            Map<Long, DishAvailabilityEntity> availability = readAvailability();
            List<IDish> dishes = new ArrayList<>();
            // The set drops repeated dish ids while keeping the store's order, so [5, 3, 5] gives
            // [5, 3]. Ids with no dish row are skipped.
            for (Long dishId : new LinkedHashSet<>(categoryStore.getDishIdsByCategory(category.getId()))) {
                DishEntity entity = dishStore.getDishById(new LongId(dishId));
                // Every dish is tied to the requested category, not to one looked up from the
                // links.
                if (entity != null) dishes.add(toDish(entity, category, availability.get(entity.id)));
            }
            return dishes;
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IDish> getDishById(IId id) {
        return Observable.fromCallable(() -> {
            DishEntity entity = dishStore.getDishById(id);
            // A missing dish ends the stream with this error rather than an empty result.
            if (entity == null) throw new IllegalStateException("dish with id=" + id.getValue() + " is not available");
            // The category comes from the dish's link and is null when it has none; the whole
            // availability table is read to price this one dish.
            return toDish(entity, categoryOf(entity.id), readAvailability().get(entity.id));
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IDish> getDishByKey(IId id) {
        // The id value's text is used as a dish code. Only the first matching row is emitted, and
        // no match completes the stream without a value.
        return dishStore.getDishesByCodes(Collections.singletonList(String.valueOf(id.getValue())))
                .toObservable()
                .flatMapIterable(entities -> entities)
                .take(1)
                .map(entity -> toDish(entity, categoryOf(entity.id), readAvailability().get(entity.id)))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<CatalogEntity>> getCatalogEntities() {
        // Every linked dish, priced from availability where a row exists.
        return Observable.fromCallable(() -> readCatalogEntities(false))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<CatalogEntity>> getRestaurantEntities() {
        // Only dishes that have an availability row.
        return Observable.fromCallable(() -> readCatalogEntities(true))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public String getStoredValue(String key) {
        // Null for a URL that no preload stored.
        return storedImages.get(key);
    }

    /**
     * Replaces the stored dishes and categories with the catalog and records its version.
     */
    private void storeCatalog(IDishesCatalog dishesCatalog) {
        List<DishCategoryEntity> categories = new ArrayList<>();
        List<CategoryToDishEntity> links = new ArrayList<>();
        // Keyed by dish id, so a dish in several categories is saved once while every one of its
        // links is kept. A later occurrence replaces the data but keeps the first position,
        // because LinkedHashMap keeps order on re-insert.
        Map<Long, DishEntity> dishes = new LinkedHashMap<>();
        flattenCategories(dishesCatalog, dishesCatalog.getCategories(), ROOT_CATEGORY_ID, categories, links, dishes);

        // Only categories and their links are cleared before saving; the dishes go to saveDishes
        // with no clear here.
        categoryStore.clear();
        categoryStore.saveCategories(categories);
        categoryStore.saveCategoryToDishLinks(links);
        dishStore.saveDishes(new ArrayList<>(dishes.values()));
        // The version is written last, so a failure earlier in the save leaves the previous
        // version in place.
        ensureRelevanceRow();
        relevanceStore.markVersion(dishesCatalog.getVersion().toString());
    }

    /**
     * Walks the tree depth-first: a category row, then its dishes and links, then its
     * subcategories with this category as parent. The position passed for each category is the
     * count already added, so it runs across the whole tree in visit order: root A with child B,
     * then root C, gives A=0, B=1, C=2.
     */
    private void flattenCategories(IDishesCatalog catalog, List<? extends IDishCategory> categories, long parentId,
                                   List<DishCategoryEntity> categoryEntities, List<CategoryToDishEntity> links,
                                   Map<Long, DishEntity> dishes) {
        for (IDishCategory category : categories) {
            if (category == null) continue;
            categoryEntities.add(new DishCategoryEntity(category.getId(), parentId, category.getCategoryTitle(),
                    category.getCategoryColor(), null, category.isClickable(), categoryEntities.size(),
                    category.isMandatory(), false, category.getTimetable()));
            for (IDish dish : catalog.getGoodsByCategory(category.getId())) {
                if (dish == null) continue;
                // The id value must be a Number, or this throws ClassCastException; an Integer 7
                // becomes 7L.
                long dishId = ((Number) dish.getId().getValue()).longValue();
                links.add(new CategoryToDishEntity(category.getId(), dishId));
                dishes.put(dishId, new DishEntity(new LongId(dishId), dish.getImageUrl(), dish.getCode(), dish.getName(),
                        dish.getDescription(), dish.getMaxCount(), dish.getModifierId(), dish.isRecommendedForBasket(),
                        0, null, "", "", "", null));
            }
            flattenCategories(catalog, category.getSubCategories(), category.getId(), categoryEntities, links, dishes);
        }
    }

    /**
     * Recursive: each category's children are read with its id as the parent, one query per node,
     * until a category has none.
     */
    private List<IDishCategory> readCategories(long parentId) {
        List<IDishCategory> categories = new ArrayList<>();
        for (DishCategoryEntity entity : categoryStore.getCategoriesByRestaurant(parentId)) {
            GeneralDishCategory category = toCategory(entity);
            category.setSubCategories(readCategories(entity.id));
            categories.add(category);
        }
        return categories;
    }

    /**
     * Null title and color become empty strings; the timetable is parsed from JSON only when one
     * is stored, otherwise it is left unset.
     */
    private GeneralDishCategory toCategory(DishCategoryEntity entity) {
        GeneralDishCategory category = new GeneralDishCategory();
        category.setId(entity.id);
        category.setCategoryTitle(entity.title != null ? entity.title : "");
        category.setCategoryColor(entity.color != null ? entity.color : "");
        category.setClickable(entity.clickable);
        category.setMandatory(entity.mandatory);
        if (entity.timetableJson != null) {
            category.setTimetable(new Gson().fromJson(entity.timetableJson, RestaurantTimetableModel.class));
        }
        return category;
    }

    /**
     * Null when no category links to this dish.
     */
    private IDishCategory categoryOf(long dishId) {
        DishCategoryEntity entity = categoryStore.getCategoryByDishId(dishId);
        return entity != null ? toCategory(entity) : null;
    }

    /**
     * Uses the availability price when a row is given, otherwise the price stored with the dish.
     */
    private IDish toDish(DishEntity entity, IDishCategory category, DishAvailabilityEntity availability) {
        return new GeneralDish(new LongId(entity.id), entity.imageName, availability != null ? availability.getPrice() : entity.price,
                category, entity.name, null, Collections.emptyList(), entity.description, entity.maxCount, true,
                entity.modificationId, entity.code);
    }

    /**
     * Keyed by each row's id; a repeated id keeps the last row.
     */
    private Map<Long, DishAvailabilityEntity> readAvailability() {
        Map<Long, DishAvailabilityEntity> availability = new HashMap<>();
        for (DishAvailabilityEntity entity : availabilityStore.getAvailabilities()) {
            availability.put(entity.getId(), entity);
        }
        return availability;
    }

    /**
     * One row for each dish in each category; with onlyAvailable, only the dishes the chosen
     * restaurant sells, at its prices.
     */
    private List<CatalogEntity> readCatalogEntities(boolean onlyAvailable) {
        // Walks the categories breadth-first, using parents as a queue: if the root holds A and B
        // and A holds A1, the order is A, B, A1. A dish linked to two categories yields two rows.
        Map<Long, DishAvailabilityEntity> availability = readAvailability();
        List<CatalogEntity> entities = new ArrayList<>();
        List<Long> parents = new ArrayList<>(Collections.singletonList(ROOT_CATEGORY_ID));
        while (!parents.isEmpty()) {
            for (DishCategoryEntity category : categoryStore.getCategoriesByRestaurant(parents.remove(0))) {
                parents.add(category.id);
                for (Long dishId : new LinkedHashSet<>(categoryStore.getDishIdsByCategory(category.id))) {
                    DishAvailabilityEntity dishAvailability = availability.get(dishId);
                    DishEntity dish = dishStore.findDishById(new LongId(dishId));
                    // Dishes without a dish row are always skipped; dishes without availability
                    // are skipped only when onlyAvailable is set.
                    if (dish == null || (onlyAvailable && dishAvailability == null)) continue;
                    CatalogEntity entity = new CatalogEntity();
                    entity.id = new LongId(dishId);
                    entity.categoryId = category.id;
                    entity.imageUrl = dish.imageName;
                    entity.price = dishAvailability != null ? dishAvailability.getPrice() : dish.price;
                    entity.code = dish.code;
                    entity.name = dish.name;
                    entity.description = dish.description;
                    entity.maxCount = dish.maxCount;
                    entity.hasDetails = true;
                    entity.modificationId = dish.modificationId;
                    entity.isRecommendation = dish.recommendedForCart;
                    // Restricted only when an availability row says so; a dish without a row is
                    // never restricted.
                    entity.isRestricted = dishAvailability != null && dishAvailability.isRestricted();
                    entities.add(entity);
                }
            }
        }
        return entities;
    }

    /**
     * The version setters update the existing row, so an empty one is added first on a fresh
     * database.
     */
    private void ensureRelevanceRow() {
        // Blocks the calling thread until the count arrives; the callers here run inside
        // fromCallable on IO.
        if (relevanceStore.observeRelevance().blockingGet() == 0) {
            relevanceStore.saveRelevance(new RelevanceEntity());
        }
    }

    /**
     * For example, [1, null, 2] gives [1, 2].
     */
    private static List<Long> nonNullIds(List<Long> ids) {
        if (ids == null) return null;
        List<Long> result = new ArrayList<>();
        for (Long id : ids) {
            if (id != null) result.add(id);
        }
        return result;
    }
}

package ru.welnonix.data.room_db.storage.menu;

import android.util.Pair;

import io.reactivex.Observable;

import java.util.List;

import ru.welnonix.data.room_db.entity.persistent.catalog.CatalogEntity;
import ru.welnonix.data.room_db.entity.persistent.dish_catalog.ImageUrlToPathEntity;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishAvailability;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IDishesCatalog;
import ru.welnonix.model.api.api_interface.IPromo;
import ru.welnonix.model.api.api_interface.IPromosCatalog;
import ru.welnonix.model.api.api_interface.IVersion;

/**
 * The stored menu: dishes, categories and what of them the chosen restaurant or delivery address
 * can sell now.
 */
public interface MenuStorage {

    /**
     * Stores the prices and the restrictions of the dishes together with the hash they came with.
     * Emits once whether the stored menu changed.
     */
    Observable<Boolean> saveAvailability(IDishAvailability availability);

    /**
     * True while nothing is stored yet, so the catalog shipped with the app has to be loaded first.
     */
    Observable<Boolean> isPreloadRequired();

    /**
     * Stores the catalog, the pictures and the restaurants shipped with the app; emits success and
     * the message to show otherwise.
     */
    Observable<Pair<Boolean, String>> savePreloadedData(IDishesCatalog dishesCatalog, List<ImageUrlToPathEntity> images, JsonRestaurantV3List restaurants);

    Observable<Boolean> saveGoodsCatalog(IDishesCatalog dishesCatalog);

    Observable<IVersion> getGoodsVersion();

    Observable<Boolean> savePromos(IPromosCatalog promosCatalog);

    Observable<List<IPromo>> getPromos();

    Observable<IVersion> getPromosVersion();

    Observable<List<IDishCategory>> getCategories();

    Observable<List<IDish>> getDishes(IDishCategory category);

    Observable<IDish> getDishById(IId id);

    Observable<IDish> getDishByKey(IId id);

    Observable<List<CatalogEntity>> getCatalogEntities();

    Observable<List<CatalogEntity>> getRestaurantEntities();

    String getStoredValue(String key);
}

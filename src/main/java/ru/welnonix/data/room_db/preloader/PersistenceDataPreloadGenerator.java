/*
 * Loads the catalog, restaurant list and image-path list that ship as JSON assets and parses them
 * with Gson. Each method emits a single placeholder item, so reading and parsing happen inside map
 * only when subscribed, on the io scheduler. All three share readAssetFile, which logs an
 * IOException and then returns the empty string it started with.
 */
package ru.welnonix.data.room_db.preloader;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.welnonix.data.room_db.entity.persistent.dish_catalog.ImageUrlToPathEntity;
import ru.welnonix.model.api.api_impl.DishesCatalogImpl;
import ru.welnonix.model.api.api_impl.json_model.JsonDishCatalog;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List;
import ru.welnonix.model.api.api_interface.IDishesCatalog;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.util.AssetsHelper;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.Logger2;

public class PersistenceDataPreloadGenerator {

    public static Observable<IDishesCatalog> preloadCatalog(ResourceManager resourceManager) {
        // The placeholder item only triggers the map step; its value is not used.
        return Observable.just(RxUtil.Irrelevant.INSTANCE)
                .map((Function<RxUtil.Irrelevant, IDishesCatalog>) irrelevant -> {
                    JsonDishCatalog jsonDishCatalog = null;
                    String jsonCatalogString = readAssetFile(resourceManager.getContext(), "catalog/catalog.json");

                    Gson catalogGson = new Gson();

                    jsonDishCatalog = catalogGson.fromJson(jsonCatalogString, JsonDishCatalog.class);

                    // The DishesCatalogImpl wrapper is built only when Gson returned a parsed
                    // object.
                    return jsonDishCatalog != null ? new DishesCatalogImpl(jsonDishCatalog) : null;
                })
                .subscribeOn(Schedulers.io());
    }

    public static Observable<JsonRestaurantV3List> preloadRestaurants(ResourceManager resourceManager) {
        return Observable.just(RxUtil.Irrelevant.INSTANCE)
                .map((Function<RxUtil.Irrelevant, JsonRestaurantV3List>) irrelevant -> {
                    String jsonRestaurantListString = readAssetFile(resourceManager.getContext(), "catalog/restaurants.json");
                    Gson catalogGson = new Gson();
                    // The parsed restaurant list is returned as is, without any wrapping.
                    return catalogGson.fromJson(jsonRestaurantListString, JsonRestaurantV3List.class);
                })
                .subscribeOn(Schedulers.io());
    }

    public static Observable<List<ImageUrlToPathEntity>> preloadImages(ResourceManager resourceManager) {
        return Observable.just(RxUtil.Irrelevant.INSTANCE)
                .map((Function<RxUtil.Irrelevant, List<ImageUrlToPathEntity>>) irrelevant -> {
                    String imagesJson = readAssetFile(resourceManager.getContext(), "catalog/images.json");
                    // The TypeToken carries the generic element type, so Gson builds
                    // ImageUrlToPathEntity objects instead of untyped maps.
                    Type imageType = new TypeToken<Collection<ImageUrlToPathEntity>>(){}.getType();
                    Gson catalogGson = new Gson();
                    List<ImageUrlToPathEntity> imagesList = new ArrayList<>();
                    Collection<ImageUrlToPathEntity> result = catalogGson.fromJson(imagesJson, imageType);
                    // Parsed entries are copied into a fresh ArrayList only when
                    // CollectionUtils.isEmpty reports data; otherwise the list returned is empty.
                    if(!CollectionUtils.isEmpty(result)) {
                        imagesList.addAll(result);
                    }

                    return imagesList;
                })
                .subscribeOn(Schedulers.io());
    }

    private static String readAssetFile(Context context, String pathToFile) {
        // This initial value is what the caller receives when the asset cannot be read.
        String result = "";

        try {
            // Uses the application context, so the Context passed in is used only to reach it.
            result = AssetsHelper.getStringFromFile(context.getApplicationContext(), pathToFile);
        } catch (IOException ex) {
            Logger2.e(ex);
        }

        return result;
    }
}

// Stands in for the app's backend (orderapp server): the menu calls of app.network.api.MenuApi
// (catalog, dishes, availability) and IApiRest.isGoodCatalogVersionActual.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Catalog: {"categories":[JsonCategoryV1]} (id, name, image, show_all, timetable, categories,
 * dishes = dish ids). Dishes: {"dishes":[JsonDishV3]}. Availability: JsonDishAvailability
 * ({"dishes":{id: price in kopecks}, "categories":[{"category_id"}], "restrict":{id: price}}).
 * Each answer carries X-Response-Hash, the hash of exactly what it returns, which the app stores and
 * later compares with the hash of a HEAD call on the same path.
 */
final class MenuEndpoints {

    static final String HASH_HEADER = "X-Response-Hash";

    private MenuEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v1/menu/catalog", request -> catalog(store));
        router.get("/api/v3/menu/dishes", request -> dishes(store));
        router.get("/api/v1/menu/getMenu", request -> availability(store, request));
        router.get("/api/v1/menu/checkHash", request -> checkHash(store, request));
    }

    private static Reply catalog(BackendStore store) {
        JsonObject catalog = new JsonObject();
        catalog.add("categories", store.array("categories"));
        return Reply.ok(catalog).header(HASH_HEADER, BackendStore.hash(catalog));
    }

    private static Reply dishes(BackendStore store) {
        JsonObject dishes = new JsonObject();
        dishes.add("dishes", store.array("dishes"));
        return Reply.ok(dishes).header(HASH_HEADER, BackendStore.hash(dishes));
    }

    /** Whether the hash the app holds is the hash of the current catalog. */
    private static Reply checkHash(BackendStore store, Request request) {
        String hash = request.query("hash");
        JsonObject catalog = new JsonObject();
        catalog.add("categories", store.array("categories"));
        return Reply.ok(BackendStore.hash(catalog).equals(hash));
    }

    /**
     * The menu of one restaurant (?restaurant=id) or the default menu (?default=1). A restaurant
     * without its own entry in "menus" sells the default menu; an unknown restaurant is refused.
     * When the entry names no categories, they are the categories holding an offered dish.
     */
    private static Reply availability(BackendStore store, Request request) {
        JsonObject menus = store.object("menus");
        String key;
        if ("1".equals(request.query("default"))) {
            key = "default";
        } else {
            Long restaurantId = request.queryLong("restaurant");
            if (restaurantId == null) {
                throw new Request.BadRequest("Parameter restaurant is required");
            }
            if (RestaurantEndpoints.findRestaurant(store, restaurantId) == null) {
                throw new Request.BadRequest(404, "Restaurant " + restaurantId + " not found");
            }
            key = menus.has(String.valueOf(restaurantId)) ? String.valueOf(restaurantId) : "default";
        }
        JsonObject menu = menus.has(key) && menus.get(key).isJsonObject()
            ? menus.getAsJsonObject(key)
            : new JsonObject();
        if (!menu.has("dishes")) {
            menu.add("dishes", new JsonObject());
        }
        if (!menu.has("restrict")) {
            menu.add("restrict", new JsonObject());
        }
        if (!menu.has("categories")) {
            menu.add("categories", offeredCategories(store.array("categories"), menu.getAsJsonObject("dishes")));
        }
        return Reply.ok(menu).header(HASH_HEADER, BackendStore.hash(menu));
    }

    private static JsonArray offeredCategories(JsonArray categories, JsonObject prices) {
        Set<Long> ids = new LinkedHashSet<>();
        JsonArray result = new JsonArray();
        collectOffered(categories, prices, ids, result);
        return result;
    }

    private static boolean collectOffered(JsonArray categories, JsonObject prices, Set<Long> ids, JsonArray result) {
        boolean any = false;
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            boolean offered = false;
            if (category.has("dishes") && category.get("dishes").isJsonArray()) {
                for (JsonElement dishId : category.getAsJsonArray("dishes")) {
                    if (prices.has(dishId.getAsString())) {
                        offered = true;
                    }
                }
            }
            if (category.has("categories") && category.get("categories").isJsonArray()
                && collectOffered(category.getAsJsonArray("categories"), prices, ids, result)) {
                offered = true;
            }
            if (offered && category.has("id") && ids.add(category.get("id").getAsLong())) {
                JsonObject item = new JsonObject();
                item.add("category_id", category.get("id"));
                if (category.has("timetable")) {
                    item.add("timetable", category.get("timetable"));
                }
                result.add(item);
            }
            any |= offered;
        }
        return any;
    }
}

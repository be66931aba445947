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
        router.get("/api/v1/delivery/getMenu", request -> deliveryMenu(store, request));
        router.get("/api/v3/menu/tasteCount", request -> tasteCount(store, request));
        router.get("/api/v1/menu/dishDetails", request -> dishDetails(store, request));
        router.get("/api/v3/menu/dishOptions/{dishId}", request -> dishOptions(store, request));
        router.get("/api/v1/menu/recommendations/{categoryId}/{dishId}", request -> recommendations(store, request));
        router.get("/api/v1/menu/dishStruct", request -> structure(store, request));
        router.get("/api/v1/menu/combo", request -> structure(store, request));
        router.get("/api/v1/menu/combo3", request -> structure(store, request));
    }

    /**
     * The structure of ?combo=id: the modifier groups of the dish whose combo_modi_id it is (JsonModifier: id,
     * groups), or the slots of the combo dish (its combo.id) or coupon (its id) of that id (JsonCouponConstructor:
     * id, price, max_count, description, groups, and items for the older models). A combo's slot is a dish id or a
     * list of ids to choose from (the first is the default); a choice costs the difference of its price at
     * ?restaurant to the default's, never less than 0; a choice the restaurant doesn't sell is restricted; a slot's
     * count is the number of its choices.
     */
    private static Reply structure(BackendStore store, Request request) {
        Long id = request.queryLong("combo");
        if (id == null) {
            throw new Request.BadRequest("Parameter combo is required");
        }
        JsonObject prices = prices(store, request.queryLong("restaurant"));
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        for (JsonElement element : store.array("dishes")) {
            JsonObject dish = element.getAsJsonObject();
            if (dish.has("modifier_groups") && dish.get("combo_modi_id").isJsonPrimitive()
                && dish.get("combo_modi_id").getAsLong() == id) {
                answer.add("groups", dish.get("modifier_groups"));
                return Reply.ok(answer);
            }
            if (dish.has("combo_dishes") && dish.get("combo").isJsonObject()
                && dish.getAsJsonObject("combo").get("id").getAsLong() == id) {
                long price = prices.has(dish.get("id").getAsString()) ? prices.get(dish.get("id").getAsString()).getAsLong() : 0;
                return Reply.ok(combo(store, answer, dish, dish.getAsJsonArray("combo_dishes"), price, prices, request.origin()));
            }
        }
        for (JsonElement element : store.array("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("id").getAsLong() == id && coupon.has("dishes")) {
                return Reply.ok(combo(store, answer, coupon, coupon.getAsJsonArray("dishes"), coupon.get("price").getAsLong(), prices,
                    request.origin()));
            }
        }
        throw new Request.BadRequest(404, "No combo " + id);
    }

    private static JsonObject combo(BackendStore store, JsonObject answer, JsonObject owner, JsonArray slots, long price,
                                    JsonObject prices, String origin) {
        answer.addProperty("price", price);
        answer.addProperty("max_count", owner.has("max_count") ? owner.get("max_count").getAsInt() : 30);
        answer.add("description", owner.get("description"));
        answer.add("image", owner.get("image").isJsonObject() ? owner.get("image") : null);
        JsonArray groups = new JsonArray();
        for (JsonElement slot : slots) {
            JsonArray choices = slot.isJsonArray() ? slot.getAsJsonArray() : new JsonArray();
            if (!slot.isJsonArray()) {
                choices.add(slot);
            }
            String first = choices.get(0).getAsString();
            long base = prices.has(first) ? prices.get(first).getAsLong() : 0;
            JsonObject group = new JsonObject();
            group.addProperty("id", answer.get("id").getAsLong() * 100 + groups.size() + 1);
            group.addProperty("name", categoryOf(store, choices.get(0).getAsLong()));
            group.addProperty("type", 17);
            group.addProperty("min_limit", 1);
            group.addProperty("max_limit", 1);
            group.addProperty("count", choices.size());
            JsonArray sold = new JsonArray();
            JsonArray restricted = new JsonArray();
            for (JsonElement choice : choices) {
                JsonObject dish = dish(store, choice.getAsLong());
                JsonObject item = new JsonObject();
                item.add("id", dish.get("id"));
                item.addProperty("code", dish.get("code").getAsString());
                item.add("name", dish.get("name"));
                item.add("description", dish.get("description"));
                item.add("image", dish.get("image"));
                item.addProperty("max_count", 1);
                boolean offered = prices.has(choice.getAsString());
                item.addProperty("price", offered ? Math.max(0, prices.get(choice.getAsString()).getAsLong() - base) : 0);
                (offered || sold.size() == 0 ? sold : restricted).add(item);
            }
            group.add("dishes", sold);
            group.add("restrict", restricted);
            groups.add(group);
        }
        answer.add("groups", groups);
        JsonObject item = new JsonObject();
        item.add("name", owner.get("name"));
        item.addProperty("price", price);
        item.add("groups", legacyGroups(groups, origin));
        JsonArray items = new JsonArray();
        items.add(item);
        answer.add("items", items);
        return answer;
    }

    /** The slots for the older models (items): a dish's image as links (image, image_512/256/128) instead of its name. */
    private static JsonArray legacyGroups(JsonArray groups, String origin) {
        JsonArray legacy = groups.deepCopy();
        for (JsonElement group : legacy) {
            for (String list : new String[] {"dishes", "restrict"}) {
                for (JsonElement element : group.getAsJsonObject().getAsJsonArray(list)) {
                    JsonObject dish = element.getAsJsonObject();
                    if (dish.has("image") && dish.get("image").isJsonObject()) {
                        String name = dish.getAsJsonObject("image").get("name").getAsString();
                        for (String size : new String[] {"512", "256", "128"}) {
                            dish.addProperty("image_" + size, origin + ImageEndpoints.IMAGE_PATH_FORMAT
                                .replace("{size}", size).replace("{name}", name).replace("{ext}", "png"));
                        }
                        dish.add("image", dish.get("image_512"));
                    }
                }
            }
        }
        return legacy;
    }

    /** The name of the first category of the data file listing the dish, "" when none does. */
    private static String categoryOf(BackendStore store, long dishId) {
        for (JsonElement element : store.array("categories")) {
            for (JsonElement id : element.getAsJsonObject().getAsJsonArray("dishes")) {
                if (id.getAsLong() == dishId) {
                    return element.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    /**
     * JsonDeliveryDishAvailability: the menu of the restaurant delivering to ?lat&lon, with
     * is_delivery and that restaurant; outside every area, is_delivery false and the menu of the
     * nearest restaurant (the app reads the restaurant of every answer).
     */
    private static Reply deliveryMenu(BackendStore store, Request request) {
        Double lat = request.queryDouble("lat");
        Double lon = request.queryDouble("lon");
        if (lat == null || lon == null) {
            throw new Request.BadRequest("Parameters lat and lon are required");
        }
        JsonObject delivering = RestaurantEndpoints.deliveringTo(store, lat, lon);
        JsonObject restaurant = delivering != null ? delivering : nearest(store, lat, lon);
        JsonObject menu = new JsonObject();
        menu.add("dishes", restaurant == null ? new JsonObject() : prices(store, restaurant.get("id").getAsLong()));
        menu.add("restrict", new JsonObject());
        menu.add("categories", offeredCategories(store.array("categories"), menu.getAsJsonObject("dishes")));
        menu.addProperty("is_delivery", delivering != null);
        if (restaurant != null) {
            JsonObject shown = restaurant.deepCopy();
            shown.remove("areas");
            shown.remove("parking_layout");
            menu.add("restaurant", shown);
        }
        return Reply.ok(menu).header(HASH_HEADER, BackendStore.hash(menu));
    }

    /**
     * JsonDishTasteCount: for each dish of the data file with "taste_group", how many dishes of that
     * group the restaurant (or the delivering one) sells.
     */
    private static Reply tasteCount(BackendStore store, Request request) {
        Long restaurantId = request.queryLong("restaurant_id");
        Double lat = request.queryDouble("lat");
        Double lon = request.queryDouble("lon");
        if ("1".equals(request.query("is_delivery")) && lat != null && lon != null) {
            JsonObject restaurant = RestaurantEndpoints.deliveringTo(store, lat, lon);
            restaurantId = restaurant == null ? null : restaurant.get("id").getAsLong();
        }
        JsonObject prices = prices(store, restaurantId);
        java.util.Map<String, Integer> groups = new java.util.HashMap<>();
        for (JsonElement element : store.array("dishes")) {
            JsonObject dish = element.getAsJsonObject();
            if (dish.has("taste_group") && prices.has(dish.get("id").getAsString())) {
                groups.merge(dish.get("taste_group").getAsString(), 1, Integer::sum);
            }
        }
        JsonObject counts = new JsonObject();
        for (JsonElement element : store.array("dishes")) {
            JsonObject dish = element.getAsJsonObject();
            if (dish.has("taste_group") && prices.has(dish.get("id").getAsString())) {
                counts.addProperty(dish.get("id").getAsString(), groups.get(dish.get("taste_group").getAsString()));
            }
        }
        JsonObject response = new JsonObject();
        response.add("dishes", counts);
        return Reply.ok(response).header(HASH_HEADER, BackendStore.hash(response));
    }

    /** JsonDishInfo: id, name, description, composition and allergens of ?dish. */
    private static Reply dishDetails(BackendStore store, Request request) {
        Long id = request.queryLong("dish");
        JsonObject dish = id == null ? null : dish(store, id);
        if (dish == null) {
            throw new Request.BadRequest(404, "No dish " + id);
        }
        JsonObject info = new JsonObject();
        info.add("id", dish.get("id"));
        info.add("name", dish.get("name"));
        info.add("description", dish.get("description"));
        info.add("composition", dish.has("composition") ? dish.get("composition") : null);
        info.add("allergens", dish.has("allergens") ? dish.get("allergens") : new JsonArray());
        return Reply.ok(info);
    }

    /** JsonDishOptions: the dishes sharing the taste group of the dish, itself alone when it has none. */
    private static Reply dishOptions(BackendStore store, Request request) {
        long id;
        try {
            id = Long.parseLong(request.pathParam("dishId"));
        } catch (NumberFormatException e) {
            throw new Request.BadRequest(404, "No dish " + request.pathParam("dishId"));
        }
        JsonObject dish = dish(store, id);
        if (dish == null) {
            throw new Request.BadRequest(404, "No dish " + id);
        }
        JsonArray ids = new JsonArray();
        for (JsonElement element : store.array("dishes")) {
            JsonObject other = element.getAsJsonObject();
            if (other.get("id").getAsLong() == id
                || (dish.has("taste_group") && dish.get("taste_group").equals(other.get("taste_group")))) {
                ids.add(other.get("id"));
            }
        }
        JsonObject options = new JsonObject();
        options.addProperty("options", ids.size() > 1 ? 1 : 0);
        options.add("title", dish.get("name"));
        options.add("image", dish.get("image"));
        options.add("dish_ids", ids);
        options.add("taste_ids", new JsonArray());
        options.add("size_ids", new JsonArray());
        options.add("dishes", new JsonArray());
        // A parent dish: its children (parent_id) by size and taste (taste_name), sizes and tastes numbered in the order they first come, the first preselected.
        java.util.List<String> sizes = new java.util.ArrayList<>();
        java.util.List<String> tastes = new java.util.ArrayList<>();
        for (JsonElement element : store.array("dishes")) {
            JsonObject child = element.getAsJsonObject();
            if (child.has("parent_id") && child.get("parent_id").getAsLong() == id) {
                String size = child.get("size_name").getAsString();
                if (!sizes.contains(size)) {
                    sizes.add(size);
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", sizes.size());
                    entry.addProperty("size_name", size);
                    entry.addProperty("is_preselected", sizes.size() == 1);
                    options.getAsJsonArray("size_ids").add(entry);
                }
                JsonObject ids2 = new JsonObject();
                ids2.add("dish_id", child.get("id"));
                ids2.addProperty("size_id", sizes.indexOf(size) + 1);
                if (child.has("taste_name")) {
                    String taste = child.get("taste_name").getAsString();
                    if (!tastes.contains(taste)) {
                        tastes.add(taste);
                        JsonObject entry = new JsonObject();
                        entry.addProperty("id", tastes.size());
                        entry.addProperty("taste_name", taste);
                        entry.addProperty("is_preselected", tastes.size() == 1);
                        options.getAsJsonArray("taste_ids").add(entry);
                    }
                    ids2.addProperty("taste_id", tastes.indexOf(taste) + 1);
                }
                options.getAsJsonArray("dishes").add(ids2);
                options.add("options", dish.get("options"));
            }
        }
        return Reply.ok(options);
    }

    /**
     * JsonRecommendationsBackendResponse: one block per other category, with that category's
     * dishes, for a dish of the given category.
     */
    private static Reply recommendations(BackendStore store, Request request) {
        String categoryId = request.pathParam("categoryId");
        String dishId = request.pathParam("dishId");
        JsonArray blocks = new JsonArray();
        for (JsonElement element : store.array("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("id").getAsString().equals(categoryId)) {
                continue;
            }
            JsonArray ids = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("dishes")) {
                if (!id.getAsString().equals(dishId)) {
                    ids.add(id);
                }
            }
            JsonObject block = new JsonObject();
            block.add("id", category.get("id"));
            block.add("name", category.get("name"));
            block.addProperty("required", false);
            block.add("dish_ids", ids);
            blocks.add(block);
        }
        JsonObject response = new JsonObject();
        response.add("recommendations", blocks);
        return Reply.ok(response);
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

    /** Prices in kopecks by dish id of a restaurant's menu; null or a restaurant without its own menu: the default menu. */
    static JsonObject prices(BackendStore store, Long restaurantId) {
        JsonObject menus = store.object("menus");
        String key = restaurantId != null && menus.has(String.valueOf(restaurantId)) ? String.valueOf(restaurantId) : "default";
        JsonElement menu = menus.get(key);
        if (menu == null || !menu.isJsonObject() || !menu.getAsJsonObject().has("dishes")) {
            return new JsonObject();
        }
        return menu.getAsJsonObject().getAsJsonObject("dishes");
    }

    /** The restaurant of the data file closest to the point, or null when there is none. */
    static JsonObject nearest(BackendStore store, double lat, double lon) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : RestaurantEndpoints.restaurants(store)) {
            JsonObject restaurant = element.getAsJsonObject();
            double distance = RestaurantEndpoints.distanceMeters(lat, lon,
                restaurant.get("latitude").getAsDouble(), restaurant.get("longitude").getAsDouble());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = restaurant;
            }
        }
        return best;
    }

    /** The dish of the data file with this id, or null. */
    static JsonObject dish(BackendStore store, long id) {
        for (JsonElement element : store.array("dishes")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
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

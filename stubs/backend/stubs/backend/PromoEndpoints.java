// Stands in for the app's backend (orderapp server): banners, stories, promo events and blocks, promo
// analytics, the Orevo link and A/B tests (app.network.api.BannerApi, PromoApi, OrevoApi, DalroMexApi
// and the promo calls of IApiRest).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Banners, stories and events come from the data file ("banners", "stories", "events"); an entry
 * with "for_users": true shows only to a signed-in user, one with a "restaurants" list only there.
 * Promo analytics are kept. A/B groups are worked out from the device id, so a device stays in its
 * group between calls.
 */
final class PromoEndpoints {

    private PromoEndpoints() {
    }

    static void register(Router router, BackendStore store) {
        router.get("/api/v4/banner/personal", request -> Reply.ok(list(bannerImages(visible(store, request, "banners"), request))));
        router.get("/api/v3/banner/list", request -> Reply.ok(list(bannerImages(visible(store, request, "banners"), request))));
        router.get("/api/v4/user/stories", request -> {
            JsonObject stories = list(visible(store, request, "stories"));
            stories.addProperty("enabled", true);
            return Reply.ok(stories);
        });
        router.get("/api/v1/events", request -> Reply.ok(visible(store, request, "events")));
        router.get("/api/v1/events/getEvents", request -> events(store, request));
        router.get("/api/v1/events/checkHash", request ->
            Reply.ok(BackendStore.hash(store.array("events")).equals(request.query("hash"))));
        router.get("/api/v1/cities/checkHash", request ->
            Reply.ok(BackendStore.hash(store.array("cities")).equals(request.query("hash"))));
        router.get("/api/v4/user/offers", request -> welcomeOffers(store, request));
        router.get("/api/v3/system/mobilePromo", request -> mobilePromo(store, request));
        router.get("/api/v1/system/mobilePromo", request -> mobilePromo(store, request));
        router.get("/api/v3/promo/main", request -> mainPromo(store, request));
        router.get("/api/v3/promo/personal", request -> mainPromo(store, request));
        router.post("/api/v3/promo/analytics", request -> {
            store.receive("promo/analytics", Accounts.body(request));
            return Reply.empty(200);
        });
        router.get("/api/v3/orevo/link", request -> orevo(store, request));
        router.get("/api/v1/ab/tests", request -> abTests(store, request));
    }

    /** Entries of a data section that this caller sees at ?restaurant_id / ?restaurant. */
    private static JsonArray visible(BackendStore store, Request request, String section) {
        boolean signedIn = Accounts.userIdOrNull(store, request) != null;
        String restaurant = request.query("restaurant_id") != null ? request.query("restaurant_id") : request.query("restaurant");
        JsonArray result = new JsonArray();
        for (JsonElement element : store.array(section)) {
            JsonObject entry = element.getAsJsonObject();
            if (Accounts.bool(entry, "for_users") && !signedIn) {
                continue;
            }
            if (entry.has("restaurants") && restaurant != null
                && !Accounts.array(entry, "restaurants").contains(new com.google.gson.JsonPrimitive(Long.parseLong(restaurant)))) {
                continue;
            }
            entry.remove("for_users");
            entry.remove("restaurants");
            result.add(entry);
        }
        return result;
    }

    /** A banner's image name becomes the image object the app reads ("128", "256", "512": links to the image host). */
    private static JsonArray bannerImages(JsonArray banners, Request request) {
        for (JsonElement element : banners) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.has("image") && banner.get("image").isJsonPrimitive()) {
                String name = banner.get("image").getAsString();
                JsonObject image = new JsonObject();
                for (String size : new String[] {"128", "256", "512"}) {
                    image.addProperty(size, request.origin() + ImageEndpoints.IMAGE_PATH_FORMAT
                        .replace("{size}", size).replace("{name}", name).replace("{ext}", "png"));
                }
                banner.add("image", image);
            }
        }
        return banners;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject response = new JsonObject();
        response.add("list", items);
        return response;
    }

    /** JsonPromoCatalog {hash, events}; ?code= keeps the events of that dish code. */
    private static Reply events(BackendStore store, Request request) {
        JsonArray events = visible(store, request, "events");
        String code = request.query("code");
        if (code != null) {
            JsonArray forDish = new JsonArray();
            for (JsonElement event : events) {
                if (Accounts.array(event.getAsJsonObject(), "dish_codes").contains(new com.google.gson.JsonPrimitive(Long.parseLong(code)))) {
                    forDish.add(event);
                }
            }
            events = forDish;
        }
        JsonObject catalog = new JsonObject();
        catalog.addProperty("hash", BackendStore.hash(store.array("events")));
        catalog.add("events", events);
        return Reply.ok(catalog);
    }

    /** JsonMenuPromosResponse: the stories block of the restaurant; the other blocks stay off. */
    /**
     * JsonWelcomeOffersResponse of the caller (token required): the first-order welcome offer ("first_offer", available)
     * while the stand-in holds no order of this user, no offer once the user has ordered.
     */
    private static Reply welcomeOffers(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        boolean ordered = store.update(OrderEndpoints.ORDERS, orders -> {
            for (String id : orders.keySet()) {
                if (String.valueOf(Accounts.lng(orders.getAsJsonObject(id), "user_id", -1)).equals(userId)) {
                    return true;
                }
            }
            return false;
        });
        JsonArray offers = new JsonArray();
        if (!ordered) {
            JsonObject offer = new JsonObject();
            offer.addProperty("offer_type", "first_offer");
            offer.addProperty("available", true);
            offers.add(offer);
        }
        JsonObject answer = new JsonObject();
        answer.add("offers", offers);
        return Reply.ok(answer);
    }

    private static Reply mobilePromo(BackendStore store, Request request) {
        JsonObject stories = list(visible(store, request, "stories"));
        stories.addProperty("enabled", stories.getAsJsonArray("list").size() > 0);
        JsonObject response = new JsonObject();
        response.add("stories", stories);
        return Reply.ok(response);
    }

    /** JsonMainPromos: stories and banners this caller sees, and the hot coupons sold at ?restaurant_id until they expire. */
    private static Reply mainPromo(BackendStore store, Request request) {
        JsonObject response = new JsonObject();
        JsonObject stories = list(visible(store, request, "stories"));
        stories.addProperty("enabled", stories.getAsJsonArray("list").size() > 0);
        JsonObject banners = list(bannerImages(visible(store, request, "banners"), request));
        banners.addProperty("enabled", banners.getAsJsonArray("list").size() > 0);
        response.add("stories", stories);
        response.add("banners", banners);
        response.add("hot_coupons", hotCoupons(store, request));
        return Reply.ok(response);
    }

    /** JsonMainPromoHotCoupons: the data file's coupons with a "hot_title", each with its title, end and coupon dish. */
    private static JsonObject hotCoupons(BackendStore store, Request request) {
        JsonObject prices = MenuEndpoints.prices(store, request.queryLong("restaurant_id"));
        String now = Accounts.now(store);
        JsonArray hot = new JsonArray();
        for (JsonElement element : store.array("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.has("hot_title") && Accounts.str(coupon, "expired_at").compareTo(now) > 0
                && LoyaltyEndpoints.sold(coupon, prices)) {
                JsonObject item = new JsonObject();
                item.add("id", coupon.get("id"));
                item.add("title", coupon.get("hot_title"));
                item.add("expires_at", coupon.get("expired_at"));
                item.add("dish", LoyaltyEndpoints.couponDish(store, coupon));
                hot.add(item);
            }
        }
        JsonObject block = list(hot);
        block.addProperty("enabled", hot.size() > 0);
        return block;
    }

    /** JsonOrevoLinkResponse: a personal link while OREVO is on. */
    private static Reply orevo(BackendStore store, Request request) {
        String userId = Accounts.userId(store, request);
        if (!Accounts.bool(store.object("configuration"), "OREVO")) {
            throw new Request.BadRequest(1, "Orevo is not available");
        }
        JsonObject link = new JsonObject();
        link.addProperty("link", request.origin() + "/orevo/" + userId);
        return Reply.ok(link);
    }

    /** JsonDalroMexResponse: for each test of the data file, the group the device id falls in. */
    private static Reply abTests(BackendStore store, Request request) {
        String device = deviceId(request);
        JsonArray features = new JsonArray();
        for (JsonElement element : store.array("ab_tests")) {
            JsonObject test = element.getAsJsonObject();
            JsonArray groups = Accounts.array(test, "groups");
            if (groups.size() == 0) {
                continue;
            }
            int index = Math.floorMod((device + "/" + test.get("id").getAsString()).hashCode(), groups.size());
            JsonObject feature = new JsonObject();
            feature.add("id", test.get("id"));
            feature.add("group", groups.get(index));
            features.add(feature);
        }
        JsonObject list = new JsonObject();
        list.add("features", features);
        JsonObject response = new JsonObject();
        response.add("tests", list);
        return Reply.ok(response);
    }

    /** The device_id cookie, else the x-burgerking-id header, else the session id. */
    static String deviceId(Request request) {
        String cookie = request.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("device_id=")) {
                    return part.trim().substring("device_id=".length());
                }
            }
        }
        String id = request.header("x-burgerking-id");
        if (id != null && !id.isEmpty()) {
            return id;
        }
        String session = request.header("x-burgerking-session-id");
        return session == null ? "" : session;
    }
}

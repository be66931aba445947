/*
 * Declares the asynchronous calls the app makes to its backend, covering coupons and menu
 * catalogs, goods availability, restaurant lookup by coordinates, orders and payment steps, the
 * user profile and cars, challenges, bonus cards, ratings and analytics. All but one method return
 * an RxJava Observable or Single, so a result or error arrives only after a caller subscribes; the
 * exception is the void installation-id registration. Several calls come in pairs: a
 * Single<String> hash beside the full availability fetch, and a per-catalog version check beside
 * the catalog getter. Boxed ids marked @Nullable accept null in place of a restaurant, coupon or
 * order id.
 */
package ru.welnonix.model.api.api_interface;

import ru.welnonix.domain.model.common.IId;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.model.api.api_impl.BonusCardTransaction;
import ru.welnonix.model.api.api_impl.JsonTrackCoordinatesByOrder;
import ru.welnonix.model.api.api_impl.MenuPromosInfo;
import ru.welnonix.model.api.api_impl.SavedCar;
import ru.welnonix.model.api.api_impl.TemporaryBonusCode;
import ru.welnonix.model.api.api_impl.analytics.AnalyticsEnabledModel;
import ru.welnonix.model.api.api_impl.json_model.JsonActionLog;
import ru.welnonix.model.api.api_impl.json_model.JsonChallengeResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonCheckAddressResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonUserAuthRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserData;
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserTokenRequest;
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse;
import ru.welnonix.model.api.api_interface.modifier.IModifierData;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.refactor.json.request.OrderRequestJson;
import ru.welnonix.refactor.json.response.CheckPriceResponseJson;
import ru.welnonix.state_machine.ICouponConstructorModifierGroup;
import ru.welnonix.state_machine.CouponContent;
import ru.welnonix.util.Optional;
import ru.welnonix.util.RxUtil;

public interface ApiService {
    /**
     * The Boolean is wrapped in the project's Optional because RxJava 2 streams cannot emit null,
     * so a missing answer still reaches subscribers as a value.
     */
    Observable<Optional<Boolean>> authoriseUser(JsonUserTokenRequest jsonUserTokenRequest);

    Observable<List<ICouponDish>> getCoupons(@Nullable Long restaurantId, DeliveryOrderType orderType, boolean isKingoAllowed);
    /**
     * Unlike getCoupons, the Kingo flag here is a boxed Boolean, so a caller can pass null as well
     * as true or false.
     */
    Observable<List<ICouponDish>> getPrivateCoupons(@Nullable Long restaurantId, DeliveryOrderType orderType, Boolean isKingoAllowed);
    Observable<List<ICouponDish>> getKingoCoupons();
    /**
     * Only restaurantId may be null; both flags are primitives and must always be given.
     */
    Observable<ICouponDish> getCouponByCode(@Nullable Long restaurantId, String code, boolean isKingoAllowed, boolean isDelivery);

    Observable<List<IDish>> getAllGoodsByCategory(IDishCategory category, IRestaurant restaurant);

    Observable<IDishInfo> getDishInfo(long dishId);
    /**
     * Overload of the id-based lookup that takes the whole dish instead of a bare long id.
     */
    Observable<IDishInfo> getDishInfo(IDish dish);

    Observable<CouponContent> getCouponContent(IDish dish, @Nullable Long couponId);
    Observable<List<ICouponConstructorModifierGroup>> getCouponModifierGroups(IDish dish, @Nullable Long couponId);

    Observable<IModifierData> getModifier(long modifierId, @Nullable Long couponId, IId id);

    Observable<IPromosCatalog> getPromosCatalog();
    Observable<ApiResponse<JsonCouponConstructor>> getCouponGroupByDish(IDish dish, @Nullable Long couponId);

    /**
     * Both flags are boxed Booleans, so null is a legal argument beside true and false, and
     * restaurantId is marked nullable too.
     */
    Observable<String> getCouponsVersionHash(@Nullable Long restaurantId, Boolean privateCoupons, Boolean forDelivery);

    Observable<IDishesCatalog> getGoodsCatalog();

    /**
     * Returns only a hash string for one restaurant's goods availability, separate from the full
     * IDishAvailability fetch below it.
     */
    Single<String> getGoodAvailabilityHash(long restaurantId);
    Observable<IDishAvailability> getGoodAvailability(IRestaurant restaurant);

    /**
     * Delivery availability is keyed by coordinates rather than by restaurant, and both its hash
     * and its data come back as a Single.
     */
    Single<String> getDeliveryGoodAvailabilityHash(Coordinates coordinates);
    Single<IDeliveryDishAvailability> getDeliveryGoodAvailability(Coordinates coordinates);

    /**
     * The coordinates are marked nullable, so callers may ask without a position.
     */
    Observable<JsonCheckAddressResponse> getRestaurantByCoords(@Nullable Coordinates coordinates);

    Observable<JsonConfiguration> getConfiguration();

    Single<IMyOrders> getActiveOrders();

    /**
     * Paged history fetch: count and offset are plain ints chosen by the caller.
     */
    Single<IMyOrders> getOrders(int count, int offset);

    Observable<IMyOrder> cookOrder(long orderId);

    Observable<String> getHistoryOrderCheck(long orderId);

    Observable<IMyOrder> getOrderById(long orderId);

    /**
     * Returns the raw okhttp ResponseBody, so nothing is decoded into a model for the caller.
     */
    Observable<ResponseBody> logAction(List<JsonActionLog> jsonActionLogs);

    Observable<Object> logOrderPurchaseAnalytics(boolean isReceiptAcquired, Long orderId);

    Observable<JsonUserData> updateProfileAvatar(File avatar);

    Observable<ResponseBody> reportOrderPay(long orderId);

    /**
     * Takes a Gson JsonObject, so the shape of the saved fields is not checked by the type system.
     */
    Observable<Boolean> saveUserData(JsonObject jsonObject);

    Observable<DateTime> getServerTime();

    Observable<IMyOrder> getLastOrder();

    Observable<Boolean> saveUserSubscribeData(JsonUserSubscribeRequest jsonUserSubscribeRequest);

    Observable<Boolean> registerFirebaseToken(String token);

    Observable<ApiResponse<CheckPriceResponseJson>> checkPrice(OrderRequestJson orderRequestJson);

    /**
     * Emits RxUtil.Irrelevant instead of a typed result, so subscribers learn only whether the
     * call finished or failed.
     */
    Observable<RxUtil.Irrelevant> cancelOrder(long orderId, String reason);

    Observable<RxUtil.Irrelevant> changeEmail(String email);

    /**
     * Each of these three checks takes an IVersion and emits a Boolean for its own catalog: goods,
     * promos or cities.
     */
    Observable<Boolean> isGoodCatalogVersionActual(IVersion version);
    Observable<Boolean> isPromosCatalogVersionActual(IVersion version);
    Observable<Boolean> isCitiesCatalogVersionActual(IVersion version);

    Observable<List<BonusCardTransaction>> getBonusCardTransactions(int offset);

    /**
     * The two strings of the Pair are returned together from one auth request; their roles are
     * fixed by the implementation.
     */
    Observable<Pair<String, String>> requestAuthHash(JsonUserAuthRequest jsonUserAuthRequest);

    Observable<TemporaryBonusCode> getTemporaryBonusCode();

    Observable<IMyOrder> createNewOrder(OrderRequestJson orderRequestJson);

    /**
     * The order id is nullable here and in the cancel call below, and both emit the resulting
     * IMyOrder once.
     */
    Single<IMyOrder> prepareTinkoffKredit(@Nullable Long orderId);

    Single<IMyOrder> cancelTinkoffKredit(@Nullable Long orderId);

    Observable<ApiResponse> closeOrder(long orderId);

    Observable<RxUtil.Irrelevant> acceptEbonusCard(String cardNumber);

    Single<List<SavedCar>> loadUserCars();

    Single<List<Long>> getChallengeAppropriateDishes(int orderNum);

    Single<Boolean> activateChallenge(int challengeId);

    Single<Boolean> onChallengeComplete(int challengeOrderId);

    Single<Boolean> deactivateChallenge(int challengeId);

    Single<JsonChallengeResponse> getChallenges();

    Single<Void> sendOnParkingCoordinates(JsonTrackCoordinatesByOrder jsonTrackCoordinatesByOrder);

    /**
     * Save, update and delete each emit a List<SavedCar> rather than the single car that was
     * changed.
     */
    Single<List<SavedCar>> saveUserCar(SavedCar userCar);

    Single<List<SavedCar>> updateUserCar(SavedCar userCar);

    Single<List<SavedCar>> deleteUserCar(SavedCar userCar);

    Observable<ApiResponse<JsonOrderResponse>> cancelDeferredOrder(long orderId);

    /**
     * Server flags are passed as an array next to a free-text description and two int keys.
     */
    Observable<ApiResponse<String>> sendRating(int featureFlag, int orderId, String[] serverFlags, String bottomSheetMarkDesc);

    Single<MenuPromosInfo> getMenuPromos(long restaurantId, boolean isDelivery);

    Single<AnalyticsEnabledModel> getAnalyticsAvailability();

    /**
     * Returns nothing, so a caller cannot observe success or failure of this registration.
     */
    void registerMindboxInstallationId();

    /**
     * A Boolean and a String come back together in one Pair from a single call.
     */
    Single<Pair<Boolean, String>> getCrownsGameStatus();

    Single<Integer> playCrownsGame();
}

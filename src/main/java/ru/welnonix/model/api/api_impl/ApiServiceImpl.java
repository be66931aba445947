/*
 * Implements the app's remote API calls as Rx pipelines. Each method gets the API from
 * mNetworkClient, passes the request values and usually the stored user token, and maps the
 * ApiResponse wrapper into domain objects such as MyOrder and CouponDish, or into plain lists and
 * flags. Some calls also write shared state: the auth token and auth try count, the configuration
 * and push-token flags in mPrefsRepository, and the coupons hash header in relevanceDao. Order
 * lists feed analytics helpers that log purchases or refunds and then report them back through
 * logOrderPurchaseAnalytics. Requests run when the returned stream is subscribed, except for the
 * preference write in getConfiguration and the self-subscribing registerMindboxInstallationId.
 */
package ru.welnonix.model.api.api_impl;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Response;

import ru.welnonix.R;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.db_access.dao.persistent.RelevanceDao;
import ru.welnonix.common.AppConfig.DebugLog;
import ru.welnonix.mapping.commodity.CommodityGroupMapper;
import ru.welnonix.model.analytics.analytics_impl.AnalyticsAppsFlyerPurchaseEvent;
import ru.welnonix.model.analytics.analytics_impl.YandexAnalyticsFunction;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.analytics.AnalyticsEnabledModel;
import ru.welnonix.model.api.api_impl.json_model.JsonActionLog;
import ru.welnonix.model.api.api_impl.json_model.JsonChallengeResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonChangeEmailRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonCheckAddressResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor;
import ru.welnonix.model.api.api_impl.json_model.JsonCoupons;
import ru.welnonix.model.api.api_impl.json_model.JsonDish;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonUserAuthRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserAuthResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonUserData;
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserTokenRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserTokenResponse;
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifier;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierGroup;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierItem;
import ru.welnonix.model.api.api_impl.modifier.ModifierData;
import ru.welnonix.model.api.api_interface.ApiService;
import ru.welnonix.model.api.api_interface.ICouponDish;
import ru.welnonix.model.api.api_interface.IDeliveryDishAvailability;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishAvailability;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IDishInfo;
import ru.welnonix.model.api.api_interface.IDishesCatalog;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IMyOrders;
import ru.welnonix.model.api.api_interface.INetworkClient;
import ru.welnonix.model.api.api_interface.IPromosCatalog;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.IVersion;
import ru.welnonix.model.api.api_interface.modifier.IModifierData;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.refactor.json.request.OrderRequestJson;
import ru.welnonix.refactor.json.response.CheckPriceResponseJson;
import ru.welnonix.refactor.tmp.DefaultLocalId.BasketGroupFactory;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.state_machine.CouponConstructorContent;
import ru.welnonix.state_machine.CouponConstructorException;
import ru.welnonix.state_machine.CouponConstructorModifierGroup;
import ru.welnonix.state_machine.CouponContent;
import ru.welnonix.state_machine.ICouponConstructorModifierGroup;
import ru.welnonix.util.AnalyticsUtil;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.Optional;
import ru.welnonix.util.RxUtil;

/**
 * ApiService over the network client. Most calls attach the stored user token and subscribe on
 * Schedulers.io(); many then move results to the Android main thread. Restaurant-scoped calls fall
 * back to the overload without a restaurant when the id is null or 0.
 */
public class ApiServiceImpl implements ApiService {
    private static final String TAG = ApiServiceImpl.class.getSimpleName();
    /**
     * Sent as the third argument of getAllGoodsByCategoryId, after the category and restaurant
     * ids.
     */
    private static final String ALL_GOODS_PARAMETER = "all";
    /**
     * Passed as the device argument of the configuration request.
     */
    private static final String DEVICE_PARAM = "android";
    /**
     * Form field name of the multipart part that updateProfileAvatar builds.
     */
    private static final String AVATAR_PARAM = "avatar";
    /**
     * Media type of the avatar file body in updateProfileAvatar.
     */
    private static final String MULTIPART_FORM_DATA_TYPE = "multipart/form-data";

    /**
     * Upper bound for the stored auth try counter. handleAuthHashResponse increments it only while
     * it is below this value, so it goes 0, 1, 2, 3 and then stays at 3.
     */
    private static final int AUTH_TRY_COUNT_MAX = 3;
    private static final int APPS_FLYER_CANCEL_ORDER_STATUS = 1;
    /**
     * Delivery kind sent with coupon requests for a known restaurant when the order type is
     * KING_DRIVE_PARKING; in every other case that argument is null.
     */
    private static final String DELIVERY_TYPE_PARKING = "parking";

    /**
     * Source of the API interface; every request in this class goes through getApi().
     */
    private final INetworkClient mNetworkClient;
    /**
     * Read for the token on each authenticated request; handleAuthoriseResponse writes a new token
     * into it.
     */
    private final UserRepository mUserRepository;
    /**
     * Holds the flags and counters this class updates: the auth try count, the
     * configuration-updated flag, the Firebase-token-registered flag and the installation
     * credentials.
     */
    private final PrefsRepository mPrefsRepository;
    private final IAnalyticsCommander analytics;
    /**
     * Same instance as mResourceManager, since both are assigned from the one constructor
     * argument; its context is what the analytics helpers receive.
     */
    private final ResourceManager resourceManager;

    private final ResourceManager mResourceManager;
    /**
     * Receives the X-Response-Hash header of coupon list responses through saveResponseHash.
     */
    private final RelevanceDao relevanceDao;

    /**
     * Only stores the dependencies and logs whether a token is present, masking its value; no
     * request is made here.
     */
    public ApiServiceImpl(INetworkClient networkClient, UserRepository userRepository,
                          PrefsRepository prefsRepository, ResourceManager resourceManager,
                          IAnalyticsCommander analyticsCommander,
                          RelevanceDao relevanceDao) {
        this.mNetworkClient = networkClient;
        this.mUserRepository = userRepository;
        this.mPrefsRepository = prefsRepository;
        this.mResourceManager = resourceManager;
        analytics = analyticsCommander;
        this.resourceManager = resourceManager;
        this.relevanceDao = relevanceDao;
        Logger2.debug(TAG, "ApiServiceImpl: user token x- " + (mUserRepository.getToken() != null ? "***" : "null"));
    }

    //логируем оплату и скидки возвращённые на сервер
    private void logCancelPaymentAnalytics(IMyOrder myOrder, Object object) throws Exception {
        // For each payment entry that is eligible for cancellation, logs a cancel_purchase event
        // with the positive amount and a revenue entry with the negated amount, both keyed by the
        // order id and payment type. This runs as the success callback of the refund report in
        // logPurchaseOrRefundIfNeeded, so it fires only after the server has accepted that report.
        for (OrderDiscount orderDiscount : myOrder.getPaymentCallback()) {
            if (orderDiscount.isEligibleForCancel()) {
                analytics.logAppsFlyerEvent(new AnalyticsAppsFlyerPurchaseEvent("cancel_purchase",
                        new GeneralPrice(orderDiscount.getPriceForCancelPayment()),
                        orderDiscount.getTypeAsStringForCancelPayment(),
                        myOrder.getId().toString()));
                YandexAnalyticsFunction.logRevenue(resourceManager.getContext(), new GeneralPrice(-orderDiscount.getPriceForCancelPayment()),
                        myOrder.getId().toString(), orderDiscount.getTypeAsStringForCancelPayment(),
                        myOrder.isDelivery());
                String.format("send for order %s with type %s with value %s",
                        myOrder.getId().toString(),
                        orderDiscount.getTypeAsStringForCancelPayment(),
                        new GeneralPrice(orderDiscount.getPriceForCancelPayment()));
            }
        }

        // Logs one refund revenue event per order for the negated actual price: an actual price of
        // 500 is logged as -500. It is skipped when there are no payment entries.
        if (myOrder.getPaymentCallback() != null && myOrder.getPaymentCallback().size() > 0) {
            analytics.logAmplitudeRevenue(String.valueOf(myOrder.getId()),
                    (-1)*myOrder.getPrice().getActualPriceAsLong(),
                    "refund");
        }
    }

    private void resetFirebaseTokenRegistration(Throwable throwable) throws Exception {
        // Error path of registerFirebaseToken: the error is logged and the stored flag stops
        // reporting the token as registered.
        Logger2.error(throwable);
        mPrefsRepository.setFirebaseTokenRegistered(false);
    }

    private Optional<Boolean> handleAuthoriseResponse(ApiResponse<JsonUserTokenResponse> response) throws Exception {
        // Stores the new token first, so later calls in this class send it. The Optional holds the
        // negation of isNewUser: an existing user gives true, a new user gives false, and a
        // missing flag gives empty.
        mUserRepository.setToken(response.getResponse().getToken());
        Boolean isNewUser = response.getResponse() == null? null : response.getResponse().isNewUser();
        return isNewUser == null ? Optional.empty() : Optional.of(!isNewUser);
    }

    //логируем оплату и скидки в эпсфлаер
    private void checkPurchaseAnalytics(IMyOrders myOrders) {
        // Called from getActiveOrders on the success path, on the io thread before results move to
        // the main thread. The conditions short-circuit, so logPurchase runs only for app orders
        // that are paid and not yet logged, and the server report is sent only when logPurchase
        // returns true.
        for (IMyOrder myOrder : myOrders.getMyOrders()) {
            //логируем только заказыэпсфлаер, из приложения
            //которые успешно выполнены и оплачены и ещё не логировались
            if (myOrder.getOrigin() == IMyOrder.OrderOrigin.APP &&
                    myOrder.getOrderStatus().isOrderPayed() &&
                    !myOrder.isPaymentLogged() &&
                    AnalyticsUtil.logPurchase(myOrder, resourceManager.getContext())) {
                //после логирования в аппсфлаер делаем запрос для логирования
                //данного простановкой флага
                logOrderPurchaseAnalytics(false, myOrder.getId()).subscribe();
            }
        }
    }

    private Pair<String, String> handleAuthHashResponse(ApiResponse<JsonUserAuthResponse> response) {
        // Counts one auth hash request and caps the counter at AUTH_TRY_COUNT_MAX: a stored 2
        // becomes 3, and a stored 3 stays 3.
        if(mPrefsRepository.getAuthTryCount() < AUTH_TRY_COUNT_MAX){
            mPrefsRepository.setAuthTryCount(mPrefsRepository.getAuthTryCount()+1);
        }
        // The pair holds the server hash first and the code second.
        return new Pair<>(response.getResponse().getHash(), response.getResponse().getCode());
    }

    private Observable<ApiResponse<JsonCouponConstructor>> getCouponByIdRequest(Long couponGroupId, @Nullable Long restaurantId) {
        // A null or 0 restaurant selects the overload that takes no restaurant id.
        if (isRestaurantInvalid(restaurantId)) {
            return mNetworkClient.getApi().getCouponById(couponGroupId);
        } else {
            return mNetworkClient.getApi().getCouponById(couponGroupId, restaurantId);
        }
    }

    // 1 - delivery, 0 - otherwise; null for parking delivery at a known restaurant
    private Integer getDeliveryModeForApi(@Nullable Long restaurantId, boolean isDelivery, boolean isParking){
        // Examples: restaurant null and delivery true gives 1, whatever isParking is; restaurant
        // 5, delivery true and parking true gives null; restaurant 5 and delivery false gives 0,
        // even if isParking is true.
        Integer result = null;
        if(isRestaurantInvalid(restaurantId)){
            result = isDelivery? 1:0;
        } else {
            result = 0;
            if(isDelivery){
                result = isParking? null: 1;
            }
        }
        return result;
    }

    private boolean isRestaurantInvalid(@Nullable Long restaurantId){
        // Treats 0 the same as null, so both select the request overloads that take no restaurant.
        return restaurantId == null || restaurantId == 0;
    }


    //логируем оплату и скидки в эпсфлаер
    @SuppressLint("CheckResult")
    private void logPurchaseOrRefundIfNeeded(IMyOrders myOrders) {
        // Called from getOrders, and handles two cases for each app order. A paid order that is
        // not yet logged is logged as a purchase and reported to the server. A refunded order
        // whose payment was logged but whose cancel was not is reported as refunded and then
        // logged locally through logCancelPaymentAnalytics. Orders from other origins are skipped.
        for (IMyOrder myOrder : myOrders.getMyOrders()) {
            //логируем только заказыэпсфлаер, из приложения
            if (myOrder.getOrigin() == IMyOrder.OrderOrigin.APP) {
                //которые успешно выполнены и оплачены и ещё не логировались
                if (myOrder.getOrderStatus().isOrderPayed() &&
                        !myOrder.isPaymentLogged()) {
                    if (AnalyticsUtil.logPurchase(myOrder, resourceManager.getContext())) {
                        //после логирования в аппсфлаер делаем запрос для логирования
                        //данного простановкой флага
                        logOrderPurchaseAnalytics(false, myOrder.getId()).subscribe();
                    }
                    // This ends the whole method, not just this order: orders after the first
                    // paid, unlogged one are not examined in this call, even when logPurchase
                    // returned false.
                    return;
                }
                //второй случай -- возвраты
                if (!myOrder.isPurchaseCancelLogged() &&
                        myOrder.getOrderStatus().isOrderRefunded() &&
                        myOrder.isPaymentLogged()) {
                    // Reports the refund to the server first. The local cancel analytics run only
                    // on success, and a failure is only logged.
                    logOrderPurchaseAnalytics(true, myOrder.getId())
                            .subscribeOn(Schedulers.io())
                            .subscribe(o -> logCancelPaymentAnalytics(myOrder, o),
                                    e -> Logger2.debug("appsFlyer", "AnalyticLogError"));
                }
            }
        }
    }

    private void resetConfigurationUpdated(Throwable throwable) throws Exception {
        // Error path of getConfiguration; it undoes the flag that was set before the request.
        mPrefsRepository.setConfigurationUpdated(false);
    }

    private CouponContent createCouponContent(IDish dish, ApiResponse<JsonCouponConstructor> response) throws Exception {
        // Builds a combo coupon titled with the coupon_type_combo string, then adds the server's
        // constructor data together with the dish's id, name and code. The cast requires the dish
        // id value to be a Long.
        CouponContent couponContent = new CouponConstructorContent(mResourceManager.getString(R.string.coupon_type_combo));

        couponContent.addComboContent(response.getResponse(), (Long) dish.getId().getValue(), dish.getName(), dish.getCode());

        return couponContent;
    }

    private void saveResponseHash(Response<ApiResponse<JsonCoupons>> response) throws Exception {
        // Stores the header exactly as returned, so it can be null when the header is absent,
        // unlike the hash methods that pass it through nullToEmpty.
        relevanceDao.setCouponsHash(response.headers().get("X-Response-Hash"));
    }

    /**
     * Sends only the stored token and reduces any reply to Irrelevant.INSTANCE, so callers learn
     * only success or error.
     */
    @Override
    public Observable<RxUtil.Irrelevant> acceptEbonusCard(String ebonusCard) {
        return mNetworkClient.getApi().acceptEbonusCard(mUserRepository.getToken())
                .subscribeOn(Schedulers.io())
                .map(o -> RxUtil.Irrelevant.INSTANCE);
    }

    @Override
    public Single<Boolean> activateChallenge(int challengeId) {
        return mNetworkClient.getApi().activateChallenge(mUserRepository.getToken(), challengeId)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Subscribing stores the returned token in mUserRepository through handleAuthoriseResponse;
     * the emitted Optional tells whether the user already existed.
     */
    @Override
    public Observable<Optional<Boolean>> authoriseUser(JsonUserTokenRequest request) {
        return mNetworkClient.getApi().authoriseUser(request)
                .map(res -> handleAuthoriseResponse(res))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Has no subscribeOn, so the request runs on the subscriber's thread, and the raw ApiResponse
     * comes back unmapped.
     */
    @Override
    public Observable<ApiResponse<JsonOrderResponse>> cancelDeferredOrder(long orderId) {
        return mNetworkClient.getApi().cancelDeferredOrder(mUserRepository.getToken(), orderId);
    }

    /**
     * The map to Irrelevant comes after observeOn, so it runs on the main thread.
     */
    @Override
    public Observable<RxUtil.Irrelevant> cancelOrder(long id, String message) {
        return mNetworkClient.getApi().cancelOrder(mUserRepository.getToken(), id, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> RxUtil.Irrelevant.INSTANCE);
    }

    /**
     * The id is passed to the request as given, and the returned order is wrapped in MyOrder.
     */
    @Override
    public Single<IMyOrder> cancelTinkoffKredit(@Nullable Long id) {
        return mNetworkClient.getApi().cancelTinkoffKredit(mUserRepository.getToken(), id)
                .map(r -> (IMyOrder)new MyOrder(r.getResponse()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Wraps the address in JsonChangeEmailRequest and reduces the reply to Irrelevant.
     */
    @Override
    public Observable<RxUtil.Irrelevant> changeEmail(String email) {
        return mNetworkClient.getApi().changeEmail(mUserRepository.getToken(), new JsonChangeEmailRequest(email))
                .subscribeOn(Schedulers.io())
                .map(s -> RxUtil.Irrelevant.INSTANCE);
    }

    /**
     * Returns the raw price-check response and leaves it on the io thread.
     */
    @Override
    public Observable<ApiResponse<CheckPriceResponseJson>> checkPrice(OrderRequestJson request) {
        return mNetworkClient.getApi().checkPrice(mUserRepository.getToken(), request)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the raw response on the main thread, with no mapping.
     */
    @Override
    public Observable<ApiResponse> closeOrder(long orderId) {
        return mNetworkClient.getApi().closeOrder(mUserRepository.getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No scheduler is set, so the request and the MyOrder mapping run on whatever thread
     * subscribes.
     */
    @Override
    public Observable<IMyOrder> cookOrder(long id) {
        return mNetworkClient.getApi().cookOrder(mUserRepository.getToken(), id).map(r -> new MyOrder(r.getResponse()));
    }

    @Override
    public Observable<IMyOrder> createNewOrder(OrderRequestJson request) {
        return mNetworkClient.getApi().createNewOrder(mUserRepository.getToken(), request).map(r -> (IMyOrder) new MyOrder(r.getResponse()))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Boolean> deactivateChallenge(int challengeId) {
        return mNetworkClient.getApi().deactivateChallenge(mUserRepository.getToken(), challengeId)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Deletes the car by its id and emits the car list that the server returns.
     */
    @Override
    public Single<List<SavedCar>> deleteUserCar(SavedCar car) {
        return mNetworkClient.getApi().deleteUserCar(mUserRepository.getToken(), car.getId())
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * checkPurchaseAnalytics runs on every successful fetch, on the io thread, before results
     * switch to the main thread.
     */
    @Override
    public Single<IMyOrders> getActiveOrders() {
        return mNetworkClient.getApi().getActiveOrders(mUserRepository.getToken())
                .map(r -> (IMyOrders) new MyOrders(r.getResponse()))
                .doOnSuccess(this::checkPurchaseAnalytics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests every good of the category for the restaurant with the 'all' parameter and wraps
     * each JsonDish in a GeneralDish bound to the given category. It emits one list, and an empty
     * dishes array gives an empty list.
     */
    @Override
    public Observable<List<IDish>> getAllGoodsByCategory(IDishCategory category, IRestaurant restaurant) {
        return mNetworkClient.getApi().getAllGoodsByCategoryId(category.getId(), restaurant.getId(), ALL_GOODS_PARAMETER)
                .map(jsonCategoryResponse -> {
                    List<IDish> dishes = new ArrayList<>();
                    for (JsonDish jsonDish : jsonCategoryResponse.getResponse().getDishes()) {
                        dishes.add(new GeneralDish(jsonDish, category));
                    }
                    return dishes;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no user token.
     */
    @Override
    public Single<AnalyticsEnabledModel> getAnalyticsAvailability() {
        return mNetworkClient.getApi().getAnalyticsAvailability()
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unpacks the server list, wraps each item in a BonusCardTransaction and collects them back
     * into one list, so the stream emits once; an empty server list gives an empty list.
     */
    @Override
    public Observable<List<BonusCardTransaction>> getBonusCardTransactions(int limit) {
        return mNetworkClient.getApi().getBonusCardTransactions(mUserRepository.getToken(), limit)
                .map(ApiResponse::getResponse)
                .flatMap(Observable::fromIterable)
                .map(BonusCardTransaction::new)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits the dish ids taken from the ChallengeDishes payload.
     */
    @Override
    public Single<List<Long>> getChallengeAppropriateDishes(int challengeId) {
        return mNetworkClient.getApi().getChallengeAppropriateGoods(mUserRepository.getToken(), challengeId)
                .map(ApiResponse::getResponse)
                .map(ChallengeDishes::getDishes)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<JsonChallengeResponse> getChallenges() {
        return mNetworkClient.getApi().getChallenges(mUserRepository.getToken())
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The configuration-updated flag is set to true as soon as this method is called, before any
     * subscription, and is set back to false only if the request fails. The device parameter and a
     * fixed version string go with the request.
     */
    @Override
    public Observable<JsonConfiguration> getConfiguration() {
        mPrefsRepository.setConfigurationUpdated(true);
        return mNetworkClient.getApi().getConfiguration(DEVICE_PARAM, "9.12.0.g")
                .map(r -> r.getResponse())
                .doOnError(this::resetConfigurationUpdated)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The delivery mode comes from getDeliveryModeForApi, so it can be null for parking at a known
     * restaurant. Unlike most restaurant calls, this one passes a null or 0 restaurant id straight
     * through instead of choosing another overload.
     */
    @Override
    public Observable<ICouponDish> getCouponByCode(@Nullable Long restaurantId, String couponCode, boolean isDelivery, boolean isParking) {
        return mNetworkClient.getApi().getCouponByCode(restaurantId, couponCode, getDeliveryModeForApi(restaurantId, isDelivery, isParking))
                .map(jsonCouponConstructor -> (ICouponDish) new CouponDish(jsonCouponConstructor.getResponse(), CouponDish.CouponType.COMMON))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Invalid input comes back as an error stream rather than a thrown exception, so it reaches
     * the subscriber's onError. The dish's combo id selects the coupon group, which
     * getCouponByIdRequest fetches with or without the restaurant, and createCouponContent builds
     * the result on the io thread.
     */
    @Override
    public Observable<CouponContent> getCouponContent(IDish dish, @Nullable Long restaurantId) {
        if (dish == null) {
            return Observable.error(new IllegalArgumentException("null parameters not allowed"));
        }
        if (dish.getComboInGood() == null) {
            return Observable.error(new CouponConstructorException("no combo section in good"));
        }
        return getCouponByIdRequest((Long) dish.getComboInGood().getId().getValue(), restaurantId)
                .map(jsonCouponResponse -> createCouponContent(dish, jsonCouponResponse))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Makes the same checks as getCouponContent, but a missing combo gives an
     * IllegalStateException and the raw response is returned on the main thread. Both overloads
     * send the trailing false.
     */
    @Override
    public Observable<ApiResponse<JsonCouponConstructor>> getCouponGroupByDish(IDish dish, @Nullable Long restaurantId) {
        if (dish == null) {
            return Observable.error(new IllegalArgumentException("null parameters not allowed"));
        }
        if (dish.getComboInGood() == null) {
            return Observable.error(new IllegalStateException("no combo section in good"));
        }
        if (isRestaurantInvalid(restaurantId)) {
            return mNetworkClient.getApi().getComboByCouponId((Long) dish.getComboInGood().getId().getValue(), false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return mNetworkClient.getApi().getComboByCouponId((Long) dish.getComboInGood().getId().getValue(), restaurantId, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Loads the modifier set for the dish's modifier id and builds constructor groups from the
     * first modifier item only. Each group gets a fresh local id from one BasketGroupFactory made
     * per response. The dish is also changed: its nested commodity groups are replaced from the
     * whole modifier, even when no groups are built. Results stay on the io thread.
     */
    @Override
    public Observable<List<ICouponConstructorModifierGroup>> getCouponModifierGroups(IDish dish, @Nullable Long restaurantId) {
        if (dish == null) {
            return Observable.error(new IllegalArgumentException("null parameters not allowed"));
        }
        if (dish.getModifierId() == null) {
            return Observable.error(new CouponConstructorException("no modifiers section in good"));
        }
        Observable<ApiResponse<JsonModifier>> responseObservable = null;
        if(isRestaurantInvalid(restaurantId)){
            responseObservable = mNetworkClient.getApi().getModifierForCouponById((Long) dish.getModifierId().getValue());
        } else {
            responseObservable = mNetworkClient.getApi().getModifierForCouponById((Long) dish.getModifierId().getValue(), restaurantId);
        }
        return responseObservable.map(jsonModifierResponse -> {
                    JsonModifier jsonModifier = jsonModifierResponse.getResponse();
                    List<JsonModifierItem> modifierItems = jsonModifier.getItems();
                    List<ICouponConstructorModifierGroup> groups = new ArrayList<>();
                    // An empty item list, a null first item or a first item without groups all
                    // yield an empty list.
                    if (!CollectionUtils.isEmpty(modifierItems) && modifierItems.get(0) != null) {
                        if (!CollectionUtils.isEmpty(modifierItems.get(0).getGroups())) {
                            BasketGroupFactory groupFactory = new BasketGroupFactory();
                            for (JsonModifierGroup group : modifierItems.get(0).getGroups()) {
                                ILocalId groupId = groupFactory.createId();
                                groups.add(new CouponConstructorModifierGroup(group, groupId));
                            }
                        }
                    }
                    dish.setNestedCommodityGroups(CommodityGroupMapper.map(jsonModifier, dish.getPublicId()));
                    return groups;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only DELIVERY counts as delivery here, and the parking flag comes separately in isParking.
     * The raw Retrofit Response is requested so that saveResponseHash can read its header before
     * the body's dishes are wrapped as COMMON coupons.
     */
    @Override
    public Observable<List<ICouponDish>> getCoupons(@Nullable Long restaurantId, DeliveryOrderType deliveryType, boolean isParking) {
        boolean isDelivery = deliveryType.equals(DeliveryOrderType.DELIVERY);
        Observable<Response<ApiResponse<JsonCoupons>>> responseObservable = null;
        if(isRestaurantInvalid(restaurantId)){
            responseObservable = mNetworkClient.getApi().getCoupons(null, getDeliveryModeForApi(null, isDelivery, isParking));
        } else {
            // The kind depends only on deliveryType, while the mode also depends on isParking. For
            // example, KING_DRIVE_PARKING gives the kind 'parking' and, because it is not
            // DELIVERY, a mode of 0.
            String deliveryKind = null;
            if(deliveryType.equals(DeliveryOrderType.KING_DRIVE_PARKING)){
                deliveryKind = DELIVERY_TYPE_PARKING;
            }
            responseObservable = mNetworkClient.getApi().getCoupons(restaurantId, null, deliveryKind, getDeliveryModeForApi(restaurantId, isDelivery, isParking));
        }

        // saveResponseHash runs for each response before mapping, so the stored hash matches the
        // last fetched list.
        return responseObservable.doOnNext(this::saveResponseHash)
                .map( jsonCouponsResponse -> jsonCouponsResponse.body().getResponse().getDishes() )
                .flatMap(Observable::fromIterable)
                .map(jsonCoupon -> (ICouponDish) new CouponDish(jsonCoupon, CouponDish.CouponType.COMMON))
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> getCouponsVersionHash(@Nullable Long restaurantId, Boolean isDelivery, Boolean isParking) {
        // isDelivery and isParking must not be null: they unbox into the boolean parameters of
        // getDeliveryModeForApi. Only the header is read; it is empty when the server omits it.
        return mNetworkClient.getApi().getCouponsVersionHash(restaurantId, null, getDeliveryModeForApi(restaurantId, isDelivery, isParking))
                .map(jsonCouponsResponse -> ModelUtil.nullToEmpty(jsonCouponsResponse.headers().get("X-Response-Hash")));
    }

    /**
     * Any error becomes (false, ""), so callers never see onError from this Single.
     */
    @Override
    public Single<Pair<Boolean, String>> getCrownsGameStatus() {
        return mNetworkClient.getApi().getCrownGameStatus(mUserRepository.getToken())
                .map(response -> new Pair<>(
                                response.getResponse().getAvailable(),
                                response.getResponse().getInfoText()
                        )
                )
                .onErrorReturnItem(new Pair<>(false, ""))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Pairs the body with the X-Response-Hash header, which is passed as is and may be null here;
     * the hash-only variant below turns a missing header into an empty string.
     */
    @Override
    public Single<IDeliveryDishAvailability> getDeliveryGoodAvailability(Coordinates coordinates) {
        DebugLog.log("dgm" + coordinates.toString());
        return mNetworkClient.getApi().getDeliveryGoodAvailability(coordinates.getLatitude(), coordinates.getLongitude())
                .map(jsonAvailableGoodsResponse -> (IDeliveryDishAvailability) new DeliveryDishAvailability(jsonAvailableGoodsResponse.body().getResponse(), jsonAvailableGoodsResponse.headers().get("X-Response-Hash")))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<String> getDeliveryGoodAvailabilityHash(Coordinates coordinates) {
        return mNetworkClient.getApi().getDeliveryGoodAvailabilityHash(coordinates.getLatitude(), coordinates.getLongitude())
                .map(jsonAvailableGoodsResponse -> ModelUtil.nullToEmpty(jsonAvailableGoodsResponse.headers().get("X-Response-Hash")))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The dish's public id must be a LongId, or the cast fails.
     */
    @Override
    public Observable<IDishInfo> getDishInfo(IDish dish) {
        return mNetworkClient.getApi().getDishInfo(((LongId)dish.getPublicId()).getId())
                .map(jsonDishInfoResponse -> (IDishInfo) new DishInfo(jsonDishInfoResponse.getResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IDishInfo> getDishInfo(long dishId) {
        return mNetworkClient.getApi().getDishInfo(dishId)
                .map(jsonDishInfoResponse -> (IDishInfo) new DishInfo(jsonDishInfoResponse.getResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No scheduler is set, so the request runs on the subscriber's thread. The body and the raw
     * hash header go into DishAvailability.
     */
    @Override
    public Observable<IDishAvailability> getGoodAvailability(IRestaurant restaurant) {
        DebugLog.log("gm" + restaurant.getId());
        return mNetworkClient.getApi().getGoodAvailability(restaurant.getId())
                .map(jsonAvailableGoodsResponse -> new DishAvailability(jsonAvailableGoodsResponse.body().getResponse(), jsonAvailableGoodsResponse.headers().get("X-Response-Hash")));
    }

    /**
     * Emits an empty string when the response has no X-Response-Hash header.
     */
    @Override
    public Single<String> getGoodAvailabilityHash(long restaurantId) {
        return mNetworkClient.getApi().getGoodAvailabilityHash(restaurantId)
                .map(response -> ModelUtil.nullToEmpty(response.headers().get("X-Response-Hash")));
    }

    /**
     * Sends no token and wraps the menu response in DishesCatalogImpl.
     */
    @Override
    public Observable<IDishesCatalog> getGoodsCatalog() {
        return mNetworkClient.getApi().getCatalog()
                .map(jsonMenuResponse -> (IDishesCatalog) new DishesCatalogImpl(jsonMenuResponse.getResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same endpoint as reportOrderPay but decodes the body bytes into a String with the
     * platform default charset.
     */
    @Override
    public Observable<String> getHistoryOrderCheck(long orderId) {
        return mNetworkClient.getApi().reportOrderPay(mUserRepository.getToken(), orderId).map(r -> new String(r.bytes()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps each partner coupon as a PARTNER PartnerCouponDish and emits them all as one list.
     */
    @Override
    public Observable<List<ICouponDish>> getKingoCoupons() {
        return mNetworkClient.getApi().getKingoCoupons(mUserRepository.getToken())
                .map(jsonCouponsResponse -> jsonCouponsResponse.getResponse())
                .flatMap(Observable::fromIterable)
                .map(jsonPartnerCoupon -> (ICouponDish) new PartnerCouponDish(jsonPartnerCoupon, CouponDish.CouponType.PARTNER))
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IMyOrder> getLastOrder() {
        return mNetworkClient.getApi().getLastOrder(mUserRepository.getToken())
                .map(jsonOrderResponse -> (IMyOrder) new MyOrder(jsonOrderResponse.getResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the delivery flag as 1 or 0.
     */
    @Override
    public Single<MenuPromosInfo> getMenuPromos(long restaurantId, boolean isDelivery) {
        return mNetworkClient.getApi().getMenuPromos(restaurantId, isDelivery? 1 : 0)
                .map(jsonMenuPromosResponse -> new MenuPromosInfo(jsonMenuPromosResponse.getResponse()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The dish id is not sent with the request; it is attached to the resulting ModifierData.
     */
    @Override
    public Observable<IModifierData> getModifier(long modifierId, @Nullable Long restaurantId, IId dishId) {
        Observable<ApiResponse<JsonModifier>> responseObservable = null;
        if(isRestaurantInvalid(restaurantId)){
            responseObservable = mNetworkClient.getApi().getModifierById(modifierId);
        } else {
            responseObservable = mNetworkClient.getApi().getModifierById(modifierId, restaurantId);
        }
        return responseObservable.map(modifierResponse -> (IModifierData) new ModifierData(modifierResponse.getResponse(), dishId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IMyOrder> getOrderById(long orderId) {
        return mNetworkClient.getApi().getOrderById(mUserRepository.getToken(), orderId)
                .map(jsonOrderResponse -> (IMyOrder) new MyOrder(jsonOrderResponse.getResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through limit and offset. logPurchaseOrRefundIfNeeded runs on each successful page
     * before the main-thread switch, and the server reports it makes are subscribed separately,
     * outside this Single.
     */
    @Override
    public Single<IMyOrders> getOrders(int limit, int offset) {
        return mNetworkClient.getApi().getOrders(mUserRepository.getToken(), limit, offset)
                .map(jsonOrdersResponse -> (IMyOrders) new MyOrders(jsonOrdersResponse.getResponse()))
                .doOnSuccess(this::logPurchaseOrRefundIfNeeded)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors getCoupons, but it sends the user token, reads the body directly without storing a
     * hash, and marks the coupons PRIVATE. isParking is unboxed in getDeliveryModeForApi, so it
     * must not be null.
     */
    @Override
    public Observable<List<ICouponDish>> getPrivateCoupons(@Nullable Long restaurantId, DeliveryOrderType deliveryType, Boolean isParking) {
        Logger2.debug(TAG, "getPrivateCoupons");
        boolean isDelivery = deliveryType.equals(DeliveryOrderType.DELIVERY);
        Observable<ApiResponse<JsonCoupons>> responseObservable = null;
        if(isRestaurantInvalid(restaurantId)) {
            responseObservable = mNetworkClient.getApi().getPrivateCoupons(mUserRepository.getToken(), null, getDeliveryModeForApi(null, isDelivery, isParking));
        } else {
            String deliveryKind = null;
            if(deliveryType.equals(DeliveryOrderType.KING_DRIVE_PARKING)){
                deliveryKind = DELIVERY_TYPE_PARKING;
            }
            responseObservable = mNetworkClient.getApi().getPrivateCoupons(mUserRepository.getToken(), restaurantId, null, deliveryKind, getDeliveryModeForApi(restaurantId, isDelivery, isParking));
        }
        return responseObservable
                .map(jsonCouponsResponse -> jsonCouponsResponse.getResponse().getDishes())
                .flatMap(Observable::fromIterable)
                .map(jsonCoupon -> (ICouponDish) new CouponDish(jsonCoupon, CouponDish.CouponType.PRIVATE))
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IPromosCatalog> getPromosCatalog() {
        return mNetworkClient.getApi().getPromoCatalog()
                .map(jsonPromoResponse -> (IPromosCatalog) new PromosCatalogImpl(jsonPromoResponse.getResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A null coordinates object sends both latitude and longitude as null.
     */
    @Override
    public Observable<JsonCheckAddressResponse> getRestaurantByCoords(@Nullable Coordinates coordinates) {
        return mNetworkClient.getApi().getRestaurantByCoords((coordinates != null) ? coordinates.getLatitude() : null, (coordinates != null) ? coordinates.getLongitude() : null)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * observeOn comes before map, so extracting the date runs on the main thread.
     */
    @Override
    public Observable<DateTime> getServerTime() {
        return mNetworkClient.getApi().getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(jsonServerTimeResponse -> jsonServerTimeResponse.getResponse().getDate());
    }

    @Override
    public Observable<TemporaryBonusCode> getTemporaryBonusCode() {
        return mNetworkClient.getApi().getBonusCardTemporaryCode(mUserRepository.getToken())
                .map(ApiResponse::getResponse)
                .map(TemporaryBonusCode::new)
                .subscribeOn(Schedulers.io());
    }

    /**
     * A null or false response and any error all emit false, so callers cannot tell an outdated
     * version from a failed check.
     */
    @Override
    public Observable<Boolean> isCitiesCatalogVersionActual(IVersion version) {
        return mNetworkClient.getApi().isCityCatalogVersionActual(version.toString())
                .map(jsonBooleanResponse -> Boolean.TRUE.equals(jsonBooleanResponse.getResponse()))
                .onErrorReturnItem(Boolean.FALSE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same result rules as the city check: only an explicit true emits true.
     */
    @Override
    public Observable<Boolean> isGoodCatalogVersionActual(IVersion version) {
        return mNetworkClient.getApi().isGoodCatalogVersionActual(version.toString())
                .map(jsonBooleanResponse -> Boolean.TRUE.equals(jsonBooleanResponse.getResponse()))
                .onErrorReturnItem(Boolean.FALSE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Follows the same result rules as the city check: only an explicit true emits true.
     */
    @Override
    public Observable<Boolean> isPromosCatalogVersionActual(IVersion version) {
        return mNetworkClient.getApi().isPromoCatalogVersionActual(version.toString())
                .map(jsonBooleanResponse -> Boolean.TRUE.equals(jsonBooleanResponse.getResponse()))
                .onErrorReturnItem(Boolean.FALSE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<SavedCar>> loadUserCars() {
        return mNetworkClient.getApi().loadUserCars(mUserRepository.getToken())
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the action logs without the user token and returns the raw body on the main thread.
     */
    @Override
    public Observable<ResponseBody> logAction(List<JsonActionLog> actionLogs) {
        return mNetworkClient.getApi().logAction(actionLogs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends 'refunded' or 'paid' as the status for the order. Both analytics helpers above call
     * it: for a purchase after local logging, and for a refund before it.
     */
    @Override
    public Observable<Object> logOrderPurchaseAnalytics(boolean isRefund, Long orderId) {
        return mNetworkClient.getApi().logOrderAnalytics(mUserRepository.getToken(), isRefund ? "refunded" : "paid", orderId)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Boolean> onChallengeComplete(int challengeId) {
        return mNetworkClient.getApi().onChallengeComplete(mUserRepository.getToken(), challengeId)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Integer> playCrownsGame() {
        return mNetworkClient.getApi().playCrownsGame(mUserRepository.getToken())
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<IMyOrder> prepareTinkoffKredit(@Nullable Long id) {
        return mNetworkClient.getApi().prepareTinkoffKredit(mUserRepository.getToken(), id)
                .map(r -> (IMyOrder) new MyOrder(r.getResponse()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * A successful request stores true in the registration flag; a failure logs the error and
     * stores false. Both writes happen on the io thread, before results move to the main thread.
     */
    @Override
    public Observable<Boolean> registerFirebaseToken(String token) {
        return mNetworkClient.getApi().registerFirebaseToken(mUserRepository.getToken(), token)
                .map(jsonResponse -> Boolean.TRUE)
                .doOnNext(mPrefsRepository::setFirebaseTokenRegistered)
                .doOnError(this::resetFirebaseTokenRegistration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Makes no request when no credentials are stored. Otherwise it subscribes by itself on the io
     * thread and only logs the outcome, so callers get no completion or error signal.
     */
    @Override
    public void registerMindboxInstallationId() {
        if (mPrefsRepository.getMindboxCredentials() == null) {
            return;
        }
        mNetworkClient.getApi()
                .registerInstallationId(
                        mUserRepository.getToken(),
                        mPrefsRepository.getMindboxCredentials().getInstallationId()
                )
                .subscribeOn(Schedulers.io())
                .subscribe(
                        r -> Logger2.debug(TAG, "mindbox installation id registration success"),
                        Logger2::error
                );
    }

    /**
     * Emits the raw body; getHistoryOrderCheck returns the same endpoint decoded to text.
     */
    @Override
    public Observable<ResponseBody> reportOrderPay(long orderId) {
        return mNetworkClient.getApi().reportOrderPay(mUserRepository.getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each emitted pair also bumps the stored auth try counter up to its cap, through
     * handleAuthHashResponse.
     */
    @Override
    public Observable<Pair<String, String>> requestAuthHash(JsonUserAuthRequest request) {
        return mNetworkClient.getApi().requestAuthHash(request)
                .map(response -> handleAuthHashResponse(response))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<SavedCar>> saveUserCar(SavedCar car) {
        return mNetworkClient.getApi().saveUserCar(mUserRepository.getToken(), car)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Any successful response becomes true, and failures arrive only as errors, never as false.
     */
    @Override
    public Observable<Boolean> saveUserData(JsonObject request) {
        return mNetworkClient.getApi().saveUserData(mUserRepository.getToken(), request)
                .subscribeOn(Schedulers.io())
                .map(r -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> saveUserSubscribeData(JsonUserSubscribeRequest request) {
        return mNetworkClient.getApi().saveUserSubscribeData(mUserRepository.getToken(), request)
                .subscribeOn(Schedulers.io())
                .map(r -> Boolean.TRUE);
    }

    @Override
    public Single<Void> sendOnParkingCoordinates(JsonTrackCoordinatesByOrder coordinates) {
        return mNetworkClient.getApi().sendOnParkingCoordinates(mUserRepository.getToken(), coordinates)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The params array is sent after the comment, which differs from the order of this method's
     * parameters.
     */
    @Override
    public Observable<ApiResponse<String>> sendRating(int orderId, int mark, String[] params, String comment) {
        return mNetworkClient.getApi().sendOrderRating(mUserRepository.getToken(), orderId, mark, comment, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null or missing file fails at once with an error stream, before any request body is built.
     */
    @Override
    public Observable<JsonUserData> updateProfileAvatar(File image) {
        if(image == null || !image.exists()){
            return Observable.error(new IllegalArgumentException("avatar not found"));
        }
        // Builds a multipart part named 'avatar' that carries the file under its own file name.
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA_TYPE), image);
        MultipartBody.Part body =  MultipartBody.Part.createFormData(AVATAR_PARAM, image.getName(), imageRequestBody );
        return mNetworkClient.getApi().updateProfileAvatar(mUserRepository.getToken(), body)
                .subscribeOn(Schedulers.io())
                .map(ApiResponse::getResponse);
    }

    @Override
    public Single<List<SavedCar>> updateUserCar(SavedCar savedCar) {
        return mNetworkClient.getApi().updateUserCar(mUserRepository.getToken(), savedCar)
                .map(ApiResponse::getResponse)
                .subscribeOn(Schedulers.io());
    }
}

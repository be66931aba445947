/*
 * Declares the Retrofit contract for the backend REST API. Retrofit turns each method into one
 * HTTP call and returns the reply in an RxJava Observable or Single. Most replies are converted
 * into the generic ApiResponse envelope around a JSON model. Methods declared with Response also
 * expose the status code and headers, and HEAD methods return nothing else. Authenticated calls
 * pass the session token in the header named by TOKEN. Several methods are overloads of one path
 * that differ only in which query parameters they send.
 */
package ru.welnonix.model.api.api_interface.rest_schema;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.welnonix.model.api.api_impl.BannersAnalyticsRequestModel;
import ru.welnonix.model.api.api_impl.ChallengeDishes;
import ru.welnonix.model.api.api_impl.JsonTrackCoordinatesByOrder;
import ru.welnonix.model.api.api_impl.SavedCar;
import ru.welnonix.model.api.api_impl.StoriesAnalyticsRequestModel;
import ru.welnonix.model.api.api_impl.analytics.AnalyticsEnabledModel;
import ru.welnonix.model.api.api_impl.auth.AuthTokenRequestModel;
import ru.welnonix.model.api.api_impl.auth.AuthorizationResponseModel;
import ru.welnonix.model.api.api_impl.auth.LoginRequestModel;
import ru.welnonix.data.network.model.auth.SignUpRequestModel;
import ru.welnonix.model.api.api_impl.json_model.JsonActionLog;
import ru.welnonix.model.api.api_impl.json_model.JsonBonusCardTransaction;
import ru.welnonix.model.api.api_impl.json_model.JsonCategory;
import ru.welnonix.model.api.api_impl.json_model.JsonChallengeResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonChangeEmailRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonCheckAddressResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonCombo;
import ru.welnonix.model.api.api_impl.json_model.JsonConfiguration;
import ru.welnonix.model.api.api_impl.json_model.JsonCouponConstructor;
import ru.welnonix.model.api.api_impl.json_model.JsonCouponDish;
import ru.welnonix.model.api.api_impl.json_model.JsonCoupons;
import ru.welnonix.model.api.api_impl.json_model.JsonCrownsGameStatus;
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAddress;
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryAvailability;
import ru.welnonix.model.api.api_impl.json_model.JsonDishAvailability;
import ru.welnonix.model.api.api_impl.json_model.JsonDishCatalog;
import ru.welnonix.model.api.api_impl.json_model.JsonDishInfo;
import ru.welnonix.model.api.api_impl.json_model.JsonFirebaseToken;
import ru.welnonix.model.api.api_impl.json_model.JsonListBanner;
import ru.welnonix.model.api.api_impl.json_model.JsonMainPromos;
import ru.welnonix.model.api.api_impl.json_model.JsonMenuPromos;
import ru.welnonix.model.api.api_impl.json_model.JsonNewDeliveryAddress;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonPartnerCouponDish;
import ru.welnonix.model.api.api_impl.json_model.JsonPromo;
import ru.welnonix.model.api.api_impl.json_model.JsonPromoCatalog;
import ru.welnonix.model.api.api_impl.json_model.JsonServerTime;
import ru.welnonix.model.api.api_impl.json_model.JsonTemporaryCode;
import ru.welnonix.model.api.api_impl.json_model.JsonUserAuthRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserAuthResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonUserData;
import ru.welnonix.model.api.api_impl.json_model.JsonUserSubscribeRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserTokenRequest;
import ru.welnonix.model.api.api_impl.json_model.JsonUserTokenResponse;
import ru.welnonix.model.api.api_impl.json_model.base.ApiResponse;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifier;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3HashList;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3List;
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.JsonRestaurantV3SyrovelList;
import ru.welnonix.refactor.json.request.OrderRequestJson;
import ru.welnonix.refactor.json.response.CheckPriceResponseJson;

/**
 * Retrofit generates the implementation at runtime. No request is made until a returned Observable
 * or Single is subscribed, and each subscription issues its own HTTP call.
 */
public interface IApiRest {

    /**
     * Concatenated into the registerFirebaseToken path at compile time. This works because
     * annotation values must be constant expressions and this is a constant String, so that
     * request always carries platform=1.
     */
    String PLATFORM = "1";
    String TOKEN = "x-burgerking-token";
    String PUSH_CONFIRM_URL = "/api/v1/firebase/confirm";
    /**
     * Name of a response header. The HEAD methods here return Response<Void>, so headers and the
     * status are all they yield.
     */
    String RESPONSE_VERSION_HASH_HEADER_NAME = "X-Response-Hash";

    @GET("/api/v1/system/configuration")
    Observable<ApiResponse<JsonConfiguration>> getConfiguration(@Query("device") String deviceId,
                                                                @Query("version") String version);

    /**
     * Full variant of the main-screen promo call. restaurantId and log are reference types, so
     * passing null drops restaurant_id or log, giving the same request as the shorter overload
     * below.
     */
    @GET("/api/v3/promo/main")
    Single<ApiResponse<JsonMainPromos>> getMainScreenPromo(
            @Header(TOKEN) String token,
            @Query("restaurant_id") Long restaurantId,
            @Query("is_delivery") int isDelivery,
            @Query("log") String log
    );

    /**
     * Sends only is_delivery. Because it is a primitive int, it is present on every request.
     */
    @GET("/api/v3/promo/main")
    Single<ApiResponse<JsonMainPromos>> getMainScreenPromo(
            @Header(TOKEN) String token,
            @Query("is_delivery") int isDelivery
    );

    @GET("/api/v3/promo/personal")
    Single<ApiResponse<JsonMainPromos>> getPersonalPromo(
            @Header(TOKEN) String token,
            @Query("restaurant_id") Long restaurantId,
            @Query("is_delivery") int isDelivery,
            @Query("log") String log
    );

    /**
     * Short overload for the personal path; only the token header and is_delivery are sent.
     */
    @GET("/api/v3/promo/personal")
    Single<ApiResponse<JsonMainPromos>> getPersonalPromo(
            @Header(TOKEN) String token,
            @Query("is_delivery") int isDelivery
    );

    // USER
    @POST("/api/v1/auth")
    Observable<ApiResponse<JsonUserAuthResponse>> requestAuthHash(@Body JsonUserAuthRequest userAuthRequest);

    /**
     * Returns an org.json JSONObject instead of the ApiResponse envelope, so the caller reads
     * fields by name rather than through a typed model. The header name is a literal with the same
     * value as TOKEN.
     */
    @POST("/api/v1/auth/kiosk")
    Single<JSONObject> authByQrCode(@Header("x-burgerking-token") String token, @Body JsonObject data);

    /**
     * v1 token exchange emitting through an Observable. The v3 call below takes a different
     * request model and emits through a Single.
     */
    @POST("/api/v1/auth/token")
    Observable<ApiResponse<JsonUserTokenResponse>> authoriseUser(@Body JsonUserTokenRequest user);

    @POST("/api/v3/auth/token")
    Single<ApiResponse<JsonUserTokenResponse>> confirmUserAuth(@Body AuthTokenRequestModel request);

    /**
     * Login and signup below share AuthorizationResponseModel as their payload type, so one
     * handler can process both replies.
     */
    @POST("/api/v3/auth/login")
    Single<ApiResponse<AuthorizationResponseModel>> userLogin(@Body LoginRequestModel requestModel);

    @POST("/api/v3/auth/signup")
    Single<ApiResponse<AuthorizationResponseModel>> userRegistration(@Body SignUpRequestModel registrationRequest);

    /**
     * firebase_token is appended after the fixed platform parameter, giving
     * ?platform=1&firebase_token=<value>. A null token omits it and sends only platform.
     */
    @GET("/api/v1/user/setFireBaseToken?platform=" + PLATFORM)
    Observable<ApiResponse<JsonFirebaseToken>> registerFirebaseToken(@Header(TOKEN) String token, @Query("firebase_token") String fireBaseToken);

    /**
     * Response<Void> discards any body. A non-2xx status is emitted as a normal value instead of
     * an error, so the subscriber must check isSuccessful itself.
     */
    @GET("/api/v1/user/setInstallationId")
    Observable<Response<Void>> registerInstallationId(@Header(TOKEN) String token, @Query("id") String installationId);

    /**
     * Posts to the same user/edit path as saveUserData. This one sends a typed subscription model;
     * saveUserData sends an arbitrary Gson JsonObject. Both declare the raw ApiResponse with no
     * payload type.
     */
    @POST("/api/v1/user/edit")
    Observable<ApiResponse> saveUserSubscribeData(@Header(TOKEN) String token, @Body JsonUserSubscribeRequest subscribeData);

    /**
     * PUT without a body: event and id travel as query parameters, and a null orderId drops id.
     */
    @PUT("/api/v1/order/analytics")
    Observable<ApiResponse<Object>> logOrderAnalytics(@Header(TOKEN) String token, @Query("event") String event, @Query("id") Long orderId);

    @POST("/api/v1/user/edit")
    Observable<ApiResponse> saveUserData(@Header(TOKEN) String token, @Body JsonObject data);

    @GET("/api/v1/user/info")
    Observable<ApiResponse<JsonUserData>> getUserInfo(@Header(TOKEN) String token);

    /**
     * GET with only the token header and no query or body.
     */
    @GET("/api/v1/user/acceptMindbox")
    Observable<ApiResponse> acceptEbonusCard(@Header(TOKEN) String token);

    @GET("/api/v1/user/temporaryCode")
    Observable<ApiResponse<JsonTemporaryCode>> getBonusCardTemporaryCode(@Header(TOKEN) String token);

    /**
     * page is a primitive int and always sent; each reply holds one page of transactions as a
     * list.
     */
    @GET("/api/v1/user/transactions")
    Observable<ApiResponse<List<JsonBonusCardTransaction>>> getBonusCardTransactions
            (@Header(TOKEN) String token, @Query("page") int page);

    @Multipart
    @POST("/api/v1/user/avatar")
    Observable<ApiResponse<JsonUserData>> updateProfileAvatar(@Header(TOKEN) String token,
                                                              @Part MultipartBody.Part avatar);

    /**
     * Returns the raw ResponseBody. With OkHttp it must be closed after use, or its connection is
     * not released.
     */
    @DELETE("/api/v1/user/avatar")
    Observable<ResponseBody> deleteProfileAvatar(@Header(TOKEN) String token);

    @POST("/api/v1/user/changeEmail")
    Observable<ApiResponse> changeEmail(@Header(TOKEN) String token, @Body JsonChangeEmailRequest email);

    @GET("/api/v3/challenge/list")
    Single<ApiResponse<JsonChallengeResponse>> getChallenges(@Header(TOKEN) String token);

    /**
     * The id is sent as a query parameter on a POST with no body. The cancel and complete calls
     * below use the same shape and each returns a Boolean in the envelope.
     */
    @POST("/api/v3/challenge/begin")
    Single<ApiResponse<Boolean>> activateChallenge(@Header(TOKEN) String token, @Query("id") int challengeId);

    @POST("/api/v3/challenge/cancel")
    Single<ApiResponse<Boolean>> deactivateChallenge(@Header(TOKEN) String token, @Query("id") int challengeId);

    /**
     * challengeId fills the {challengeId} path segment; for example 42 yields
     * /api/v3/challenge/42/dishes.
     */
    @GET("/api/v3/challenge/{challengeId}/dishes")
    Single<ApiResponse<ChallengeDishes>> getChallengeAppropriateGoods(@Header(TOKEN) String token, @Path("challengeId") int challengeId);

    @POST("/api/v3/challenge/complete")
    Single<ApiResponse<Boolean>> onChallengeComplete(@Header(TOKEN) String token, @Query("id") int challengeId);

    // CATALOG
    @HEAD("/api/v1/menu/coupons")
    Observable<Response<Void>> getCouponsVersionHash(@Query("restaurant") long restaurantId, @Query("count_dishes") String hash,
                                                     @Query("is_delivery") Integer isDelivery);

    /**
     * Wrapping the envelope in Response lets the caller read the status and headers together with
     * the coupons. restaurantId is a primitive long and always sent; a null type or isDelivery
     * drops dtype or is_delivery.
     */
    @GET("/api/v1/menu/coupons")
    Observable<Response<ApiResponse<JsonCoupons>>> getCoupons(@Query("restaurant") long restaurantId, @Query("count_dishes") String hash,
                                                              @Query("dtype") String type, @Query("is_delivery") Integer isDelivery);

    /**
     * Same path without restaurant and dtype; only count_dishes and, when not null, is_delivery
     * are sent.
     */
    @GET("/api/v1/menu/coupons")
    Observable<Response<ApiResponse<JsonCoupons>>> getCoupons(@Query("count_dishes") String hash,
                                                              @Query("is_delivery") Integer isDelivery);

    /**
     * Token-authenticated counterpart of getCoupons on the user path. It returns the envelope
     * directly, so with the RxJava adapter a non-2xx status arrives as an error instead of a
     * Response.
     */
    @GET("/api/v1/user/coupons")
    Observable<ApiResponse<JsonCoupons>> getPrivateCoupons(@Header(TOKEN) String token, @Query("restaurant") long restaurantId,
                                                           @Query("count_dishes") String hash, @Query("dtype") String type,
                                                           @Query("is_delivery") Integer isDelivery);

    /**
     * Short overload: no restaurant and no dtype.
     */
    @GET("/api/v1/user/coupons")
    Observable<ApiResponse<JsonCoupons>> getPrivateCoupons(@Header(TOKEN) String token, @Query("count_dishes") String hash,
                                                           @Query("is_delivery") Integer isDelivery);

    @GET("/api/v1/kingo/coupons")
    Observable<ApiResponse<List<JsonPartnerCouponDish>>> getKingoCoupons(@Header(TOKEN) String token);

    /**
     * Shares the coupons path with getCoupons but sends code instead of count_dishes and expects a
     * single coupon dish. A null restaurantId is left out of the query.
     */
    @GET("/api/v1/menu/coupons")
    Observable<ApiResponse<JsonCouponDish>> getCouponByCode(@Query("restaurant") Long restaurantId, @Query("code")
            String code, @Query("is_delivery") Integer isDelivery);

    /**
     * Pairs with the HEAD call below on the same path. This call returns the availability body in
     * a Response so headers are readable; the HEAD call fetches only the headers for the same
     * restaurant.
     */
    @GET("/api/v1/menu/getMenu")
    Observable<Response<ApiResponse<JsonDishAvailability>>> getGoodAvailability(@Query("restaurant") long restaurantId);

    /**
     * Retrofit requires HEAD methods to use a Void body type, so the Single emits only the status
     * and headers.
     */
    @HEAD("/api/v1/menu/getMenu")
    Single<Response<Void>> getGoodAvailabilityHash(@Query("restaurant") long restaurantId);

    /**
     * The platform query is fixed in the path string; the method adds no parameters.
     */
    @GET("/api/v3/menu/catalog?platform=android")
    Observable<ApiResponse<JsonDishCatalog>> getCatalog();

    /**
     * The availability hash is sent as count_dishes, the same parameter name the coupon calls use.
     */
    @GET("/api/v1/menu/category")
    Observable<ApiResponse<JsonCategory>> getAllGoodsByCategoryId(@Query("category") long categoryId,
                                                                  @Query("restaurant") long restaurantId,
                                                                  @Query("count_dishes") String hashGoodsAvailability);

    /**
     * All three parameters are primitives and always sent; the boolean is written as true or false
     * in the query.
     */
    @GET("/api/v1/menu/combo")
    Observable<ApiResponse<JsonCombo>> getComboById(@Query("combo") long comboId,
                                                    @Query("restaurant") long restaurantId,
                                                    @Query("hide_small_groups") boolean hideSmallGroups
    );

    /**
     * Same combo path as getComboById but converted into JsonModifier. The converter picks the
     * model from the declared return type, and hide_small_groups is not sent.
     */
    @GET("/api/v1/menu/combo")
    Observable<ApiResponse<JsonModifier>> getModifierById(
            @Query("combo") long dishId,
            @Query("restaurant") long restaurantId
    );

    /**
     * Overload that sends only combo, without a restaurant.
     */
    @GET("/api/v1/menu/combo")
    Observable<ApiResponse<JsonModifier>> getModifierById(
            @Query("combo") long dishId
    );

    /**
     * The combo3 path is shared by three method names with two overloads each. The declared return
     * type alone decides whether the reply becomes JsonCouponConstructor or JsonModifier.
     */
    @GET("/api/v1/menu/combo3")
    Observable<ApiResponse<JsonCouponConstructor>> getComboByCouponId(@Query("combo") long comboId,
                                                                      @Query("restaurant") long restaurantId,
                                                                      @Query("hide_small_groups") boolean hideSmallGroups
    );

    /**
     * Overload without restaurant; combo and hide_small_groups are still always sent.
     */
    @GET("/api/v1/menu/combo3")
    Observable<ApiResponse<JsonCouponConstructor>> getComboByCouponId(@Query("combo") long comboId,
                                                                      @Query("hide_small_groups") boolean hideSmallGroups
    );

    /**
     * Unlike getComboByCouponId, this sends no hide_small_groups, so the query is only combo.
     */
    @GET("/api/v1/menu/combo3")
    Observable<ApiResponse<JsonCouponConstructor>> getCouponById(
            @Query("combo") long couponId
    );

    /**
     * Adds restaurant to the plain coupon lookup; both values are primitives and always present.
     */
    @GET("/api/v1/menu/combo3")
    Observable<ApiResponse<JsonCouponConstructor>> getCouponById(
            @Query("combo") long couponId, @Query("restaurant") long restaurantId
    );

    /**
     * Same request as getCouponById, converted into JsonModifier instead.
     */
    @GET("/api/v1/menu/combo3")
    Observable<ApiResponse<JsonModifier>> getModifierForCouponById(
            @Query("combo") long couponId
    );

    @GET("/api/v1/menu/combo3")
    Observable<ApiResponse<JsonModifier>> getModifierForCouponById(
            @Query("combo") long couponId, @Query("restaurant") long restaurantId
    );

    @GET("/api/v1/menu/dishDetails")
    Observable<ApiResponse<JsonDishInfo>> getDishInfo(@Query("dish") long dishId);

    // CHECK
    @POST("/api/v1/menu/check")
    Observable<ApiResponse<CheckPriceResponseJson>> checkPrice(@Header(TOKEN) String token, @Body OrderRequestJson orderData);

    // CREATE ORDER
    @POST("/api/v1/order/create")
    Observable<ApiResponse<JsonOrderResponse>> createNewOrder(@Header(TOKEN) String token, @Body OrderRequestJson orderData);

    @POST("/api/v1/Tinkoff_Credit_Order/create/{orderId}")
    Single<ApiResponse<JsonOrderResponse>> prepareTinkoffKredit(@Header(TOKEN) String token, @Path(value = "orderId") Long order);

    /**
     * Same path shape under cancel, with the same non-null requirement for the id.
     */
    @POST("/api/v1/Tinkoff_Credit_Order/cancel/{orderId}")
    Single<ApiResponse<JsonOrderResponse>> cancelTinkoffKredit(@Header(TOKEN) String token, @Path(value = "orderId") Long orderId);

    // ORDERS
    @GET("/api/v1/order/getOrder")
    Observable<ApiResponse<JsonOrderResponse>> getOrderById(
            @Header(TOKEN) String token, @Query("order") long orderId
    );

    /**
     * Sends only the token header; the reply is a single order in the envelope.
     */
    @GET("/api/v1/order/last")
    Observable<ApiResponse<JsonOrderResponse>> getLastOrder(
            @Header(TOKEN) String token
    );

    /**
     * Both paging values are primitive ints and always sent; for example, pageNumber 2 with
     * itemsPerPage 20 sends pageNumber=2&itemsPerPage=20.
     */
    @GET("/api/v3/order/list")
    Single<ApiResponse<List<JsonOrderResponse>>> getOrders(
            @Header(TOKEN) String token,
            @Query("pageNumber") int pageNumber,
            @Query("itemsPerPage") int itemsPerPage
    );

    @GET("/api/v1/order/active")
    Single<ApiResponse<List<JsonOrderResponse>>> getActiveOrders(@Header(TOKEN) String token);

    /**
     * The varargs become a String array. Retrofit adds one recommend[] parameter per element and
     * skips null elements, so an empty array adds none. A null comment omits custom_comment.
     */
    @GET("/api/v1/order/review")
    Observable<ApiResponse<String>> sendOrderRating(@Header(TOKEN) String token,
                                                    @Query("order") int orderId,
                                                    @Query("rating") int rating,
                                                    @Query("custom_comment") String comment,
                                                    @Query("recommend[]") String... responses);

    @GET("/api/v1/order/cooking")
    Observable<ApiResponse<JsonOrderResponse>> cookOrder(@Header(TOKEN) String token,
                                                         @Query("id") long orderId);

    /**
     * A null reason leaves the reason parameter out of the query.
     */
    @GET("/api/v1/order/cancelOrder")
    Observable<ApiResponse> cancelOrder(@Header(TOKEN) String token, @Query("order") long orderId,
                                        @Query("reason") String reason);

    /**
     * Takes the order under the query name id, whereas cancelOrder, closeOrder and reportOrderPay
     * use order; each call must keep its own name.
     */
    @GET("/api/v1/order/cancel")
    Observable<ApiResponse<JsonOrderResponse>> cancelDeferredOrder(@Header(TOKEN) String token,
                                                                   @Query("id") long orderId);

    @GET("/api/v1/order/closeOrder")
    Observable<ApiResponse> closeOrder(@Header(TOKEN) String token, @Query("order") long orderId);

    /**
     * Raw ResponseBody reply; as with avatar deletion, it must be closed after reading.
     */
    @GET("/api/v1/order/reportPay")
    Observable<ResponseBody> reportOrderPay(@Header(TOKEN) String token, @Query("order") long orderId);

    //RESTAURANTS
    @GET("/api/v3/restaurant/list")
    Single<ApiResponse<JsonRestaurantV3List>> getRestaurants(@Query("ids") String ids);

    /**
     * The fields filter is fixed in the path, requesting only id and hash for each restaurant.
     */
    @GET("/api/v3/restaurant/list?fields=id,hash")
    Single<ApiResponse<JsonRestaurantV3HashList>> getRestaurantsHashes();

    /**
     * ids is appended after the fixed fields filter. It is a single Long, and null omits it.
     */
    @GET("/api/v3/restaurant/list?fields=id,sb_syrovel")
    Single<ApiResponse<JsonRestaurantV3SyrovelList>> getRestaurantSyrovel(@Query("ids") Long ids);

    /**
     * HEAD on the list path with no parameters, so only the status and headers come back.
     */
    @HEAD("/api/v3/restaurant/list")
    Single<Response<Void>> getRestaurantTotalHash();

    /**
     * Both coordinates are Doubles written in decimal form, for example 55.75; a null value drops
     * that parameter.
     */
    @GET("/api/v1/restaurants/getByCoords")
    Observable<ApiResponse<JsonCheckAddressResponse>> getRestaurantByCoords(@Query("lat") Double latitude,
                                                                            @Query("lon") Double longitude);

    // DELIVERY
    @GET("/api/v1/user/address")
    Single<ApiResponse<List<JsonDeliveryAddress>>> getUserDeliveryAddresses(@Header(TOKEN) String token);

    /**
     * PUT sends a new address, PATCH targets an existing one through the id query, and DELETE
     * removes one by id. All three are typed to return the address list.
     */
    @PUT("/api/v1/user/address")
    Single<ApiResponse<List<JsonDeliveryAddress>>> saveUserDeliveryAddress(@Header(TOKEN) String token,
                                                                           @Body JsonNewDeliveryAddress address);

    @PATCH("/api/v1/user/address")
    Single<ApiResponse<List<JsonDeliveryAddress>>> updateUserDeliveryAddress(@Header(TOKEN) String token,
                                                                             @Query("id") Long id,
                                                                             @Body JsonDeliveryAddress address);

    @DELETE("/api/v1/user/address")
    Single<ApiResponse<List<JsonDeliveryAddress>>> deleteUserDeliveryAddresses(@Header(TOKEN) String token,
                                                                               @Query("id") Long id);

    /**
     * GET and HEAD pair keyed by coordinates, in the same way as the per-restaurant availability
     * calls.
     */
    @GET("/api/v1/delivery/getMenu")
    Single<Response<ApiResponse<JsonDeliveryAvailability>>> getDeliveryGoodAvailability(@Query("lat") Double latitude,
                                                                                       @Query("lon") Double longitude
    );

    /**
     * HEAD variant with Void body type; a null latitude or longitude drops that query parameter.
     */
    @HEAD("/api/v1/delivery/getMenu")
    Single<Response<Void>> getDeliveryGoodAvailabilityHash(@Query("lat") Double latitude,
                                                           @Query("lon") Double longitude
    );

    @GET("/api/v1/system/time")
    Observable<ApiResponse<JsonServerTime>> getServerTime();

    /**
     * The three checkHash calls share one shape: send a version hash as hash and receive a Boolean
     * inside the envelope.
     */
    @GET("/api/v1/menu/checkHash")
    Observable<ApiResponse<Boolean>> isGoodCatalogVersionActual(@Query("hash") String dishCatalogVersionHash);

    @GET("/api/v1/cities/checkHash")
    Observable<ApiResponse<Boolean>> isCityCatalogVersionActual(@Query("hash") String cityCatalogVersionHash);

    @GET("/api/v1/events/checkHash")
    Observable<ApiResponse<Boolean>> isPromoCatalogVersionActual(@Query("hash") String promoCatalogVersionHash);

    /**
     * The list is serialized as a JSON array body and sent without a token header; the reply is a
     * raw ResponseBody.
     */
    @POST("/api/v1/action/log")
    Observable<ResponseBody> logAction(@Body List<JsonActionLog> actionLog);

    //PROMO
    @GET("/api/v1/system/mobilePromo")
    Single<ApiResponse<JsonMenuPromos>> getMenuPromos(
            @Query("restaurant_id") long restaurantId,
            @Query("is_delivery") int isDelivery
    );

    @GET("/api/v1/events")
    Observable<ApiResponse<List<JsonPromo>>> getPromo();

    @GET("/api/v1/events/getEvents")
    Observable<ApiResponse<JsonPromoCatalog>> getPromoCatalog();

    //BANNER
    @GET("/api/v3/banner/list")
    Single<ApiResponse<JsonListBanner>> loadBannerList(@Header(TOKEN) String token);

    /**
     * Car calls mirror the address calls: PUT and PATCH send a SavedCar body, and each reply is
     * typed as the car list.
     */
    @PUT("/api/v1/user/car")
    Single<ApiResponse<List<SavedCar>>> saveUserCar(@Header(TOKEN) String token, @Body SavedCar car);

    @PATCH("/api/v1/user/car")
    Single<ApiResponse<List<SavedCar>>> updateUserCar(@Header(TOKEN) String token, @Body SavedCar car);

    @GET("/api/v1/user/car")
    Single<ApiResponse<List<SavedCar>>> loadUserCars(@Header(TOKEN) String token);

    /**
     * id is a primitive long, so it is always present in the delete query.
     */
    @DELETE("/api/v1/user/car")
    Single<ApiResponse<List<SavedCar>>> deleteUserCar(@Header(TOKEN) String token, @Query("id") long id);

    //ANALYTICS
    @GET("/api/v1/system/analytics")
    Single<ApiResponse<AnalyticsEnabledModel>> getAnalyticsAvailability();

    /**
     * Stories and banner analytics post different body models to one path. Response<Void> exposes
     * only the status and headers.
     */
    @POST("/api/v3/promo/analytics")
    Single<Response<Void>> sendStoriesAnalytics(@Body StoriesAnalyticsRequestModel requestModel);

    @POST("/api/v3/promo/analytics")
    Single<Response<Void>> sendBannerAnalytics(@Body BannersAnalyticsRequestModel requestModel);

    @GET("/api/v3/shake-crown/info")
    Single<ApiResponse<JsonCrownsGameStatus>> getCrownGameStatus(@Header(TOKEN) String token);

    /**
     * POST without a body; the payload is an Integer inside the envelope.
     */
    @POST("/api/v3/shake-crown/play")
    Single<ApiResponse<Integer>> playCrownsGame(@Header(TOKEN) String token);

    /**
     * Sends the coordinates model as the body; ApiResponse<Void> declares an envelope with no
     * typed payload.
     */
    @POST("/api/v3/order/updateParkingPosition")
    Single<ApiResponse<Void>> sendOnParkingCoordinates(@Header(TOKEN) String token, @Body JsonTrackCoordinatesByOrder body);
}

/*
 * Holds analytics state and helpers as static members. It tracks the current and previous screen
 * names, turns basket contents and map filters into JSON payloads, and sends paid orders to
 * several analytics backends, skipping any order already marked as logged. Dependencies reach the
 * static fields through a single instance created during class initialization, so the app
 * component must be ready before any static member is touched. A saved screen pair is filled by
 * saveScreenState and read by restoreScreen and restoreScreenState. Purchase logging relies on the
 * shared prefs to remember which orders were already reported.
 */
package ru.welnonix.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_impl.AnalyticsAppsFlyerFirstPurchaseEvent;
import ru.welnonix.model.analytics.analytics_impl.AnalyticsAppsFlyerPurchaseEvent;
import ru.welnonix.model.analytics.analytics_impl.YandexAnalyticsFunction;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_impl.model.AnalyticsCouponDishesModel;
import ru.welnonix.model.analytics.analytics_impl.model.AnalyticsCouponModel;
import ru.welnonix.model.analytics.analytics_impl.model.AnalyticsDishModel;
import ru.welnonix.model.analytics.analytics_impl.model.AnalyticsModifierModel;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketDishDTO;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;
import ru.welnonix.feature.order.detail.OrderDetailsActivity;
import ru.welnonix.feature.menu.category.CategoryItemsFragment;
import ru.welnonix.feature.auth.confirm.AuthConfirmCodeFragment;
import ru.welnonix.feature.order.list.MyOrdersFragment;
import ru.welnonix.feature.promo.pager.PromoPagerFragment;

public class AnalyticsUtil {

    @Inject
    IAnalyticsCommander analyticsCommander;
    @Inject
    OrdersModel ordersModel;
    @Inject
    PrefsRepository prefs;

    /**
     * Static copies of the injected fields, set by the constructor. The static logging methods
     * read these, never the instance fields.
     */
    private static IAnalyticsCommander commander;
    private static PrefsRepository sharedPrefs;

    /**
     * Screen names start as empty strings rather than null, so restoreScreen can call equals on
     * currentScreen before any screen is set.
     */
    private static String previousScreen = "";
    private static String currentScreen = "";
    private static String savedCurrentScreen = "";
    private static String savedPreviousScreen = "";

    /**
     * Maps a class simple name to its analytics screen name; read by getScreenName.
     */
    private static final Map<String, String> screenNames = new HashMap<>();

    static {
        // The instance only exists to receive injected dependencies and publish them to the static fields
        new AnalyticsUtil();
        screenNames.put(AuthConfirmCodeFragment.class.getSimpleName(), "sms_screen");
        screenNames.put("NewMenuFragment", "menu");
        screenNames.put(MyOrdersFragment.class.getSimpleName(), "orders_screen");
        screenNames.put(CategoryItemsFragment.class.getSimpleName(), "bundle_screen");
        screenNames.put(MyOrdersFragment.class.getSimpleName(), "orders_screen");
        screenNames.put(PromoPagerFragment.class.getSimpleName(), "promo_screen");
        screenNames.put(OrderDetailsActivity.class.getSimpleName(), "order_details");
    }


    /**
     * Private, so the only instance is the one made in the static block. The instance fields are
     * copied to the static ones right after injection.
     */
    private AnalyticsUtil() {
        App.getAppComponent().inject(this);
        commander = analyticsCommander;
        sharedPrefs = prefs;
    }

    /**
     * Shifts the old current name into previous. Setting the same name twice leaves both fields
     * equal.
     */
    public static void setCurrentScreen(String currentScreen) {
        AnalyticsUtil.previousScreen = AnalyticsUtil.currentScreen;
        AnalyticsUtil.currentScreen = currentScreen;
    }

    public static String getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Unmapped names pass through unchanged: NewMenuFragment becomes menu, while an unlisted name
     * is returned as given.
     */
    public static String getScreenName(String originalScreenName) {
        return (screenNames.containsKey(originalScreenName)) ? screenNames.get(originalScreenName) : originalScreenName;
    }

    /**
     * Each basket wrapper becomes a dish model or a coupon model according to its type, and both
     * lists are then serialized with Gson. The Gson output is stored as a string value, so the
     * result has the shape {dishes: {dishes: "[...]", coupons: "[...]"}}, with the inner arrays
     * held as JSON text. An empty input list gives "[]" for both keys.
     */
    public static JSONObject buildDishesJson(@NotNull List<? extends BasketItemWrapper> itemWrappers) {
        List<AnalyticsDishModel> analyticsDishModels = new ArrayList<>();
        List<AnalyticsCouponModel> analyticsCouponModels = new ArrayList<>();
        for (BasketItemWrapper itemWrapper : itemWrappers) {
            // A wrapper whose type matches no case adds nothing; a null type throws.
            switch (itemWrapper.getType()) {
                case SINGLE: {
                    // Availability is encoded as 1 or 0, and the price is the actual price as a
                    // long.
                    AnalyticsDishModel item = new AnalyticsDishModel(
                            itemWrapper.getDish().getPublicId().toLong(),
                            itemWrapper.getDish().getName(),
                            itemWrapper.getDish().isAvailable() ? 1 : 0,
                            itemWrapper.getDish().getPrice().getActualPriceAsLong(),
                            itemWrapper.getDish().getCount(),
                            new ArrayList<>());
                    analyticsDishModels.add(item);
                }
                break;
                // The child dishes of a single dish are its modifiers, reduced to id, name and
                // count.
                case SINGLE_WITH_MODIFIERS: {
                    List<AnalyticsModifierModel> analyticsModifierModels = new ArrayList<>();
                    for (BasketDishDTO basketItemModifier : itemWrapper.getDish().getChildDishes()) {
                        AnalyticsModifierModel analyticsDishModel = new AnalyticsModifierModel(basketItemModifier.getPublicId().toLong(),
                                basketItemModifier.getName(),
                                basketItemModifier.getCount());
                        analyticsModifierModels.add(analyticsDishModel);
                    }
                    AnalyticsDishModel item = new AnalyticsDishModel(
                            itemWrapper.getDish().getPublicId().toLong(),
                            itemWrapper.getDish().getName(),
                            itemWrapper.getDish().isAvailable() ? 1 : 0,
                            itemWrapper.getDish().getPrice().getActualPriceAsLong(),
                            itemWrapper.getDish().getCount(),
                            analyticsModifierModels);
                    analyticsDishModels.add(item);
                }
                break;
                // A coupon has two levels: its child dishes, each carrying its own modifier
                // children, all nested under one coupon model that also holds the coupon code.
                case COUPON: {
                    List<AnalyticsCouponDishesModel> analyticsCouponDishesModels = new ArrayList<>();
                    for (BasketDishDTO basketItem : itemWrapper.getDish().getChildDishes()) {
                        List<AnalyticsModifierModel> analyticsModifierModels = new ArrayList<>();
                        for (BasketDishDTO basketItemModifier : basketItem.getChildDishes()) {
                            AnalyticsModifierModel analyticsDishModel = new AnalyticsModifierModel(basketItemModifier.getPublicId().toLong(),
                                    basketItemModifier.getName(),
                                    basketItemModifier.getCount());
                            analyticsModifierModels.add(analyticsDishModel);
                        }
                        AnalyticsCouponDishesModel item = new AnalyticsCouponDishesModel(
                                basketItem.getPublicId().toLong(),
                                basketItem.getName(),
                                analyticsModifierModels);
                        analyticsCouponDishesModels.add(item);
                    }
                    AnalyticsCouponModel coupon = new AnalyticsCouponModel(itemWrapper.getDish().getPublicId().toLong(),
                            itemWrapper.getDish().getName(),
                            itemWrapper.getDish().getCouponCode(),
                            itemWrapper.getDish().isAvailable() ? 1 : 0,
                            itemWrapper.getDish().getPrice().getActualPriceAsLong(),
                            itemWrapper.getDish().getCount(),
                            analyticsCouponDishesModels);
                    analyticsCouponModels.add(coupon);
                }
                break;
            }
        }
        JSONObject parent = new JSONObject();
        JSONObject container = new JSONObject();
        try {
            Type type = new TypeToken<List<AnalyticsDishModel>>() {
            }.getType();
            container.put("dishes", new Gson().toJson(analyticsDishModels, type));
            type = new TypeToken<List<AnalyticsCouponModel>>() {
            }.getType();
            container.put("coupons", new Gson().toJson(analyticsCouponModels, type));
            parent.put("dishes", container);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /**
     * Reads the first eight flags by position and writes each one as 1 or 0 under a fixed key, so
     * the list order must match the key order; any extra elements are ignored. A shorter list or a
     * null element throws inside the try, the exception is printed, and an empty object is
     * returned, because filters is put only after all eight keys. Example: [true, false, ...]
     * gives is_nearest 1 and is_open_now 0.
     */
    public static JSONObject buildFiltersJson(@NotNull List<Boolean> filters) {
        JSONObject result = new JSONObject();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("is_nearest", filters.get(0) ? 1 : 0);
            params.put("is_open_now", filters.get(1) ? 1 : 0);
            params.put("has_delivery", filters.get(2) ? 1 : 0);
            params.put("has_free_wi-fi", filters.get(3) ? 1 : 0);
            params.put("has_drive", filters.get(4) ? 1 : 0);
            params.put("has_children_party", filters.get(5) ? 1 : 0);
            params.put("has_children_room", filters.get(6) ? 1 : 0);
            params.put("has_breakfast", filters.get(7) ? 1 : 0);
            result.put("filters", new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Logs a paid app order and returns true, or returns false without logging anything. The check
     * and the mark run under the class lock, so two concurrent calls for the same order cannot
     * both pass the local-log check.
     */
    public static Boolean logPurchase(IMyOrder order, Context context){
        synchronized (AnalyticsUtil.class) {
            OrderStatusType orderStatus = order.getOrderStatus();
            // All four conditions must hold: the order came from the app, it is paid, the order
            // itself is not flagged as payment-logged, and it is not in the local record.
            if (order.getOrigin() == IMyOrder.OrderOrigin.APP
                    && orderStatus.isOrderPayed()
                    && !order.isPaymentLogged()
                    && !sharedPrefs.isOrderLoggedLocally(order.getId())) {
                // The order is marked before any event is sent. If a logging call below throws,
                // the order still counts as logged, and a later call returns false.
                sharedPrefs.markOrderAsLoggedLocally(order.getId());
                String orderId = order.getId().toString();
                boolean isDelivery = order.isDelivery();
                String eventName = isDelivery ? "af_purchase_delivery" : "af_purchase";
                List<String> paymentTypes = new ArrayList<>();
                // Each payment entry produces its own AppsFlyer event and Yandex revenue record
                // with that entry's amount and type. Example: an order paid by two entries sends
                // two events of each kind and leaves paymentTypes holding two strings.
                for (OrderDiscount orderDiscount : order.getPaymentCallback()) {
                    AnalyticsAppsFlyerPurchaseEvent purchaseEvent = new AnalyticsAppsFlyerPurchaseEvent(eventName,
                            new GeneralPrice(Long.valueOf(orderDiscount.getPriceForCancelPayment())),
                            orderDiscount.getTypeAsStringForCancelPayment(),
                            orderId);
                    commander.logAppsFlyerEvent(purchaseEvent);
                    paymentTypes.add(orderDiscount.getTypeAsStringForCancelPayment());

                    //yandex
                    YandexAnalyticsFunction.logRevenue(context,
                            new GeneralPrice(Long.valueOf(orderDiscount.getPriceForCancelPayment())),
                            orderId,
                            orderDiscount.getTypeAsStringForCancelPayment(),
                            isDelivery);
                }

                // Amplitude gets one revenue record for the whole order price, and only when at
                // least one payment entry exists.
                if(order.getPaymentCallback() != null && order.getPaymentCallback().size() > 0) {
                    commander.logAmplitudeRevenue(String.valueOf(orderId), order.getPrice().getActualPriceAsLong(), "income");
                }

                //First Purchase Event
                if (!sharedPrefs.isUserPurchasedSomething()) {
                    // The first-purchase event is sent only while the prefs flag is unset, and the
                    // flag is set right after it.
                    AnalyticsAppsFlyerFirstPurchaseEvent event = new AnalyticsAppsFlyerFirstPurchaseEvent(order.getPrice(),
                            paymentTypes.toArray(new String[]{}),
                            orderId);
                    commander.logEvent(event);
                    sharedPrefs.setUserPurchasedSomething();
                }
                // cart_buy_success is sent on every successful log, not just the first purchase.
                logCartBuySuccess();
                return true;
            } else {
                return false;
            }
        }
    }

    public static String booleanToYesNo(boolean value) {
        return value ? "yes" : "no";
    }

    public static String booleanToYn(boolean value) {
        return value ? "y" : "n";
    }

    /**
     * Each backend call is wrapped separately, so a failure in Amplitude does not stop the
     * AppMetrica event.
     */
    public static void logCartBuySuccess() {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("cart_buy_success");
        try {
            commander.logAmplitudeEvent(analyticsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            commander.logAppMetricaEvent(analyticsEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any type not listed falls through to restaurant_zaberu; a null argument throws.
     */
    public static String getDeliveryTypeName(DeliveryOrderType deliveryOrderType) {
        switch (deliveryOrderType) {
            case KING_DRIVE:
                return "restaurant_king_auto";
            case KING_DRIVE_PARKING:
                return "restaurant_parking";
            case DELIVERY:
                return "delivery";
            case RESTAURANT_TO_TABLE:
                return "restaurant_table";
            default:
                return "restaurant_zaberu";
        }
    }

    /**
     * Undoes a screen change only when screenName is still the current screen. The saved previous
     * name is used once and then cleared; otherwise the plain previous name is restored. Example:
     * with current B, previous A and nothing saved, restoreScreen(B) leaves current A and previous
     * B.
     */
    public static void restoreScreen(String screenName) {
        if (currentScreen.equals(screenName)) {
            if (TextUtils.isEmpty(savedPreviousScreen)) {
                currentScreen = previousScreen;
            } else {
                currentScreen = savedPreviousScreen;
                savedPreviousScreen = "";
            }

            previousScreen = screenName;
        }
    }

    /**
     * Takes a snapshot of the pair. restoreScreen uses the saved previous name, and
     * restoreScreenState uses the saved current name.
     */
    public static void saveScreenState() {
        savedCurrentScreen = currentScreen;
        savedPreviousScreen = previousScreen;
    }

    /**
     * savedCurrentScreen is not cleared, so calling this twice sets current to the same saved name
     * both times. Before any save, current becomes empty.
     */
    public static void restoreScreenState() {
        previousScreen = currentScreen;
        currentScreen = savedCurrentScreen;
    }
}

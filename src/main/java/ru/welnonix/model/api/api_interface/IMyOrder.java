/*
 * Extends the base order fields with a full placed order: its dishes, goods and combos,
 * timestamps, price, review, delivery data, payment, origin and status flags. It also mixes in
 * IPayload, so an order can be used wherever that type is expected.
 */
package ru.welnonix.model.api.api_interface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.joda.time.DateTime;

import ru.welnonix.domain.model.payment.OrderPayment;
import ru.welnonix.model.api.api_impl.DeliveryData;
import ru.welnonix.model.api.api_impl.DeliveryServiceType;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.MyOrderReview;
import ru.welnonix.model.api.api_impl.OrderDiscount;

public interface IMyOrder extends IBaseOrder, IPayload{

    /**
     * Where an order was placed, with exactly three values: app, terminal or desk.
     */
    enum OrderOrigin {
        APP,
        TERMINAL,
        DESK,
    }

    /**
     * Three list getters split the order's contents into dishes, goods and combos.
     */
    List<IDish> getDishes();
    List<IDish> getGoods();
    List<IDishCombo> getCombos();

    /**
     * The id is a boxed Long, so it can be null, unlike the primitive ids taken by ApiService
     * order calls.
     */
    Long getId();
    void setId(Long id);

    String getCustomerId();
    DateTime getCreatedAt();
    DateTime getCookingAt();
    boolean getPickUpStatus();
    String getCodeBke();
    GeneralPrice getPrice();
    MyOrderReview getReview();
    DeliveryData getDeliveryData();
    void setPickUpStatus(boolean pickUpStatus);
    void setCookingAt(DateTime cookingAt);
    void setCreatedAt(DateTime createdAt);
    void setCustomerId(String customerId);
    /**
     * Total price is set as a long while getPrice returns a GeneralPrice, so the two do not share
     * a type.
     */
    void setTotalPrice(long totalPrice);
    String getPinCode();

    boolean isSentKitchen();
    void setSentKitchen(boolean wasSent);

    Integer getDeferTimeInterval();
    void setDeferTimeInterval(Integer deferTimeInterval);

    OrderOrigin getOrigin();

    boolean isOffline();

    Long getRestaurantID();
    void setRestaurantID(Long id);

    /**
     * May return null; the setter below takes no annotation.
     */
    @Nullable
    DateTime getRestaurantCloseDateTimeAllowedToPay();
    void setRestaurantCloseDateTimeAllowedToPay(DateTime closeDateTimeAllowedToPay);

    boolean isPaymentLogged();
    boolean isPurchaseCancelLogged();
    List<OrderDiscount> getPaymentCallback();
    boolean isRepeatable();

    boolean isValidForShowDiscount();

    OrderPayment getOrderPayment();
    /**
     * The payment must not be null when set.
     */
    void setOrderPayment(@NonNull OrderPayment orderPayment);

    void setReview(MyOrderReview review);
    boolean isBankCardOrder();

    boolean isIgnoreDeferrerStatusOrderType();
    /**
     * Nullable, so an order without a cancel reason returns null.
     */
    @Nullable
    String getCancelReason();

    String getNetmonetUrl();

    String getPaymentRedirectUrl();

    OrderPackingType getPackingType();

    DeliveryServiceType getDeliveryServiceType();
}

/*
 * Extends the basic order contract with the details of a placed order. These cover identity,
 * restaurant and timestamps; contents as dishes, combos and goods; and cart costs with discount.
 * Payment state covers the payment object, method, bank invoice, logging flags and redirect URL.
 * Delivery service, data, courier token and fees are included, along with deferral, cancellation
 * reasons and the order's origin. Amounts are typed unevenly: cart costs are int, the total price
 * setter takes a long, and delivery price, service fee and the fee totals use boxed Long or
 * Integer, so implementations can return null for them.
 */
package ru.welnonix.domain.model.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.joda.time.DateTime;

import ru.welnonix.common.configuration.PaymentMethod;
import ru.welnonix.domain.model.delivery.DeliveryServiceType;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.menu.IDishCombo;
import ru.welnonix.domain.model.payment.OrderPayment;

public interface IMyOrder extends IBaseOrder {


    Long getId();

    void setId(Long id);


    Long getRestaurantID();

    void setRestaurantID(Long RestaurantID);


    DateTime getCreatedAt();

    void setCreatedAt(DateTime createdAt);


    boolean isRepeatable();

    List<IDish> getDishes();

    void setDishes(List<IDish> dishes);

    List<IDishCombo> getCombos();

    List<IDish> getGoods();

    GeneralPrice getPrice();


    /**
     * Cart cost, its discount and the total cart cost each have their own setter, so an
     * implementation may store them independently rather than derive one from the others.
     */
    void setCartCost(int cost);

    int getCartCost();

    int getTotalCartCost();

    void setCartCostDiscount(int costDiscount);

    int getCartCostDiscount();


    String getNetmonetUrl();

    boolean isSentKitchen();

    void setSentKitchen(boolean sentKitchen);

    DateTime getCookingAt();

    void setCookingAt(DateTime cookingAt);


    /**
     * Marked non-null for the argument, while the matching getter carries no annotation.
     */
    void setOrderPayment(@NonNull OrderPayment orderPayment);

    OrderPayment getOrderPayment();

    String getBankInvoiceId();

    void setCustomerId(String customerId);

    String getCustomerId();


    /**
     * May return null, so callers must check before using the payment method.
     */
    @Nullable
    PaymentMethod getPaymentMethod();

    boolean isBankCardOrder();

    boolean isOffline();


    boolean isPurchaseCancelLogged();

    boolean isPaymentLogged();

    List<OrderDiscount> getPaymentCallback();


    void setTotalCartCost(int totalCartCost);

    /**
     * Takes a long while the cart cost setters take int.
     */
    void setTotalPrice(long totalPrice);

    DeliveryServiceType getDeliveryServiceType();

    boolean getPickUpStatus();

    void setPickUpStatus(boolean pickUpStatus);

    @NonNull
    OrderPackingType getPackingType();

    @Nullable
    ru.welnonix.domain.model.delivery.DeliveryData getDeliveryData();

    String getCodeBke();

    String getCourierToken();

    void setCourierToken(String courierToken);

    String getPaymentRedirectUrl();

    /**
     * Declared apart from the inherited getOrderPincode.
     */
    String getPinCode();

    boolean isIgnoreDeferrerStatusOrderType();

    Long getDeliveryPrice();

    Long getServiceFee();

    void setDeferTimeInterval(Integer deferTimeInterval);

    Integer getDeferTimeInterval();

    @Nullable
    String getCancelReasonMap();

    @Nullable
    String getCancelReason();

    @Nullable
    String getCancelReasonRefund();

    /**
     * Nullable, and its setter carries no annotation.
     */
    @Nullable
    DateTime getRestaurantCloseDateTimeAllowedToPay();

    void setRestaurantCloseDateTimeAllowedToPay(DateTime closeDateTime);

    Integer getPaymentServiceFee();

    boolean isValidForShowDiscount();

    Integer getServiceFeeTotal();

    Integer getCrownAmountCancel();

    /**
     * Three origin values returned by getOrigin.
     */
    enum OrderOrigin {
        APP,
        TERMINAL,
        DESK
    }

    OrderOrigin getOrigin();
}

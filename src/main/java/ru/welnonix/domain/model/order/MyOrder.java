/*
 * Turns a server order response into the app's order model. The constructor reads the scalar
 * fields, converts dishes, combos and payments, and builds an address and delivery data when the
 * response has a delivery block. Status, delivery flag, pickup type and pin code are read through
 * BaseOrder methods, which receive the response first. Most getters return stored values, while
 * getOrigin, getOrderStatus, isIgnoreDeferrerStatusOrderType and isValidForShowDiscount derive
 * theirs from several fields. The three lists are final and handed out live.
 */
package ru.welnonix.domain.model.order;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.welnonix.common.configuration.PaymentMethod;
import ru.welnonix.data.network.model.menu.JsonDish;
import ru.welnonix.data.network.model.menu.JsonMyOrderCombo;
import ru.welnonix.data.network.model.order.JsonDeliveryData;
import ru.welnonix.data.network.model.order.JsonOrderPaymentResponse;
import ru.welnonix.data.network.model.order.JsonOrderResponse;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.delivery.DeliveryData;
import ru.welnonix.domain.model.delivery.DeliveryServiceType;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.menu.IDishCombo;
import ru.welnonix.domain.model.payment.OrderPayment;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.model.api.api_impl.UserDeliveryAddress;
import ru.welnonix.model.api.api_interface.OrderStatusType;

/**
 * Order from the server response. A null response gives a placeholder order with status DUMMY and
 * id -1.
 */
public class MyOrder extends BaseOrder implements IMyOrder {

    private final List<IDish> mDishes = new ArrayList<>();
    private final List<IDishCombo> mCombos = new ArrayList<>();
    /**
     * Filled only by the constructor, one OrderDiscount per payment, and handed out as is by
     * getPaymentCallback.
     */
    private final List<OrderDiscount> mPaymentCallback = new ArrayList<>();
    /**
     * GeneralPrice.NULL until the response or setTotalPrice replaces it, so the placeholder order
     * keeps it.
     */
    private GeneralPrice mPrice = GeneralPrice.NULL;
    private DeliveryData mDeliveryData;
    /**
     * Stays DEFAULT unless the response carries delivery data.
     */
    private DeliveryServiceType mDeliveryServiceType = DeliveryServiceType.DEFAULT;
    private Long mId;
    private Long mRestaurantID;
    private String mCustomerId;
    private String mBankInvoiceId;
    private DateTime mCreatedAt;
    private DateTime mCookingAt;
    private DateTime mRestaurantCloseDateTimeAllowedToPay;
    private Integer mDeferTimeInterval;
    private boolean mIsRepeatable;
    private boolean mPickUpStatus;
    private boolean mIsSentKitchen;
    private boolean mRefundIsLogged;
    private boolean mPaymentIsLogged;
    private int mCartCost;
    private int mCartCostDiscount;
    private int mTotalCartCost;
    private int mPackingType;
    private int mCrownAmountCancel;
    private Integer mServiceFeeTotal;
    private Integer mPaymentServiceFee;
    private Long mServiceFee;
    private Long mDeliveryPrice;
    /**
     * Starts empty, and a null origin in the response is turned into "" as well, so getOrigin then
     * reports APP.
     */
    private String mOrigin = "";
    private String mNetmonetUrl;
    private String mCodeBke;
    private String mCourierToken;
    private String mPaymentRedirectUrl = "";
    private String mCancelReason;
    private String mCancelReasonMap;
    private String mCancelReasonRefund;
    private PaymentMethod mPaymentMethod;
    @Nullable
    private OrderPayment mPayment;

    public MyOrder(JsonOrderResponse orderResponse) {
        // The base class gets the response even when it is null, ahead of the placeholder branch.
        super(orderResponse);
        if (orderResponse == null) {
            // Every other field keeps its initial value: empty lists, the GeneralPrice.NULL price,
            // an empty origin and the DEFAULT delivery type. The id -1 makes isBankCardOrder true
            // and isOffline false.
            setOrderStatus(OrderStatusType.DUMMY);
            mId = -1L;
            return;
        }

        mId = orderResponse.getId();
        mRestaurantID = orderResponse.getRestaurantId();
        mCustomerId = orderResponse.getCustromerId();
        mBankInvoiceId = orderResponse.getBankInvoiceId();
        mCreatedAt = orderResponse.getCreatedAt();
        // The response's cooking delay is stored as the cooking time that getCookingAt returns.
        mCookingAt = orderResponse.getCookingDelay();
        mDeferTimeInterval = orderResponse.getDeferTimeInterval();
        mIsRepeatable = orderResponse.isRepeatable();
        mIsSentKitchen = orderResponse.isSentKitchen();
        setIsDelivery(orderResponse.isDelivery());
        mPrice = new GeneralPrice(orderResponse.getPrice());
        mCartCost = orderResponse.getCartCost();
        mCartCostDiscount = orderResponse.getCartCostDiscount();
        mTotalCartCost = orderResponse.getTotalCartCost();
        mPackingType = orderResponse.getPackingType();
        mCrownAmountCancel = orderResponse.getCrownAmountCancel();
        mServiceFeeTotal = orderResponse.getServiceFeeTotal();
        mServiceFee = orderResponse.serviceFee;
        mDeliveryPrice = orderResponse.deliveryPrice;
        // Boolean.TRUE.equals turns a missing flag into false, here and for the payment flag
        // below.
        mRefundIsLogged = Boolean.TRUE.equals(orderResponse.refundChecked);
        mPaymentIsLogged = Boolean.TRUE.equals(orderResponse.paymentChecked);
        mOrigin = orderResponse.origin != null ? orderResponse.origin : "";
        mNetmonetUrl = orderResponse.getNetmonetUrl();
        mCodeBke = orderResponse.getCodeBke();
        mCourierToken = orderResponse.getCourierToken();
        mPaymentRedirectUrl = orderResponse.paymentRedirectUrl;
        mCancelReason = orderResponse.getCancelReason();
        mCancelReasonMap = orderResponse.getCancelReasonMap();
        mCancelReasonRefund = orderResponse.getCancelReasonRefund();

        // Each dish converts itself with transform, while combos are wrapped in MyOrderDishCombo.
        for (JsonDish dish : orderResponse.getDishes()) {
            mDishes.add(dish.transform());
        }
        for (JsonMyOrderCombo combo : orderResponse.getCombos()) {
            mCombos.add(new MyOrderDishCombo(combo));
        }
        // Payments keep the server order; isValidForShowDiscount reads the first one.
        for (JsonOrderPaymentResponse payment : orderResponse.getPaymentsList()) {
            mPaymentCallback.add(new OrderDiscount(toPaymentResponse(payment)));
            // Only the first non-null service fee is kept; fees of later payments are ignored.
            if (mPaymentServiceFee == null) {
                mPaymentServiceFee = payment.getServiceFee();
            }
            if (mPaymentMethod == null) {
                // If getBy gives null for one payment type, the next payment is tried, so the
                // method comes from the first payment whose type resolves.
                mPaymentMethod = PaymentMethod.Companion.getBy(payment.getType());
            }
        }

        JsonDeliveryData delivery = orderResponse.getDeliveryData();
        if (delivery != null) {
            // A missing latitude or longitude becomes 0.0, and a missing creation date becomes the
            // current time.
            Coordinates coordinates = new Coordinates(
                    delivery.getLat() != null ? delivery.getLat() : 0.0,
                    delivery.getLon() != null ? delivery.getLon() : 0.0);
            DateTime created = delivery.getDateCreated() != null ? new DateTime(delivery.getDateCreated()) : DateTime.now();
            UserDeliveryAddress address = new UserDeliveryAddress(delivery.getCity(), delivery.getStreet(),
                    delivery.getHouse(), delivery.getFlat(), delivery.getEntrance(), delivery.getFloor(), coordinates,
                    null, "", created, 0, mRestaurantID, orderResponse.type, delivery.getComment(),
                    delivery.getEntranceCode());
            // A null late flag reads as not late.
            mDeliveryData = new DeliveryData(address, delivery.getCourierPhone(), delivery.getMinDeliveryTimeMins(),
                    delivery.getMaxDeliveryTimeMins(), Boolean.TRUE.equals(delivery.isLate()));
            // The service type is resolved from the order type only here; an order without
            // delivery data keeps DEFAULT.
            mDeliveryServiceType = DeliveryServiceType.getTypeByKey(orderResponse.type);
        }
    }

    /**
     * OrderDiscount reads the payment in the shape of the older order response.
     */
    private static ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentResponse toPaymentResponse(
            JsonOrderPaymentResponse payment) {
        ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentResponse result =
                new ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentResponse();
        // Only these seven fields are copied; any other field of the older response keeps its
        // default.
        result.setId(payment.getId());
        result.setStatus(payment.getStatus());
        result.setType(payment.getType());
        result.setBonusType(payment.getBonusType());
        result.setAmount(payment.getAmount());
        result.setAmountBonus(payment.getAmountBonus());
        result.setCardNumber(payment.getCardNumber());
        return result;
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void setId(Long id) {
        mId = id;
    }

    @Override
    public Long getRestaurantID() {
        return mRestaurantID;
    }

    @Override
    public void setRestaurantID(Long restaurantID) {
        mRestaurantID = restaurantID;
    }

    @Override
    public DateTime getCreatedAt() {
        return mCreatedAt;
    }

    @Override
    public void setCreatedAt(DateTime createdAt) {
        mCreatedAt = createdAt;
    }

    @Override
    public boolean isRepeatable() {
        return mIsRepeatable;
    }

    @Override
    public List<IDish> getDishes() {
        return mDishes;
    }

    @Override
    public void setDishes(List<IDish> dishes) {
        // The list object stays the same, so a list obtained earlier from getDishes sees the new
        // contents; a null argument just empties it.
        mDishes.clear();
        if (dishes != null) {
            mDishes.addAll(dishes);
        }
    }

    @Override
    public List<IDishCombo> getCombos() {
        return mCombos;
    }

    /**
     * A new list on each call: dishes first, then combos.
     */
    @Override
    public List<IDish> getGoods() {
        // For example two dishes and one combo give three items; combos are IDish too, so one list
        // holds both.
        List<IDish> goods = new ArrayList<>(mDishes);
        goods.addAll(mCombos);
        return goods;
    }

    @Override
    public GeneralPrice getPrice() {
        return mPrice;
    }

    @Override
    public void setCartCost(int cost) {
        mCartCost = cost;
    }

    @Override
    public int getCartCost() {
        return mCartCost;
    }

    @Override
    public int getTotalCartCost() {
        return mTotalCartCost;
    }

    @Override
    public void setCartCostDiscount(int costDiscount) {
        mCartCostDiscount = costDiscount;
    }

    @Override
    public int getCartCostDiscount() {
        return mCartCostDiscount;
    }

    @Override
    public String getNetmonetUrl() {
        return mNetmonetUrl;
    }

    @Override
    public boolean isSentKitchen() {
        return mIsSentKitchen;
    }

    @Override
    public void setSentKitchen(boolean sentKitchen) {
        mIsSentKitchen = sentKitchen;
    }

    @Override
    public DateTime getCookingAt() {
        return mCookingAt;
    }

    @Override
    public void setCookingAt(DateTime cookingAt) {
        mCookingAt = cookingAt;
    }

    @Override
    public void setOrderPayment(@NonNull OrderPayment orderPayment) {
        // The constructor never sets the payment, so it stays null until this call.
        mPayment = orderPayment;
    }

    @Override
    public OrderPayment getOrderPayment() {
        return mPayment;
    }

    @Override
    public String getBankInvoiceId() {
        return mBankInvoiceId;
    }

    @Override
    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    /**
     * Never null; a missing id reads as "".
     */
    @Override
    public String getCustomerId() {
        return TextUtils.isEmpty(mCustomerId) ? "" : mCustomerId;
    }

    @Nullable
    @Override
    public PaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }

    /**
     * The placeholder id -1 counts as a bank card order.
     */
    @Override
    public boolean isBankCardOrder() {
        // Any negative id gives true, not only -1.
        return mId != null && mId < 0;
    }

    /**
     * A null or zero id marks an order not yet stored on the server.
     */
    @Override
    public boolean isOffline() {
        // The placeholder id -1 does not count as offline; only null and 0 do.
        return mId == null || mId == 0;
    }

    @Override
    public boolean isPurchaseCancelLogged() {
        return mRefundIsLogged;
    }

    @Override
    public boolean isPaymentLogged() {
        return mPaymentIsLogged;
    }

    @Override
    public List<OrderDiscount> getPaymentCallback() {
        return mPaymentCallback;
    }

    @Override
    public void setTotalCartCost(int totalCartCost) {
        mTotalCartCost = totalCartCost;
    }

    @Override
    public void setTotalPrice(long totalPrice) {
        // Replaces the price object instead of changing it, so a GeneralPrice obtained earlier
        // from getPrice keeps the old amount.
        mPrice = new GeneralPrice(totalPrice);
    }

    @Override
    public DeliveryServiceType getDeliveryServiceType() {
        return mDeliveryServiceType;
    }

    @Override
    public boolean getPickUpStatus() {
        return mPickUpStatus;
    }

    @Override
    public void setPickUpStatus(boolean pickUpStatus) {
        mPickUpStatus = pickUpStatus;
    }

    @NonNull
    @Override
    public OrderPackingType getPackingType() {
        // Converted from the stored int on each call; the placeholder order keeps 0.
        return OrderPackingType.Companion.getByInt(mPackingType);
    }

    @Nullable
    @Override
    public DeliveryData getDeliveryData() {
        return mDeliveryData;
    }

    @Override
    public String getCodeBke() {
        return mCodeBke;
    }

    @Override
    public String getCourierToken() {
        return mCourierToken;
    }

    @Override
    public void setCourierToken(String courierToken) {
        mCourierToken = courierToken;
    }

    @Override
    public String getPaymentRedirectUrl() {
        return mPaymentRedirectUrl;
    }

    @Override
    public String getPinCode() {
        // Delegates to the pin code that BaseOrder keeps.
        return getOrderPincode();
    }

    /**
     * Parking pickup always ignores the deferral; table pickup only when the order is not deferred.
     */
    @Override
    public boolean isIgnoreDeferrerStatusOrderType() {
        // Example: a table pickup with a defer interval of 15 gives false, and with 0 or null
        // gives true; any pickup type other than parking or table gives false.
        return getOrderPickup() == OrderPickupType.TO_THE_PARKING
                || (getOrderPickup() == OrderPickupType.TO_THE_TABLE
                && (mDeferTimeInterval == null || mDeferTimeInterval == 0));
    }

    @Override
    public Long getDeliveryPrice() {
        return mDeliveryPrice;
    }

    @Override
    public Long getServiceFee() {
        return mServiceFee;
    }

    @Override
    public void setDeferTimeInterval(Integer deferTimeInterval) {
        mDeferTimeInterval = deferTimeInterval;
    }

    @Override
    public Integer getDeferTimeInterval() {
        return mDeferTimeInterval;
    }

    @Nullable
    @Override
    public String getCancelReasonMap() {
        return mCancelReasonMap;
    }

    @Nullable
    @Override
    public String getCancelReason() {
        return mCancelReason;
    }

    @Nullable
    @Override
    public String getCancelReasonRefund() {
        return mCancelReasonRefund;
    }

    @Nullable
    @Override
    public DateTime getRestaurantCloseDateTimeAllowedToPay() {
        return mRestaurantCloseDateTimeAllowedToPay;
    }

    @Override
    public void setRestaurantCloseDateTimeAllowedToPay(DateTime closeDateTime) {
        // The response never fills this time; only this setter does.
        mRestaurantCloseDateTimeAllowedToPay = closeDateTime;
    }

    @Override
    public Integer getPaymentServiceFee() {
        return mPaymentServiceFee;
    }

    /**
     * True when there is a first payment entry and the order is not refused.
     */
    @Override
    public boolean isValidForShowDiscount() {
        // Reads the status through this class's getOrderStatus, so the NOT_ACCEPTED remapping is
        // applied before isOrderRefused is asked.
        return !mPaymentCallback.isEmpty() && mPaymentCallback.get(0) != null
                && !getOrderStatus().isOrderRefused();
    }

    @Override
    public Integer getServiceFeeTotal() {
        return mServiceFeeTotal;
    }

    @Override
    public Integer getCrownAmountCancel() {
        return mCrownAmountCancel;
    }

    /**
     * Only "desk" and "terminal" are recognised; anything else is an app order.
     */
    @Override
    public OrderOrigin getOrigin() {
        // The comparison is exact and case-sensitive, so "Desk" gives APP; calling equals on the
        // literal also copes with a null field.
        if ("desk".equals(mOrigin)) {
            return OrderOrigin.DESK;
        } else if ("terminal".equals(mOrigin)) {
            return OrderOrigin.TERMINAL;
        }
        return OrderOrigin.APP;
    }

    /**
     * A refused delivery order with a cancel reason reads as NOT_ACCEPTED.
     */
    @Override
    public OrderStatusType getOrderStatus() {
        OrderStatusType status = super.getOrderStatus();
        // Pickup orders, and refused orders with no cancel reason, keep the base status; a null
        // base status is returned unchanged.
        if (status != null && isDelivery() && status.isOrderRefused() && mCancelReason != null) {
            return OrderStatusType.NOT_ACCEPTED;
        }
        return status;
    }
}

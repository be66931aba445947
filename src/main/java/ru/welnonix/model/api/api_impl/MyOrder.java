/*
 * Builds an order model from a server order response and exposes it through the order interface.
 * The response constructor copies ids, price, times, review, goods, delivery address and payment
 * and discount entries into private fields, wrapping each JSON item in its model class; a null
 * response instead yields a placeholder order with status DUMMY and id -1. Id values carry
 * meaning: null or zero marks an offline order, and a negative id marks a bank-card order.
 * writePayload later writes customer, client UUID and amount into an "order" JSON object,
 * preferring an attached OrderPayment's amount over the order price.
 */
package ru.welnonix.model.api.api_impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.payment.OrderPayment;
import ru.welnonix.model.api.api_impl.json_model.JsonDeliveryData;
import ru.welnonix.model.api.api_impl.json_model.JsonDish;
import ru.welnonix.model.api.api_impl.json_model.JsonMyOrderCombo;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderPaymentResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse;
import ru.welnonix.model.api.api_impl.json_model.JsonOrderReview;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCombo;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.OrderPackingType;
import ru.welnonix.model.api.api_interface.OrderPickupType;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.util.CollectionUtils;
import ru.welnonix.util.Logger2;

public class MyOrder extends BaseOrder implements IMyOrder
{
    private static final String TAG = MyOrder.class.getSimpleName();

    /**
     * Sets the same string and flag defaults as the response constructor; id, price and dates stay
     * null, so getPrice() returns null until setTotalPrice is called.
     */
    public MyOrder()
    {
        refundIsLogged      = false;
        paymentIsLogged     = false;
        deliveryServiceType = DeliveryServiceType.DEFAULT;
        originString        = "";
        netmonetUrl         = null;
        paymentRedirectUrl  = "";
    }

    private List<IDish> mDishes = new ArrayList<IDish>();
    private List<IDishCombo> mCombos = new ArrayList<IDishCombo>();
    /**
     * Holds both payment and discount entries from the response, payments first, each group in
     * response order; isValidForShowDiscount reads the first entry.
     */
    private List<OrderDiscount> mPaymentCallback = new ArrayList<OrderDiscount>();
    private GeneralPrice mPrice;
    private DeliveryData mDeliveryData;
    private Long mId;
    private Long mRestaurantID;
    private String mCustomerId;
    private DateTime mCreatedAt;
    private DateTime mCookingAt;
    private MyOrderReview mReview;
    private Integer mDeferTimeInterval;
    private boolean mIsRepeatable;
    private boolean mPickUpStatus;
    private DateTime mRestaurantCloseDateTimeAllowedToPay;

    private boolean isSentKitchen;
    private boolean refundIsLogged;
    private boolean paymentIsLogged;
    /**
     * Sent as clientOrderId in writePayload; a fresh random value unless the response supplies
     * one.
     */
    private UUID mUuid = UUID.randomUUID();
    private DeliveryServiceType deliveryServiceType;
    private String originString;
    private String netmonetUrl;
    private String codeBke;
    private String cancelReason;
    private int packingType;
    private String paymentRedirectUrl;

    private @Nullable
    OrderPayment mPayment;

    /**
     * Appends rather than replaces: each call adds the wrapped combos to the current list, and a
     * null or empty list adds nothing.
     */
    private void setCombos(List<JsonMyOrderCombo> combos)
    {
        if (!CollectionUtils.isEmpty(combos)) {
            for (JsonMyOrderCombo comboResponse : combos) {
                MyOrderDishCombo dish = new MyOrderDishCombo(comboResponse);
                mCombos.add(dish);
            }
        }
    }

    private void setDishes(List<JsonDish> dishes)
    {
        if (!CollectionUtils.isEmpty(dishes)) {
            for (JsonDish dishResponse : dishes) {
                MyOrderDish dish = new MyOrderDish(dishResponse);
                mDishes.add(dish);
            }
        }
    }

    private void setPrice(Long actualPrice)
    {
        mPrice = new GeneralPrice(actualPrice);
    }

    public MyOrder(JsonOrderResponse orderResponse)
    {
        super(orderResponse);
        refundIsLogged      = false;
        paymentIsLogged     = false;
        deliveryServiceType = DeliveryServiceType.DEFAULT;
        originString        = "";
        netmonetUrl         = null;
        paymentRedirectUrl  = "";

        // A null response still goes through super(...) first; the placeholder id -1 makes
        // isBankCardOrder true and isOffline false.
        if (orderResponse == null) {
            super.setOrderStatus(OrderStatusType.DUMMY);
            mId = -1l;
            Logger2.info(TAG, "Dummy order created");
            return;
        }

        paymentRedirectUrl = orderResponse.paymentRedirectUrl;

        setId(orderResponse.getId());
        setPrice(orderResponse.getPrice());
        setRestaurantID(orderResponse.getRestaurantId());
        setCustomerId(orderResponse.getCustromerId());
        setCreatedAt(orderResponse.getCreatedAt());
        JsonOrderReview jr = orderResponse.getReview();

        if (jr != null) {
            setReview(new MyOrderReview(jr.getRating(), jr.getComment(), jr.getTime(), jr.getStaff(), jr.getOrder(), jr.getQualityFood(), jr.getClean()));
        }
        setDishes(orderResponse.getDishes());
        setCombos(orderResponse.getCombos());

        setCookingAt(orderResponse.getCookingDelay());
        setCreatedAt(orderResponse.getCreatedAt());
        setIsDelivery(orderResponse.isDelivery());

        setSentKitchen(orderResponse.isSentKitchen());

        setDeferTimeInterval(orderResponse.getDeferTimeInterval());

        setNetmonetUrl(orderResponse.getNetmonetUrl());

        // The JSON flags are boxed, so a missing value counts as false instead of failing on
        // unboxing.
        refundIsLogged = orderResponse.refundChecked != null && orderResponse.refundChecked;
        paymentIsLogged = orderResponse.paymentChecked != null && orderResponse.paymentChecked;
        // Keeps originString non-null so getOrigin can call equals on it without a null check.
        originString = orderResponse.origin != null ? orderResponse.origin : "";
        // UUID.fromString throws IllegalArgumentException on a malformed string, so such a value
        // from the server stops construction.
        if (orderResponse.getUuid() != null){
            mUuid = UUID.fromString(orderResponse.getUuid());
        }else {
            mUuid = UUID.randomUUID();
        }
        mIsRepeatable = orderResponse.isRepeatable();

        JsonDeliveryData jdd = orderResponse.getDeliveryData();
        if (jdd != null) {
            // The address reuses the restaurant id set earlier in this constructor, so
            // setRestaurantID must run before this step.
            UserDeliveryAddress address = new UserDeliveryAddress(jdd.getCity(), jdd.getStreet(), jdd.getHouse(), jdd.getFlat(), jdd.getEntrance(), jdd.getFloor(), new Coordinates(jdd.getLat(), jdd.getLon()),null, "", new DateTime(jdd.getDateCreated()), 0, getRestaurantID(), orderResponse.type);
            mDeliveryData = new DeliveryData(address, jdd.getComment(), jdd.getCourierPhone(), jdd.getMinDeliveryTimeMins(), jdd.getMaxDeliveryTimeMins());

            // The delivery service type moves away from DEFAULT only when delivery data is
            // present.
            deliveryServiceType = DeliveryServiceType.getTypeByKey(orderResponse.type);
        }
        for (JsonOrderPaymentResponse payment : orderResponse.getPaymentsList()) {
            mPaymentCallback.add(new OrderDiscount(payment));
        }
        // and if any for discount
        for (JsonOrderPaymentResponse payment : orderResponse.getDiscountList()) {
            mPaymentCallback.add(new OrderDiscount(payment));
        }

        packingType = orderResponse.getPackingType();
        codeBke = orderResponse.getCodeBke();
        cancelReason = orderResponse.getCancelReason();

        Logger2.info(TAG, "MyOrder: UUID - " + orderResponse.getUuid());
    }

    @Override
    public Long getId()
    {
        return mId;
    }

    @Override
    public void setId(Long id)
    {
        mId = id;
    }


    @Override
    public void setTotalPrice(long price)
    {
        mPrice = new GeneralPrice(price);
    }

    @Override
    public boolean isOffline()
    {
        // Null or 0 means no server id yet; for example id 0 gives true, while the placeholder id
        // -1 gives false.
        return getId() == null || getId() == 0;
    }

    @Override
    public Long getRestaurantID()
    {
        return mRestaurantID;
    }

    @Override
    public void setRestaurantID(Long mRestaurantID)
    {
        this.mRestaurantID = mRestaurantID;
    }

    @Override
    public GeneralPrice getPrice()
    {
        return mPrice;
    }

    @Override
    public List<IDish> getDishes()
    {
        return mDishes;
    }

    @Override
    public String getCustomerId()
    {
        // Turns a null customer id into an empty string, so writePayload always has a string to
        // send.
        return TextUtils.isEmpty(mCustomerId) ? "" : mCustomerId;
    }

    @Override
    public boolean getPickUpStatus()
    {
        return mPickUpStatus;
    }

    @Override
    public void setPickUpStatus(boolean status)
    {
        mPickUpStatus = status;
    }

    @Override
    public void setCustomerId(String mCustomerId)
    {
        this.mCustomerId = mCustomerId;
    }

    @Override
    public DateTime getCreatedAt()
    {
        return mCreatedAt;
    }

    @Override
    public void setCreatedAt(DateTime mCreatedAt)
    {
        this.mCreatedAt = mCreatedAt;
    }

    @Override
    public DateTime getCookingAt()
    {
        return mCookingAt;
    }

    @Override
    public void setCookingAt(DateTime mCookingAt)
    {
        this.mCookingAt = mCookingAt;
    }

    @Override
    public DeliveryData getDeliveryData()
    {
        return mDeliveryData;
    }

    @Override
    public MyOrderReview getReview()
    {
        return mReview;
    }

    @Override
    public void setReview(MyOrderReview review)
    {
        if (review != null)
        {
            // Stores a new review built from the given one's fields, so later changes to the
            // caller's object do not reach this order; a null argument leaves the current review
            // in place.
            mReview = new MyOrderReview(
                    review.getRating()
                    , review.getComment()
                    , review.getTime()
                    , review.getStaff()
                    , review.getOrder()
                    , review.getQualityFood()
                    , review.getClean());
        }
    }

    @Override
    public Integer getDeferTimeInterval()
    {
        return mDeferTimeInterval;
    }

    @Override
    public void setDeferTimeInterval(Integer mDeferTimeInterval)
    {
        this.mDeferTimeInterval = mDeferTimeInterval;
    }


    @Override
    public boolean isRepeatable()
    {
        return mIsRepeatable;
    }

    @Override
    public boolean isSentKitchen()
    {
        return isSentKitchen;
    }

    @Override
    public void setSentKitchen(boolean isSentKitchen)
    {
        this.isSentKitchen = isSentKitchen;
    }

    @Override
    public String toString()
    {
        return "MyOrder{"
                + super.toString()
                + ",mPrice=" + mPrice
                + ", mId=" + mId
                + "}";
    }

    @Override
    public void writePayload(@NonNull JsonObject json)
    {
        JsonObject paymentRoot = new JsonObject();
        // An attached OrderPayment wins: with a payment of 50000 and an order price of 60000 the
        // amount is built from 50000. Without one the order price is used, which must have been
        // set.
        if (getOrderPayment() != null) {
            paymentRoot.addProperty("amount", new GeneralPrice(getOrderPayment().getAmount()).getActualPriceAsString());
        }
        else {
            paymentRoot.addProperty("amount", getPrice().getActualPriceAsString());
        }

        paymentRoot.addProperty("currency", "RUB");

        JsonObject root = new JsonObject();
        root.addProperty("customerId", getCustomerId());
        root.addProperty("clientOrderId", mUuid.toString());
        root.add("value", paymentRoot);
        // The parameters block is added only for a non-negative id, so bank-card orders with a
        // negative id and orders with a null id go without it.
        if (mId != null && mId >= 0) {
            JsonObject jsonParameters = new JsonObject();
            if (!TextUtils.isEmpty(""))
                jsonParameters.addProperty("", "1");
            jsonParameters.addProperty("app_version", "9.12.0.g_12533");
            jsonParameters.addProperty("platform", "android");
            root.add("parameters", jsonParameters);
        }
        json.add("order", root);
    }

    @Override
    public List<OrderDiscount> getPaymentCallback()
    {
        return mPaymentCallback;
    }

    @Override
    public DeliveryServiceType getDeliveryServiceType()
    {
        return deliveryServiceType;
    }

    @Override
    public String getNetmonetUrl()
    {
        return netmonetUrl;
    }

    @Override
    public OrderOrigin getOrigin()
    {
        // Any other origin, including the empty default, maps to APP.
        if (originString.equals("desk"))
            return OrderOrigin.DESK;
        else if (originString.equals("terminal"))
            return OrderOrigin.TERMINAL;

        return OrderOrigin.APP;
    }

    public void setNetmonetUrl(String netmonetUrl)
    {
        this.netmonetUrl = netmonetUrl;
    }

    @Override
    @Nullable
    public String getCancelReason()
    {
        return cancelReason;
    }

    @Override
    public String getCodeBke()
    {
        return codeBke;
    }

    @Override
    public OrderStatusType getOrderStatus()
    {
        OrderStatusType orderStatusType = super.getOrderStatus();

        // A refused delivery order that carries a cancel reason is reported as NOT_ACCEPTED;
        // pickup orders and refusals without a reason keep the stored status.
        if (isDelivery() && orderStatusType.isOrderRefused() && getCancelReason() != null) {
            return OrderStatusType.NOT_ACCEPTED;
        }
        return orderStatusType;
    }

    @Override
    public @Nullable
    OrderPayment getOrderPayment()
    {
        return mPayment;
    }

    @Override
    public void setOrderPayment(@NonNull OrderPayment orderPayment)
    {
        mPayment = orderPayment;
    }

    @Override
    public OrderPackingType getPackingType()
    {
        // Kept as the raw integer from the response and converted on each call.
        return OrderPackingType.getTypeOf(packingType);
    }

    @Override
    public boolean isPurchaseCancelLogged()
    {
        return refundIsLogged;
    }

    @Override
    public String getPaymentRedirectUrl()
    {
        return paymentRedirectUrl;
    }

    @Override
    public boolean isBankCardOrder()
    {
        // A negative id marks a bank-card order; the -1 placeholder from a null response matches
        // too.
        return mId != null && mId < 0;
    }

    @Override
    public List<IDish> getGoods()
    {
        // Returns a new list, dishes first and then combos, so callers can change it without
        // touching the order's own lists.
        List<IDish> goods = new ArrayList<>(getDishes());
        goods.addAll(getCombos());
        return goods;
    }

    @Override
    public List<IDishCombo> getCombos()
    {
        return mCombos;
    }

    @Override
    public boolean isValidForShowDiscount()
    {
        // True only when there is at least one payment or discount entry, the first is non-null,
        // and the status after the NOT_ACCEPTED override is not a refusal.
        if (mPaymentCallback != null && mPaymentCallback.size() != 0
                && mPaymentCallback.get(0) != null && !getOrderStatus().isOrderRefused()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isIgnoreDeferrerStatusOrderType()
    {
        // Parking pickup always ignores the deferrer status; table pickup does so only when the
        // defer interval is 0.
        return getOrderPickup() == OrderPickupType.TO_THE_PARKING
                || (getOrderPickup() == OrderPickupType.TO_THE_TABLE && getDeferTimeInterval() == 0);
    }

    @Override
    @Nullable
    public DateTime getRestaurantCloseDateTimeAllowedToPay()
    {
        return mRestaurantCloseDateTimeAllowedToPay;
    }

    @Override
    public void setRestaurantCloseDateTimeAllowedToPay(DateTime allowedToPay)
    {
        mRestaurantCloseDateTimeAllowedToPay = allowedToPay;
    }

    @Override
    public boolean isPaymentLogged()
    {
        return paymentIsLogged;
    }

    @Override
    public String getPinCode()
    {
        return getOrderPincode();
    }
}

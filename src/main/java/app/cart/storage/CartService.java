/*
 * Contract for the cart: it holds order items and the delivery, pickup, packing, payment,
 * promocode and timing choices, reports totals as IPrice values, and sends items to a price check
 * whose result arrives through a Single. It also inherits the members of ICartSerializable.
 */
package app.cart.storage;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import ru.welnonix.domain.model.CartServiceFeeBundle;
import ru.welnonix.domain.model.UserPromocode;
import ru.welnonix.domain.model.cartV2.OrderRequestBundle;
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto;
import ru.welnonix.domain.model.cartV2_payment.SberSbasiboState;
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption;
import ru.welnonix.domain.model.common.IPublicId;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.domain.model.order.DeliveryData;
import ru.welnonix.domain.model.order.OrderPackingType;
import ru.welnonix.domain.model.order.OrderPickupType;
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal;
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus;
import ru.welnonix.domain.model.order.cart.CartLimitRules;
import ru.welnonix.domain.model.order.cart.ICartItem;
import ru.welnonix.domain.model.order.cart.ICartSerializable;
import ru.welnonix.refactor.json.response.CheckPriceResponseJson;

public interface CartService extends ICartSerializable {

    /**
     * One of two checkPrice overloads: this one takes raw items plus segment, delivery flag and
     * address identifiers, while the other takes a promocode and a prebuilt OrderRequestBundle.
     */
    Single<CheckPriceResponseJson> checkPrice(
            List<ICartItem> oderItems,
            long segmentId,
            boolean isDeliver,
            String address,
            String currentAddressId,
            String houseId
    );

    Single<CheckPriceResponseJson> checkPrice(
            String promocode,
            OrderRequestBundle orderRequestBundle
    );

    void setCartSaveHours(int hours);

    /**
     * Takes the raw Map from a price check and returns a list of ICartItem; the Map is untyped, so
     * its key layout is fixed by the implementation.
     */
    List<ICartItem> setCartCheckPriceResult(Map checkPriceData);

    /**
     * Item edits address an entry by its LocalId plus a count and report the outcome as a
     * CartChangeResultStatus rather than a value.
     */
    CartChangeResultStatus decrementItem(
            LocalId itemLocalId,
            int count
    );

    CartChangeResultStatus incrementItem(
            LocalId itemLocalId,
            int count
    );

    /**
     * Counts are looked up by IPublicId, whereas the item edits above and the lookups below take a
     * LocalId.
     */
    int getCountOfGood(IPublicId id);

    void setTakeOutParkingData(TakeOutOption.Parking parking);

    CartLimitRules getCartLimitRules();

    Observable<PaymentMethodDto> observePaymentMethodDto();

    /**
     * Delivery has two separate IPrice values, the plain cost and the discounted one, each with
     * its own getter and setter.
     */
    IPrice getDeliveryCostWithDiscount();

    void setDeliveryCostWithDiscount(IPrice deliveryCostWithDiscount);

    IPrice getDeliveryCost();

    void setDeliveryCost(IPrice deliveryCost);

    boolean isPositionTrackingAllowed();

    void setPositionTrackingAllowed(boolean allowed);

    DeliveryData getDeliveryData();

    void setCartLimitRules(CartLimitRules cartLimitRules);

    void clearCartSavedData();

    boolean isCartEmpty();

    CartServiceFeeBundle getServiceFeeBundle();

    void setServiceFeeBundle(CartServiceFeeBundle bundle);



    List<ICartItem> getOrderItems();

    SberSbasiboState getSberSbasiboState();

    void setSberSbasiboState(SberSbasiboState state);

    void setPickupState(OrderPickupType state);

    OrderPickupType getPickupState();


    void setTakeOutOption(TakeOutOption option);

    TakeOutOption getTakeOutOption();

    TakeOutOption.Parking getTakeOutParkingData();

    IPrice getTotalSum();

    UserPromocode getPromocode();

    void setPromocode(UserPromocode promocode);

    /**
     * Timing is set by separate calls: setDeferredOrderState takes a DateTime, setCookNowState
     * takes nothing, and the chosen time is read back with getDeferredOrderTime.
     */
    boolean isDeferredOrderState();

    void setDeferredOrderState(DateTime deferredTime);

    void setCookNowState();

    boolean isCookNowState();

    int getOrderSize();

    void setDeliveryData(DeliveryData deliveryData);

    void setTakeOutTableNumber(String number);

    String getTakeOutTableNumber();

    CartChangeResultStatus clearCart();

    ICartItem getOrderItem(LocalId uuid);

    ICartItem getOrderItemForEdit(LocalId uuid);

    void setPaymentMethodDto(PaymentMethodDto paymentMethodDto);

    void notifyChangePaymentMethodDto();

    PaymentMethodDto getPaymentMethodDto();

    int getCompletedStepsCount();

    void setCompletedStepsCount(int stepsCount);

    void setDeliveryComment(String comment);

    OrderPackingType getPackingType();

    void setPackingType(OrderPackingType packingType);

    DateTime getDeferredOrderTime();

    String getDeliveryComment();

    /**
     * Adding and updating an item return a CartChangeContentLocal describing the change, while
     * clearCart returns a CartChangeResultStatus.
     */
    CartChangeContentLocal addOrderItem(ICartItem cartItem);

    CartChangeContentLocal updateOrderItem(ICartItem cartItem);

    boolean contains(IPublicId itemId);


    IPrice getTotalSumWithFees(boolean b);

}

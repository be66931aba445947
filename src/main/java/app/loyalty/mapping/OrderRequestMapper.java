/*
 * Builds OrderRequestJson and OrderDishJson payloads from cart items. Each cart item's root
 * commodity is wrapped in a group holding its parent group's public id and a LocalId whose nested
 * part is the parent's local id, then toOrderDish recursively emits that commodity and every
 * nested modifier with a positive count. toOrderRequest fills dishes, recommendations, promo code
 * and an optional single payment type; toOrderRequestWithPayment reuses it with validation on,
 * then adds payments, comment, pickup mode and fees.
 */
package app.loyalty.mapping;

import data.mapper.PaymentRequestMapper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.welnonix.data.network.model.order.JsonOrderPaymentRequest;
import ru.welnonix.data.network.model.order.JsonPromoCode;
import ru.welnonix.data.network.model.order.OrderDishJson;
import ru.welnonix.data.network.model.order.OrderRequestJson;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.domain.model.common.PublicId;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.domain.model.menu.group.Group;
import ru.welnonix.domain.model.menu.group.IGroup;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.domain.model.order.OrderPickupType;
import ru.welnonix.domain.model.order.cart.ICartItem;
import ru.welnonix.domain.model.payment.OrderPayment;
import ru.welnonix.util.CollectionUtils;

public abstract class OrderRequestMapper
{

    /**
     * The restaurant id is set only for pickup (delivery false). Cart items whose root commodity
     * has no positive count, or that are unavailable while isValidation is true, are left out of
     * both the dish and recommends lists.
     */
    public static OrderRequestJson toOrderRequest(long restaurantPublicId,
                                                  List<ICartItem> cartItems,
                                                  boolean delivery,
                                                  long addressId,
                                                  boolean isValidation,
                                                  String couponNumber,
                                                  String paymentId) {
        OrderRequestJson orderRequestJson = new OrderRequestJson();

        if(!delivery)
            orderRequestJson.setRestaurantId(restaurantPublicId);

        List<OrderDishJson> listDishes = new ArrayList<>();
        List<OrderDishJson> recommends = new ArrayList<>();

        for (ICartItem cartItem : cartItems) {
            ICommodity rootCommodity = cartItem.getRootCommodity();
            IGroup parentGroup = rootCommodity.getParentGroup();
            // setNestedLocalId below is called on the clone, not on the cart item's own LocalId.
            LocalId localId = cartItem.getLocalId().clone();
            IGroup group;
            // A commodity without a parent group gets a group built from the LocalId alone.
            if (parentGroup == null) {
                group = new Group(localId);
            } else {
                localId.setNestedLocalId(parentGroup.getLocalId());
                group = new Group(parentGroup.getPublicId(), localId, null, null, 0, 0,
                                  CommodityGroupType.UNKNOWN);
            }
            OrderDishJson orderDishJson = toOrderDish(group, cartItem.getRootCommodity(),
                                                      cartItem, isValidation);
            if (orderDishJson != null)
                listDishes.add(orderDishJson);

            // A recommended item is listed twice: the same OrderDishJson object goes into both
            // dishes and recommends.
            if (cartItem.isFromRecommends() && orderDishJson != null)
                recommends.add(orderDishJson);
        }

        orderRequestJson.setDelivery(delivery);
        orderRequestJson.setDishes(listDishes);
        orderRequestJson.setRecommends(recommends);
        orderRequestJson.setAddressId(addressId);

        // Only a non-empty coupon becomes a promo code, sent as a one-element list.
        if (couponNumber != null && !TextUtils.isEmpty(couponNumber)) {
            ArrayList<JsonPromoCode> promoCodes = new ArrayList<>();
            promoCodes.add(new JsonPromoCode(couponNumber));
            orderRequestJson.setPromoCode(promoCodes);
        }

        // A non-null paymentId becomes a single payment whose type is that id;
        // toOrderRequestWithPayment passes null here and sets payments itself.
        if(paymentId != null){
            JsonOrderPaymentRequest paymentRequest = new JsonOrderPaymentRequest();
            paymentRequest.setType(paymentId);
            orderRequestJson.setPayments(Collections.singletonList(paymentRequest));
        }

        return orderRequestJson;
    }

    /**
     * Returns null when the commodity's count is zero or less, or when validating an unavailable
     * cart item. Price and count are looked up in the cart item by the commodity's address, and
     * nested modifiers recurse with their own nested group as parent, so their hash is that
     * group's local id. Example: a root at count 1 holding a group with cheese at count 2 and
     * onion at count 0 yields one dish with a single nested dish, cheese at count 2.
     */
    private static OrderDishJson toOrderDish(IGroup parentGroup, ICommodity commodityForDish, ICartItem cartItem, boolean isValidation) {
        OrderDishJson orderDishJson = new OrderDishJson();

        orderDishJson.setId(commodityForDish.getPublicId().toLong());

        // groupId and hash are set only when a parent group is given.
        if (parentGroup != null) {
            orderDishJson.setGroupId(parentGroup.getPublicId().toLong());
            orderDishJson.setHash(parentGroup.getLocalId().toString());
        }

        IPrice price = cartItem.getCommodityPrice(commodityForDish.getAddress());
        int count = cartItem.getCommodityCount(commodityForDish.getAddress());

        if(count > 0){
            // Checked only after a positive count, so a zero-count commodity returns null whether
            // or not the item is available.
            if(isValidation && !cartItem.isAvailable())
                return null;

            // A missing price leaves the price unset while the count is still sent.
            if (price != null)
                orderDishJson.setPrice(price.getActualPriceAsLong());
            orderDishJson.setCount(count);

            final List<INestedGroup> nestedGroups = commodityForDish.getNestedGroups();
            final List<OrderDishJson> nestedJsons = new ArrayList<>();
            if (!CollectionUtils.isEmpty(nestedGroups)) {

                for (INestedGroup nestedGroup : nestedGroups) {
                    for (ICommodity nestedCommodity : nestedGroup.getCommodities()) {
                        final OrderDishJson nestedJson = toOrderDish(
                                nestedGroup, nestedCommodity, cartItem, isValidation);
                        if (nestedJson != null)
                            nestedJsons.add(nestedJson);
                    }
                }
            }
            // Every returned dish gets a nested list, empty when there are no nested groups or
            // none has a positive count.
            orderDishJson.setNestedDishes(nestedJsons);

            return orderDishJson;
        }
        return null;
    }

    /**
     * Same grouping as toOrderRequest, except a commodity without a parent group gets a group with
     * PublicId(0L), and availability is never checked because validation is off.
     */
    public static List<OrderDishJson> toDishes(List<ICartItem> cartItems) {
        List<OrderDishJson> result = new ArrayList<>();

        for (ICartItem cartItem : cartItems) {
            LocalId localId = cartItem.getLocalId().clone();
            ICommodity rootCommodity = cartItem.getRootCommodity();
            IGroup parentGroup = rootCommodity.getParentGroup();
            IGroup group;
            if (parentGroup == null) {
                group = new Group(new PublicId(0L), localId, null, null, 0, 0,
                                  CommodityGroupType.UNKNOWN);
            } else {
                localId.setNestedLocalId(parentGroup.getLocalId());
                group = new Group(parentGroup.getPublicId(), localId, null, null, 0, 0,
                                  CommodityGroupType.UNKNOWN);
            }
            OrderDishJson orderDishJson =
                    toOrderDish(group, cartItem.getRootCommodity(), cartItem, false);
            result.add(orderDishJson);
        }

        return result;
    }

    /**
     * Builds the base request with validation on, the promo code passed as coupon and no payment
     * type, then sets payments to those mapped from orderPayment.
     */
    public static OrderRequestJson toOrderRequestWithPayment(long restaurantPublicId,
                                                             List<ICartItem> cartItems,
                                                             OrderPayment orderPayment,
                                                             boolean isDelivery,
                                                             long addressId,
                                                             String comment,
                                                             long deferredTm,
                                                             OrderPickupType orderPickupType,
                                                             long deliveryFee,
                                                             int packingType,
                                                             Long preorderId,
                                                             Long serviceFee,
                                                             String promoCode,
                                                             Integer serviceFeeTotal)
    {
        OrderRequestJson orderRequestJson = toOrderRequest(
                restaurantPublicId, cartItems, isDelivery, addressId, true, promoCode, null);

        // The comment is sent for delivery and for pickup to the parking or to the table; other
        // pickup types drop it.
        if(isDelivery || orderPickupType == OrderPickupType.TO_THE_PARKING
                || orderPickupType == OrderPickupType.TO_THE_TABLE)
            orderRequestJson.setDeliveryComment(comment);

        List<JsonOrderPaymentRequest> payments = PaymentRequestMapper.INSTANCE.toRequests(orderPayment);

        orderRequestJson.setPayments(payments);

        orderRequestJson.setDeferTime(deferredTm);

        // Pickup mode is sent only for pickup, so orderPickupType must be non-null when isDelivery
        // is false.
        if(!isDelivery)
            orderRequestJson.setPickupMode(orderPickupType.getIntValue());

        // Fees, packing type and preorder id are copied unchanged, nulls included.
        orderRequestJson.setDeliveryFee(deliveryFee);
        orderRequestJson.setPackingType(packingType);
        orderRequestJson.preOrderId = preorderId;
        orderRequestJson.setServiceFee(serviceFee);
        orderRequestJson.setServiceFeeTotal(serviceFeeTotal);

        return orderRequestJson;
    }
}

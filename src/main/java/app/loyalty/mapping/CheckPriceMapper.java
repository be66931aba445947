/*
 * Converts check-price and modifier JSON into menu domain objects, and delivery JSON into
 * DeliveryData. toCheckPriceResults walks each returned dish and, through the recursive
 * toCheckPriceResult, builds a tree of CheckPriceFullResult whose nested entries carry their
 * parent's path. toModifierGroups turns modifier groups into NestedGroup objects filled with
 * Commodity entries, all sharing one parent path built from the commodity id. All methods are
 * static and share no state between calls besides the logist code field.
 */
package app.loyalty.mapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welnonix.data.network.model.modifier.JsonModifierDish;
import ru.welnonix.data.network.model.modifier.JsonModifierGroup;
import ru.welnonix.refactor.json.response.CheckPriceResponseJson;
import ru.welnonix.data.network.model.order.DeliveryJson;
import ru.welnonix.data.network.model.order.DeliveryOptionJson;
import ru.welnonix.data.network.model.order.OrderDishJson;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.common.IPublicId;
import ru.welnonix.domain.model.common.LocalId;
import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.refactor.tmp.Pair;
import ru.welnonix.domain.model.common.PublicId;
import ru.welnonix.domain.model.delivery.DeliveryServiceType;
import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.domain.model.menu.commodity.Commodity;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.domain.model.menu.group.Group;
import ru.welnonix.domain.model.menu.group.IGroup;
import ru.welnonix.domain.model.menu.group.INestedGroup;
import ru.welnonix.domain.model.menu.group.NestedGroup;
import ru.welnonix.domain.model.order.DeliveryData;
import ru.welnonix.domain.model.order.DeliveryOption;
import ru.welnonix.domain.model.order.check_price.CheckPriceElement;
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult;
import ru.welnonix.util.CollectionUtils;

import images.ImageNameFormatter;

public abstract class CheckPriceMapper
{
    /**
     * Logist code that toDeliveryData compares against to choose the restaurant delivery service
     * type; it is read only there.
     */
    private static int restaurantLogistId = 4;

    /**
     * Keys each top-level dish's result by the root copy id of the LocalId parsed from its hash,
     * so a later dish with the same root copy id replaces the earlier entry. A null response gives
     * an empty map.
     */
    public static Map<LocalId, CheckPriceFullResult> toCheckPriceResults(CheckPriceResponseJson checkPriceResponseJson) {
        Map<LocalId, CheckPriceFullResult> results = new HashMap<>();
        if (checkPriceResponseJson != null) {
            final List<OrderDishJson> dishes = checkPriceResponseJson.getDishes();
            for (OrderDishJson orderDishJson : dishes) {
                final LocalId localId = new LocalId(orderDishJson.getHash());
                // The parent group carries only the dish's group public id and the nested part of
                // its local id; names are null, both limits zero and the type UNKNOWN.
                final Group parentGroup = new Group(new PublicId(orderDishJson.getGroupId()),
                                                    localId.getNestedLocalId(), null, null, 0, 0,
                                                    CommodityGroupType.UNKNOWN);
                // Top-level dishes start with a null parent path.
                final CheckPriceFullResult checkPriceResult = toCheckPriceResult(parentGroup, orderDishJson, null);
                results.put(localId.getRootCopyId(), checkPriceResult);
            }
        }
        return results;
    }

    /**
     * Recursive: builds the element from the dish's four prices, its result and max count, then
     * adds one child result per nested dish, passing this result's getPath() so each child knows
     * its ancestors. The tree is as deep as the nesting in the JSON.
     */
    private static CheckPriceFullResult toCheckPriceResult(IGroup parentGroup,
                                                         OrderDishJson orderDishJson,
                                                         List<Pair<IGroup, IPublicId>> parentPath) {
        CheckPriceElement checkPriceResult = new CheckPriceElement(new GeneralPrice(orderDishJson.getPrice()),
                                                                   new GeneralPrice(orderDishJson.getPriceWithDiscount()),
                                                                   new GeneralPrice(orderDishJson.getTotalPrice()),
                                                                   new GeneralPrice(orderDishJson.getTotalPriceWithDiscount()),
                                                                   orderDishJson.getResult(),
                                                                   orderDishJson.getMaxCount());
        CheckPriceFullResult fullResult = new CheckPriceFullResult(parentGroup, new PublicId(orderDishJson.getId()),
                                                                   checkPriceResult, parentPath);
        for (OrderDishJson nestedDish : orderDishJson.getNestedDishes()) {
            // Unlike the top level, a nested dish's group takes a LocalId built from the whole
            // nested hash, not from its nested part.
            final IGroup nestedGroup = new Group(new PublicId(nestedDish.getGroupId()),
                                                 new LocalId(nestedDish.getHash()), null, null, 0,
                                                 0, CommodityGroupType.UNKNOWN);
            final CheckPriceFullResult nestedResult = toCheckPriceResult(nestedGroup, nestedDish,
                                                                         fullResult.getPath());
            fullResult.getNestedResults().add(nestedResult);
        }

        return fullResult;
    }

    /**
     * Builds one NestedGroup per JSON modifier group, in input order; a null or empty list yields
     * an empty list. Example: groups with three dishes and with a null dish list give two
     * NestedGroups, the first holding three commodities and the second none, with local ids from
     * the generator's first and second next() calls.
     */
    public static List<INestedGroup> toModifierGroups(List<JsonModifierGroup> jsonModifierGroups, IId commodityPublicId) {
        List<INestedGroup> groups = new ArrayList<>();
        // Only a LongId supplies a numeric id for the parent path; any other IId falls back to a
        // PublicId from the no-argument constructor.
        final PublicId commodityParentPublicId = commodityPublicId instanceof LongId
                                           ? new PublicId(((LongId) commodityPublicId).getId()) : new PublicId();
        // The generator is created per call, so local id numbering restarts with each call.
        LocalId.SequentialIdGenerator idGenerator = new LocalId.SequentialIdGenerator();
        if (!CollectionUtils.isEmpty(jsonModifierGroups)) {
            // One path shared by every commodity in every group: a single pair of the default
            // group and the commodity's public id.
            final List<Pair<IGroup, IPublicId>> commodityParentPath = Arrays.asList(Pair.create(Group.Companion.getDEFAULT(), commodityParentPublicId));
            for (JsonModifierGroup jsonModifierGroup : jsonModifierGroups) {
                final NestedGroup nestedGroup = toNestedGroup(jsonModifierGroup, idGenerator.next());
                if(jsonModifierGroup.getDishes() != null)
                    for (JsonModifierDish jsonModifierDish : jsonModifierGroup.getDishes()) {
                        Commodity commodity = toCommodity(nestedGroup, jsonModifierDish, commodityParentPath);
                        nestedGroup.addCommodity(commodity);
                    }
                groups.add(nestedGroup);
            }
        }

        return groups;
    }

    /**
     * Always returns a new DeliveryData, left empty when the JSON is null; each field is copied
     * only when its JSON value is non-null, so absent fields keep whatever DeliveryData holds by
     * default.
     */
    public static DeliveryData toDeliveryData(DeliveryJson deliveryJson){
        final DeliveryData deliveryData = new DeliveryData();

        if(deliveryJson != null) {
            if(deliveryJson.getAmount() != null)
                deliveryData.setAmount(deliveryJson.getAmount());
            if(deliveryJson.getAmountWithDiscount() != null)
                deliveryData.setAmountWithDiscount(deliveryJson.getAmountWithDiscount());
            if(deliveryJson.getAmountForNextGrade() != null)
                deliveryData.setAmountForNextGrade(deliveryJson.getAmountForNextGrade());
            if(deliveryJson.getMinTime() != null)
                deliveryData.setMinTime(deliveryJson.getMinTime());
            if(deliveryJson.getMaxTime() != null)
                deliveryData.setMaxTime(deliveryJson.getMaxTime());
            if(deliveryJson.minOrderPrice != null)
                deliveryData.setMinOrderPrice(deliveryJson.minOrderPrice);

            // A null logist maps to DEFAULT, a logist equal to restaurantLogistId (4) to the
            // restaurant service type, and any other value, for example 7, to the remaining
            // service type.
            if(deliveryJson.getLogist() == null)
                deliveryData.setDeliveryLogistType(DeliveryServiceType.DEFAULT);
            else if(deliveryJson.getLogist() != null && (deliveryJson.getLogist() == restaurantLogistId))
                deliveryData.setDeliveryLogistType(DeliveryServiceType.BK_RESTAURANT);
            else
                deliveryData.setDeliveryLogistType(DeliveryServiceType.YANDEX_EDA);

            // Options are set only when the JSON lists them; each option becomes three
            // GeneralPrice values: minimal order price, value and value with discount.
            if(deliveryJson.getOptions() != null){
                List<DeliveryOption> options = new ArrayList<>();

                for(DeliveryOptionJson option : deliveryJson.getOptions()){
                    options.add(new DeliveryOption(new GeneralPrice(option.getMinimalOrderPrice()),
                                                   new GeneralPrice(option.getValue()),
                                                   new GeneralPrice(option.getValueWithDiscount())));
                }
                deliveryData.setOptions(options);
            }
        }

        return deliveryData;
    }

    private static CommodityGroupType toGroupType(int type) {
        return CommodityGroupType.getType(type);
    }

    /**
     * Builds a modifier commodity; a missing image is formatted as an empty name instead of being
     * read through a null, and three constructor arguments are passed as null.
     */
    private static Commodity toCommodity(IGroup parentGroup, JsonModifierDish jsonModifierDish, List<Pair<IGroup, IPublicId>> parentPath) {
        return new Commodity(parentGroup, new PublicId(jsonModifierDish.getId()),
                             new GeneralPrice(jsonModifierDish.getPrice()),
                             jsonModifierDish.getName(),
                             ImageNameFormatter.Companion
                                                        .format(jsonModifierDish.getImage() == null ? "" :
                                                                        jsonModifierDish.getImage().getName()),
                             jsonModifierDish.getMaxCount(),
                             null, null, null, parentPath);
    }

    /**
     * The description is always the empty string; min and max limits come straight from the JSON,
     * and the integer type is mapped through CommodityGroupType.getType.
     */
    private static NestedGroup toNestedGroup(JsonModifierGroup jsonModifierGroup, LocalId localId) {
        return new NestedGroup(new PublicId(jsonModifierGroup.getId()),
                               localId, jsonModifierGroup.getName(), "",
                               jsonModifierGroup.getMinLimit(), jsonModifierGroup.getMaxLimit(),
                               toGroupType(jsonModifierGroup.getType()));
    }
}

/*
 * Group of modifiers built from a JSON group. It creates one cart group from the server id and a
 * local id, and wraps each JSON dish in a Modifier that shares that cart group. The group type
 * comes from mapping the server code to CommodityGroupType and then back to the ModifierType enum.
 * That type is then stamped on every modifier, and child modifiers of limited OTHER groups get
 * this group as their parent. ModifierType maps between its int codes, the legacy types and the
 * cart group types.
 */
package ru.welnonix.model.api.api_impl.modifier;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.api.api_impl.LongId;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierDish;
import ru.welnonix.model.api.api_impl.json_model.modifier.JsonModifierGroup;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.modifier.IModifier;
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup;
import ru.welnonix.refactor.tmp.DefaultLocalId;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.PublicIdImpl;
import ru.welnonix.refactor.tmp.group.BasketGroup;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.refactor.tmp.group.IGroup;
import ru.welnonix.util.CollectionUtils;

public class ModifierGroup implements IModifierGroup {

    private IId mId;
    private String mName;
    private IId mDefaultDishId;
    private List<IModifier> mModifierDishes;
    private ModifierType mType;
    /**
     * The constructor never sets this; it is assigned only through setSelectedItem.
     */
    private IModifier mSelectedItem;
    private int mMinLimit;
    private int mMaxLimit;
    private boolean mIsChangePrice;
    /**
     * Shared by reference with every Modifier created in the constructor.
     */
    private IGroup newBasketGroup;

    public enum ModifierType {
        /**
         * The numbers are the codes getByType matches against.
         */
        OPTIONAL_GROUP(0), OPTIONAL(1), MANDATORY(2), OTHER(3), TWO_LIMITED(4);

        private final int type;

        ModifierType(int type) {
            this.type = type;
        }

        /**
         * Linear search in declaration order, e.g. 2 gives MANDATORY while 7 or null gives null.
         */
        public static ModifierType getByType(Integer value) {
            ModifierType result = null;

            if (value != null) {
                for (ModifierType modifierType : ModifierType.values()) {
                    // Compares the unboxed int value, not the Integer object's identity.
                    if (modifierType.type == value) {
                        result = modifierType;
                        break;
                    }
                }
            }

            return result;
        }

        public int getType() {
            return type;
        }

        /**
         * The cart group type of a modifier group type, the reverse of
         * CommodityGroupType.toOldModifierType; null gives UNKNOWN.
         */
        public static CommodityGroupType toNewModifierType(ModifierType type) {
            if (type == null) {
                return CommodityGroupType.UNKNOWN;
            }
            // E.g. MANDATORY gives RADIO, and both OPTIONAL and TWO_LIMITED give CHECKBOX; default
            // catches OTHER and gives EXTRA.
            switch (type) {
                case MANDATORY:
                    return CommodityGroupType.RADIO;
                case OPTIONAL:
                case TWO_LIMITED:
                    return CommodityGroupType.CHECKBOX;
                case OPTIONAL_GROUP:
                    return CommodityGroupType.MANDATORY_PAID;
                default:
                    return CommodityGroupType.EXTRA;
            }
        }
    }

    public ModifierGroup(JsonModifierGroup jsonModifierGroup, ILocalId localId) {
        // A null localId is replaced with a fresh DefaultLocalId; the public id and mId both wrap
        // the same JSON group id.
        newBasketGroup = new BasketGroup(new PublicIdImpl(jsonModifierGroup.getId()), localId != null ? localId : new DefaultLocalId());
        mId = new LongId(jsonModifierGroup.getId());
        mName = jsonModifierGroup.getName();
        mDefaultDishId = new LongId(jsonModifierGroup.getDefaultDishId());
        mMaxLimit = jsonModifierGroup.getMaxLimit();
        mMinLimit = jsonModifierGroup.getMinLimit();
        mIsChangePrice = jsonModifierGroup.isChangePrice();
        mModifierDishes = new ArrayList<>();

        // Dishes are kept in JSON order; each Modifier first takes a type from its own dish code,
        // which the loops below overwrite.
        for (JsonModifierDish jsonModifierDish : jsonModifierGroup.getDishes()) {
            Modifier modifier = new Modifier(jsonModifierDish, newBasketGroup);
            mModifierDishes.add(modifier);
        }

        // Takes the type through CommodityGroupType rather than getByType, so the server code is
        // read as a CommodityGroupType code.
        ModifierType groupType = calculateType(jsonModifierGroup.getType());
        mType = groupType;

        for (IModifier modifier : mModifierDishes) {
            // Only OTHER groups with a positive max limit mark their dishes as children, e.g. an
            // OTHER group with maxLimit 0 leaves every parent id null.
            if (mType == ModifierType.OTHER && getMaxLimit() > 0) {
                modifier.setParentId(mId);
            }
            modifier.setModifierGroupType(groupType);
        }

        if (!CollectionUtils.isEmpty(mModifierDishes)) {
            for (IModifier modifier : mModifierDishes) {
                modifier.setModifierGroupType(getType());
            }
        }
    }

    private ModifierType calculateType(int serverModifierTypeId) {
        CommodityGroupType type = CommodityGroupType.Companion.getType(serverModifierTypeId);
        return type.toOldModifierType();
    }

    @Override
    public IId getDefaultDishId() {
        return mDefaultDishId;
    }

    @Override
    public List<IModifier> getDishes() {
        return mModifierDishes;
    }

    @Override
    public IId getId() {
        return mId;
    }

    @Override
    public int getMaxLimit() {
        return mMaxLimit;
    }

    @Override
    public int getMinLimit() {
        return mMinLimit;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public IModifier getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    public ModifierType getType() {
        return mType;
    }

    @Override
    public boolean isChangePrice() {
        return mIsChangePrice;
    }

    @Override
    public void setDefaultDishId(IId id) {
        mDefaultDishId = id;
    }

    @Override
    public void setDishes(List<IModifier> modifierDishes) {
        // Swaps the list without stamping group type or parent id on the new modifiers, unlike the
        // constructor.
        mModifierDishes = modifierDishes;
    }

    @Override
    public void setId(IId id) {
        mId = id;
    }

    @Override
    public void setIsChangePrice(boolean isChangePrice) {
        mIsChangePrice = isChangePrice;
    }

    @Override
    public void setMaxLimit(int maxLimit) {
        mMaxLimit = maxLimit;
    }

    @Override
    public void setMinLimit(int minLimit) {
        mMinLimit = minLimit;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setSelectedItem(IModifier selectedItem) {
        mSelectedItem = selectedItem;
    }
}

/*
 * Models a combo dish that owns a list of child dishes and works out a total price from its own
 * base price plus every child's price times its count. An instance is filled either from a JSON
 * order combo by the constructor or from another combo by initCloneForOrder. Two ids are kept:
 * mId, returned by getId, and the superclass id, returned by getGoodId, which setId updates only
 * for a LongId. A separate basket count is tracked, and decrementing it never takes it below zero.
 */
package ru.welnonix.model.api.api_impl;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.api.api_impl.json_model.JsonMyOrderCombo;
import ru.welnonix.model.api.api_impl.json_model.JsonMyOrderComboItem;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCombo;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IMyOrderDishCombo;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.PublicIdImpl;
import ru.welnonix.refactor.tmp.group.CommodityGroup;
import ru.welnonix.util.CollectionUtils;

public class GeneralDishCombo extends GeneralDish implements IDishCombo {
    private static final String TAG = GeneralDishCombo.class.getSimpleName();

    /**
     * Child dishes of the combo; getPrice sums over them and getDishList hands out this same list
     * object.
     */
    private List<IDish> goods = new ArrayList<>();

    private Integer mHelpId;
    private int mCountInBasket;
    private boolean mIsCoupon;
    private String mCode;

    private IId mId;

    private JsonMyOrderCombo mComboJson = null;

    private List<CommodityGroup> nestedCommodityGroups;

    private IPublicId parentDishId;

    /**
     * setGoods appends to goods, which starts as an empty list here, so the children come only
     * from this JSON.
     */
    public GeneralDishCombo(JsonMyOrderCombo combo) {
        super(combo);

        setId(new LongId(combo.getId()));

        setImageUrl(combo.getImageMiddle());
        setCount(combo.getCount());
        setName(combo.getName());
        setPrice(new GeneralPrice(combo.getPrice()));
        setGoods(combo.getGoods());
        setCode(combo.getCode());
        parentDishId = new PublicIdImpl(combo.getParentDishId());
    }

    /**
     * Adds each child's actual price times its count into the given price, which is changed in
     * place. The first child whose total price is unavailable ends the loop and returns a new zero
     * price, discarding the sum so far. Example: a child at 150 with count 2 adds 300.
     */
    private IPrice addChildPrices(IPrice price) {
        for (IDish item : goods) {
            IPrice itemPrice = item.getTotalPrice();
            if (itemPrice.isAvailable()) {
                price.addPrice(new GeneralPrice(itemPrice.getActualPriceAsLong() * item.getCount()));
            } else {
                return new GeneralPrice(0L);
            }
        }

        return price;
    }

    public GeneralDishCombo() {
        super();
    }

    @Override
    public void addCountInBasket(int i) {
        mCountInBasket += i;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public Integer getHelpId() {
        return mHelpId;
    }

    @Override
    public IId getId() {
        return mId;
    }

    /**
     * For an instance that is also an IMyOrderDishCombo this is the superclass id; otherwise it is
     * the id of the superclass's combo-in-good object.
     */
    @Override
    public IId getComboId() {
        if (this instanceof IMyOrderDishCombo) {
            return getGoodId();
        } else {
            return super.getComboInGood().getId();
        }
    }

    @Override
    public IId getGoodId() {
        return super.getId();
    }

    @Override
    public IPrice getComboBasePrice() {
        return super.getPrice();
    }

    @Override
    public List<IDish> getDishList() {
        return goods;
    }

    @Override
    public int getCountInBasket() {
        return mCountInBasket;
    }

    @Override
    public List<CommodityGroup> getNestedCommodityGroups() {
        return nestedCommodityGroups;
    }

    @Override
    public IPublicId getParentDishId() {
        return parentDishId;
    }

    /**
     * Depends only on the base price, not on whether the children's prices are available.
     */
    @Override
    public Boolean isAvailable() {
        return this.getComboBasePrice().isAvailable();
    }

    @Override
    public boolean isCoupon() {
        return mIsCoupon;
    }

    @Override
    public void minusCountInBasket(int i) {
        mCountInBasket -= i;
        // Clamps at zero: a count of 2 minus 5 gives 0.
        if (mCountInBasket < 0) {
            mCountInBasket = 0;
        }
    }

    @Override
    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public void setCountInBasket(int countInBasket) {
        mCountInBasket = countInBasket;
    }

    @Override
    public void setGoods(List<JsonMyOrderComboItem> jsonMyOrderComboItemList) {
        // Null or empty input replaces goods with a new empty list; otherwise each item is wrapped
        // in a GeneralDish and appended to the current list.
        if (CollectionUtils.isEmpty(jsonMyOrderComboItemList)) {
            goods = new ArrayList<>();
            return;
        }
        for (JsonMyOrderComboItem jsonMyOrderComboItem : jsonMyOrderComboItemList) {
            goods.add(new GeneralDish(jsonMyOrderComboItem));
        }
    }

    @Override
    public void setHelpId(Integer helpId) {
        mHelpId = helpId;
    }

    @Override
    public void setId(IId id) {
        // Only a LongId is passed to the superclass, while mId takes any id, so getId and
        // getGoodId can differ.
        if (id instanceof LongId) {
            super.setId(id);
        }
        mId = id;
    }

    @Override
    public void setIsCoupon(boolean isCoupon) {
        mIsCoupon = isCoupon;
    }

    @Override
    public void setNestedCommodityGroups(List<CommodityGroup> nestedCommodityGroups) {
        this.nestedCommodityGroups = nestedCommodityGroups;
    }

    /**
     * Base price (when it has a value) plus the children. Example: base 500 and one child at 100
     * with count 2 give 700; any unavailable child gives 0.
     */
    @Override
    public IPrice getPrice() {
        IPrice resultPrice = new GeneralPrice();

        IPrice comboPrice = super.getPrice();
        if (comboPrice != null && comboPrice.getValue() != null) {
            resultPrice.addPrice(comboPrice);
        }

        resultPrice = addChildPrices(resultPrice);

        return resultPrice;
    }

    @Override
    public IDishCombo initCloneForOrder(IDishCombo combo, boolean withCount) {
        // withCount picks the source's combo id for mId, otherwise its plain id.
        if (withCount) {
            this.setId(combo.getComboId());
        } else {
            this.setId(combo.getId());
        }

        // The superclass id is then set from the source's good id in both cases.
        super.setId(combo.getGoodId());
        this.setImageUrl(combo.getImageUrl());
        if (withCount) {
            this.setCount(combo.getCountInBasket());
        } else {
            this.setCount(combo.getCount());
        }
        this.setCountInBasket(combo.getCountInBasket());
        this.setName(combo.getName());
        // The source's base price is copied rather than its derived total, so getPrice adds the
        // children only once.
        this.setPrice(combo.getComboBasePrice());
        this.setCode(combo.getCode());
        if (combo.getComboInGood() != null) {
            setComboInGood(combo.getComboInGood());
        }
        this.setIsCoupon(combo.isCoupon());

        // A new list holds the same child objects as the source, so adding or removing children
        // later does not change the source's list.
        goods = new ArrayList<>();
        goods.addAll(combo.getDishList());

        return this;
    }

    @Override
    public String toString() {
        return "GeneralGoodCombo{" + "id " + mId + ", " + super.toString() + "\n}";
    }
}

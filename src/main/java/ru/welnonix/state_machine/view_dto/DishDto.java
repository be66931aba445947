package ru.welnonix.state_machine.view_dto;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.model.api.api_interface.modifier.IModifier;

/**
 * One dish or one extra ingredient as the coupon constructor screens show it: the lists, the
 * upsale counters, the ribbon of other goods and the big dish card. Ingredients also carry the
 * modifier group they belong to and that group's limit.
 */
public class DishDto {

    private static final int NO_AVAILABLE_QUANTITY = -1;

    private final IId id;
    private final String title;
    private final String imageUrl;
    private final String code;
    private final long price;
    private final int maxQuantity;
    private final IId groupId;
    private final int groupLimit;
    private int count;
    private int availableQuantity = NO_AVAILABLE_QUANTITY;

    private DishDto(IId id, String title, String imageUrl, String code, long price, int count, int maxQuantity, IId groupId, int groupLimit) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.code = code;
        this.price = price;
        this.count = count;
        this.maxQuantity = maxQuantity;
        this.groupId = groupId;
        this.groupLimit = groupLimit;
    }

    public DishDto(IDish good, int quantity) {
        this(good.getId(), good.getName(), good.getImageUrl(ImageSizeType.MEDIUM_SIZE), good.getCode(),
                priceOf(good.getPrice()), quantity, good.getMaxCount(), null, 0);
    }

    public DishDto(IDish good) {
        this(good, 0);
    }

    public DishDto(IModifier modifier, int count, IId groupId, int groupLimit) {
        this(modifier.getId(), modifier.getName(), modifier.getImageUrl(ImageSizeType.MEDIUM_SIZE), null,
                priceOf(modifier.getPrice()), count, modifier.getMaxCount(), groupId, groupLimit);
    }

    private static long priceOf(IPrice price) {
        return price == null ? 0L : price.getActualPriceAsLong();
    }

    /**
     * A placeholder cell that the adapters add around the real items.
     */
    public static DishDto empty() {
        return new DishDto(null, "", "", null, 0L, 0, 0, null, 0);
    }

    public static List<DishDto> fromDishList(List<IDish> goods) {
        List<DishDto> result = new ArrayList<>();
        for (IDish good : goods) {
            result.add(new DishDto(good));
        }
        return result;
    }

    public IId getId() {
        return id;
    }

    public IId id() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String title() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public String getImage() {
        return imageUrl;
    }

    public String getCode() {
        return code != null ? code : "";
    }

    /**
     * The label a list reports with a click: the dish code the cart event is sent with.
     */
    public String label() {
        return getCode();
    }

    public long getPrice() {
        return price;
    }

    public long price() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getQuantity() {
        return count;
    }

    public int getCurrentCount() {
        return count;
    }

    public int currentCount() {
        return count;
    }

    public void incrementCount() {
        count++;
    }

    public void decrementCount() {
        count--;
    }

    public void resetCount() {
        count = 0;
    }

    /**
     * The dish's own limit; 0 means it has none.
     */
    public int getMaxQuantity() {
        return maxQuantity;
    }

    /**
     * How many units may be chosen now, once the group's free room is taken into account.
     */
    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    /**
     * The limit the counters show: the available quantity when the presenter set one, otherwise
     * the dish's own limit.
     */
    public int getMaxCount() {
        return availableQuantity != NO_AVAILABLE_QUANTITY ? availableQuantity : maxQuantity;
    }

    public int maxCount() {
        return getMaxCount();
    }

    public IId groupId() {
        return groupId;
    }

    public int groupLimit() {
        return groupLimit;
    }

    public boolean isEmpty() {
        return id == null;
    }
}

/*
 * Represents a combo shown inside a dish, with its id, name, type and an image URL for each image
 * size. It can be built from direct values or from JsonComboInDish, and both paths fill the size
 * map at construction for lookup by getImageUrl(ImageSizeType).
 */
package ru.welnonix.model.api.api_impl;

import java.util.HashMap;
import java.util.Map;

import ru.welnonix.model.api.api_impl.json_model.JsonComboInDish;
import ru.welnonix.model.api.api_interface.IComboInDish;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.ImageSizeType;

public class GeneralComboInDish implements IComboInDish {

    private IId mId;
    private String mImageUrl;
    private String mName;
    private Long mType;
    private Map<ImageSizeType, String> mImageSizeUrl = new HashMap<>();

    /**
     * With only one URL given, all four sizes map to it.
     */
    public GeneralComboInDish(IId id, String imageUrl, String name, Long type) {
        mId = id;
        mImageUrl = imageUrl;
        mName = name;
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, imageUrl);
        mType = type;
    }

    /**
     * FULL_SIZE and getImageUrl() both use the main image field; the other sizes take their own
     * JSON fields, which may be null.
     */
    public GeneralComboInDish(JsonComboInDish combo) {
        mImageUrl = combo.getImage();
        mId = new LongId(combo.getId());
        mName = combo.getName();
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, mImageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, combo.getImageLarge());
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, combo.getImageMiddle());
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, combo.getImageSmall());
        mType = combo.getType();
    }

    @Override
    public IId getId() {
        return mId;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Long getType() {
        return mType;
    }

    /**
     * Returns null for any size type that was not put into the map.
     */
    @Override
    public String getImageUrl(ImageSizeType sizeType) {
        return mImageSizeUrl.get(sizeType);
    }
}

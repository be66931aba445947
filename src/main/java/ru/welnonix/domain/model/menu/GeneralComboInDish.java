/*
 * Holds a combo item's id, name, type and image URLs by size, deprecated in favour of other
 * IComboInDish types. Built from explicit values, one URL serves every size. Built from a
 * JsonComboInDish, each size gets its own URL and full size reuses the main image.
 */
package ru.welnonix.domain.model.menu;

import java.util.HashMap;
import java.util.Map;

import ru.welnonix.data.network.model.menu.JsonComboInDish;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.ImageSizeType;
import ru.welnonix.model.api.api_impl.LongId;

@Deprecated
public class GeneralComboInDish implements IComboInDish {

    private IId mId;
    private String mName;
    private String mImageUrl;
    /**
     * Filled for all four sizes by either constructor and read by getImageUrl(ImageSizeType).
     */
    private Map<ImageSizeType, String> mImageSizeUrl = new HashMap<>();
    private Long mType;

    public GeneralComboInDish(IId id, String imageUrl, String name, Long type) {
        mId = id;
        mImageUrl = imageUrl;
        mName = name;
        // The single URL is reused for each of the four sizes.
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, imageUrl);
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, imageUrl);
        mType = type;
    }

    public GeneralComboInDish(JsonComboInDish dish) {
        this.mImageUrl = dish.getImage();
        // The JSON id is wrapped in a LongId to satisfy IId.
        this.mId = new LongId(dish.getId());
        this.mName = dish.getName();
        // FULL_SIZE uses the main image, while the other sizes come from their own JSON fields.
        mImageSizeUrl.put(ImageSizeType.FULL_SIZE, mImageUrl);
        mImageSizeUrl.put(ImageSizeType.LARGE_SIZE, dish.getImageLarge());
        mImageSizeUrl.put(ImageSizeType.MEDIUM_SIZE, dish.getImageMiddle());
        mImageSizeUrl.put(ImageSizeType.SMALL_SIZE, dish.getImageSmall());
        mType = dish.getType();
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

    @Override
    public String getImageUrl(ImageSizeType imageSizeType) {
        return mImageSizeUrl.get(imageSizeType);
    }
}

package ru.welnonix.common.ui.compose.theme.component.button.regular;

/**
 * Holds one shared instance per size; every getter returns the same object each call.
 */
public final class RegularButtonSizes {
    public static final RegularButtonSizes INSTANCE = new RegularButtonSizes();

    /**
     * Mask 511 (binary 111111111) has one bit per null argument, so all nine take their defaults;
     * medium and small do the same.
     */
    private static final UiKitRegularButtonSizeBig bigSize = new UiKitRegularButtonSizeBig(null, null, null, null, null, null, null, null, null,511, null);

    private static final UiKitRegularButtonSizeMedium mediumSize = new UiKitRegularButtonSizeMedium(null, null, null, null, null, null, null, null, null,511, null);

    private static final UiKitRegularButtonSizeSmall smallSize = new UiKitRegularButtonSizeSmall(null, null, null, null, null, null, null, null, null,511, null);

    private RegularButtonSizes() {
    }

    public final UiKitRegularButtonSizeBig getBigSize() {
        return bigSize;
    }

    public final UiKitRegularButtonSizeMedium getMediumSize() {
        return mediumSize;
    }


    public final UiKitRegularButtonSizeSmall getSmallSize() {
        return smallSize;
    }
}

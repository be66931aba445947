package ru.welnonix.common.ui.compose.theme.component.control;

public final class CloseControlSizes {
    public static final CloseControlSizes INSTANCE = new CloseControlSizes();

    /**
     * Mask 1 leaves the single null argument to its default; the small size does the same.
     */
    private static final UiKitCloseControlSizeBig bigSize = new UiKitCloseControlSizeBig(null, 1, null);

    private static final UiKitCloseControlSizeSmall smallSize = new UiKitCloseControlSizeSmall(null, 1, null);

    private CloseControlSizes() {
    }

    public final UiKitCloseControlSizeBig getBigSize() {
        return bigSize;
    }

    public final UiKitCloseControlSizeSmall getSmallSize() {
        return smallSize;
    }
}

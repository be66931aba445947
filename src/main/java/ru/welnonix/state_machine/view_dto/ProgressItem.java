package ru.welnonix.state_machine.view_dto;

import ru.welnonix.state_machine.ICouponConstructorGroup;

/**
 * One cell of the coupon constructor's progress ladder.
 *
 * Types (the same number is the cell's status): 0 preselected (a finished group, shown with the
 * chosen dish), 1 current, 2 ordinary, 3 upsale, 4 and 5 the "plus" cell that stands for the
 * hidden groups (4 when it is current, 5 otherwise), anything else an empty spacer cell.
 * Line types: 0 visible, 1 semi-transparent, 2 invisible.
 */
public class ProgressItem {

    public static final int TYPE_PRESELECTED = 0;
    public static final int TYPE_CURRENT = 1;
    public static final int TYPE_ORDINARY = 2;
    public static final int TYPE_UPSALE = 3;
    public static final int TYPE_EXTRA_CURRENT = 4;
    public static final int TYPE_EXTRA = 5;
    public static final int TYPE_EMPTY = -1;

    private int type;
    private boolean enabled;
    private String imageUrl;
    private String title;
    private long groupId;
    private int leftLineType = 2;
    private int rightLineType = 2;

    private ProgressItem(int type, boolean enabled, String imageUrl, String title, long groupId) {
        this.type = type;
        this.enabled = enabled;
        this.imageUrl = imageUrl;
        this.title = title;
        this.groupId = groupId;
    }

    /**
     * A finished group is preselected and shows the dish chosen in it; the others are ordinary
     * cells, dimmed until the user reaches them.
     */
    public ProgressItem(ICouponConstructorGroup group, boolean isSelected) {
        this(isSelected ? TYPE_PRESELECTED : TYPE_ORDINARY, isSelected, group.getImageUrl(), group.getChooseName(), group.getId());
    }

    public static ProgressItem createPlusItem() {
        return new ProgressItem(TYPE_EXTRA, false, "", "", -1L);
    }

    public static ProgressItem empty() {
        return new ProgressItem(TYPE_EMPTY, false, "", "", -1L);
    }

    /**
     * Marks the cell as the current step. The plus cell stays a plus cell and becomes active.
     */
    public void setSelected(boolean selected) {
        if (!selected) {
            return;
        }
        enabled = true;
        type = (type == TYPE_EXTRA || type == TYPE_EXTRA_CURRENT) ? TYPE_EXTRA_CURRENT : TYPE_CURRENT;
    }

    public void setState(int state) {
        this.type = state;
        if (state == TYPE_CURRENT || state == TYPE_PRESELECTED || state == TYPE_EXTRA_CURRENT) {
            enabled = true;
        }
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setName(String name) {
        this.title = name;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getLeftLineType() {
        return leftLineType;
    }

    public void setLeftLineType(int leftLineType) {
        this.leftLineType = leftLineType;
    }

    public int getRightLineType() {
        return rightLineType;
    }

    public void setRightLineType(int rightLineType) {
        this.rightLineType = rightLineType;
    }

    /**
     * Two cells are the same item when they stand for the same group in the same role.
     */
    public boolean isSameItem(ProgressItem other) {
        return groupId == other.groupId && type == other.type;
    }

    public boolean hasSameContent(ProgressItem other) {
        return isSameItem(other)
                && enabled == other.enabled
                && leftLineType == other.leftLineType
                && rightLineType == other.rightLineType
                && (imageUrl == null ? other.imageUrl == null : imageUrl.equals(other.imageUrl))
                && getTitle().equals(other.getTitle());
    }
}

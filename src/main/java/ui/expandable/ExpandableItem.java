package ui.expandable;

/**
 * A list item that can be expanded to show its nested items and collapsed again.
 */
public interface ExpandableItem {

    boolean isExpanded();

    void setExpanded(boolean isExpanded);

    /**
     * Switches the item between expanded and collapsed.
     */
    default void refresh() {
        setExpanded(!isExpanded());
    }
}

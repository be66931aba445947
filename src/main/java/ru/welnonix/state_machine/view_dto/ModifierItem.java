package ru.welnonix.state_machine.view_dto;

import ru.welnonix.domain.model.common.IId;

/**
 * One switchable, radio or optional modifier of the dish being assembled. Radio and optional items
 * carry the id of their modifier group, so that one choice per group can be kept.
 */
public class ModifierItem {

    private final IId id;
    private final String title;
    private final boolean checked;
    private final IId groupId;

    public ModifierItem(IId id, String title, boolean checked) {
        this(id, title, checked, null);
    }

    public ModifierItem(IId id, String title, boolean checked, IId groupId) {
        this.id = id;
        this.title = title;
        this.checked = checked;
        this.groupId = groupId;
    }

    public IId getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public IId getGroupId() {
        return groupId;
    }

    /**
     * Orders items by title, so that the choices of a group read alphabetically.
     */
    public static int compare(ModifierItem item1, ModifierItem item2) {
        String title1 = item1.title != null ? item1.title : "";
        String title2 = item2.title != null ? item2.title : "";
        return title1.compareTo(title2);
    }
}

/*
 * Holds the detail info block's three values, set once through the constructor and returned
 * unchanged by the getters. None are checked for null: the detail fragment hides a null or empty
 * description and shows a null composition list as empty.
 */
package ru.welnonix.state_machine.view_dto;

import java.util.List;

/**
 * The information block of the dish detail: description, the serving line and the composition
 * table.
 */
public class DetailInfoViewDTO {

    private final String description;
    private final String compositionText;
    private final List<CompositionViewDTO> compositionList;

    public DetailInfoViewDTO(String description, String compositionText, List<CompositionViewDTO> compositionList) {
        this.description = description;
        this.compositionText = compositionText;
        this.compositionList = compositionList;
    }

    public String getDescription() {
        return description;
    }

    public String getCompositionText() {
        return compositionText;
    }

    public List<CompositionViewDTO> getCompositionList() {
        return compositionList;
    }
}

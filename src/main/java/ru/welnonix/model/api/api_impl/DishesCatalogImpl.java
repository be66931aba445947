/*
 * Builds a dish catalog from a JsonDishCatalog by walking its category tree once, at construction.
 * Top-level categories go into an ordered list. Each category at any depth gets its own list of
 * dishes in a map keyed by category id. The catalog hash becomes the version.
 */
package ru.welnonix.model.api.api_impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.welnonix.model.api.api_impl.json_model.JsonCategory;
import ru.welnonix.model.api.api_impl.json_model.JsonDish;
import ru.welnonix.model.api.api_impl.json_model.JsonDishCatalog;
import ru.welnonix.model.api.api_impl.json_model.JsonMainMenu;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IDishesCatalog;
import ru.welnonix.model.api.api_interface.IVersion;

public class DishesCatalogImpl implements IDishesCatalog {
    private List<IDishCategory> catalogCategories = new ArrayList<>();
    private Map<Long, List<IDish>> dishesInCategoryMap = new HashMap<>();//< category id -> list< good > >

    private IVersion version;

    public DishesCatalogImpl(JsonDishCatalog data) {
        this(data.getCatalog(), new StringVersion(data.getHash()));
    }

    /**
     * Recursive pre-order walk in which only the first call has isTopLevel true. For top level
     * [A(id 1, sub [B(id 2)]), C(id 3)], getCategories() gives [A, C] and the map holds ids 1, 2
     * and 3. B gets index 0 within its siblings.
     */
    private void prepareIGoodCategories(List<JsonCategory> categories, boolean isTopLevel) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                JsonCategory category = categories.get(i);

                List<IDish> dishList = new ArrayList<>();
                IDishCategory dishCategory = new GeneralDishCategory(category, i);

                if (isTopLevel) {
                    catalogCategories.add(dishCategory);
                }
                if (category.getDishes() != null) {
                    for (JsonDish dish : category.getDishes()) {
                        dishList.add(new GeneralDish(dish, dishCategory));
                    }
                }
                // A category with null dishes still gets an empty list here. If two categories
                // share an id, the one visited later replaces the earlier entry.
                dishesInCategoryMap.put(dishCategory.getId(), dishList);

                prepareIGoodCategories(category.getCategories(), false);
            }
        }
    }

    @Override
    public List<IDishCategory> getCategories() {
        return catalogCategories;
    }

    /**
     * Looks the id up in the map built at construction; an id not seen there returns null.
     */
    @Override
    public List<IDish> getGoodsByCategory(Long categoryId) {
        return dishesInCategoryMap.get(categoryId);
    }

    @Override
    public IVersion getVersion() {
        return version;
    }

    private DishesCatalogImpl(JsonMainMenu response, StringVersion version) {
        prepareIGoodCategories(response.getCategories(), true);
        this.version = version;
    }
}

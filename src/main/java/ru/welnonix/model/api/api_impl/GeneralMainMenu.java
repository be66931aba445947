/*
 * Flattens a tree of JSON categories into an insertion-ordered map from each category to its
 * dishes, then answers category and dish lookups from that map. Nested categories are added by
 * recursion right after their parent.
 */
package ru.welnonix.model.api.api_impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.welnonix.model.api.api_impl.json_model.JsonCategory;
import ru.welnonix.model.api.api_impl.json_model.JsonDish;
import ru.welnonix.model.api.api_impl.json_model.JsonMainMenu;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishCategory;
import ru.welnonix.model.api.api_interface.IMainMenu;
import ru.welnonix.util.CollectionUtils;

public class GeneralMainMenu implements IMainMenu {
  private Map<IDishCategory, List<IDish>> mMenu = new LinkedHashMap<>();

  public GeneralMainMenu(List<JsonCategory> list) {
    prepareCategories(list);
  }

  public GeneralMainMenu(JsonMainMenu mainMenu) {
    if (mainMenu != null) {
      prepareCategories(mainMenu.getCategories());
    }
  }

  public GeneralMainMenu(Map<IDishCategory, List<IDish>> menu) {
    // Keeps the caller's map itself, so later changes to that map show through this menu.
    mMenu = menu;
  }

  private void prepareCategories(List<JsonCategory> list) {
    if (!CollectionUtils.isEmpty(list)) {
      // Position counts from 0 within each list, so nested levels restart: for [A with sub-list
      // [C], B] the map order is A(0), C(0), B(1).
      int position = 0;
      for (JsonCategory jsonCategory : list) {
        List<IDish> dishes = new ArrayList<>();
        GeneralDishCategory category = new GeneralDishCategory(jsonCategory, position++);
        if (jsonCategory.getDishes() != null) {
          for (JsonDish jsonDish : jsonCategory.getDishes()) {
            dishes.add(new GeneralDish(jsonDish, category));
          }
        }
        // If two categories are equal as keys, the later dish list replaces the earlier one but
        // keeps the first insertion slot.
        mMenu.put(category, dishes);
        prepareCategories(jsonCategory.getCategories());
      }
    }
  }

  @Override
  public List<IDishCategory> getGoodCategoryList() {
    return new ArrayList<>(mMenu.keySet());
  }

  @Override
  public List<IDish> getGoodListByCategory(IDishCategory category) {
    // Returns null for a category that is not a key; the lookup relies on the category's equals
    // and hashCode.
    return mMenu.get(category);
  }
}

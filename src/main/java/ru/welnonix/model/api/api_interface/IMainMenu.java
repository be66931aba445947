/*
 * Menu contract: an ordered category list and the dishes for a category.
 */
package ru.welnonix.model.api.api_interface;

import java.util.List;

public interface IMainMenu {

  List<IDishCategory> getGoodCategoryList();

  List<IDish> getGoodListByCategory(IDishCategory category);

}

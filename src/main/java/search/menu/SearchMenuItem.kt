package search.menu

import ru.welnonix.domain.model.menu.search.SearchDishItem

/**
 * A row of the menu search results: a category title or a found dish.
 */
sealed class SearchMenuItem {

    data class SearchMenuCategoryItem(val title: String) : SearchMenuItem()

    data class SearchMenuDishItem(val dish: SearchDishItem) : SearchMenuItem()
}

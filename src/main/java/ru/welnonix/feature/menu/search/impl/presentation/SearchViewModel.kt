package ru.welnonix.feature.menu.search.impl.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import dagger.hilt.android.lifecycle.HiltViewModel
import interactors.IMainMenuInteractor
import javax.inject.Inject
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.search.SearchDishItem
import viewmodel.BaseScreenViewModel

/**
 * The search query and the dishes of the menu that match it.
 */
internal data class SearchState(
    val query: String = "",
    val dishes: List<IDish> = emptyList(),
)

/**
 * The menu search: every change of the query searches the menu's dishes again.
 */
@HiltViewModel
internal class SearchViewModel @Inject constructor(
    private val mainMenuInteractor: IMainMenuInteractor,
) : BaseScreenViewModel() {

    var state by mutableStateOf(SearchState())
        private set

    fun onQueryChange(query: String) {
        val searchQuery = query.trim()
        val dishes = if (searchQuery.isEmpty()) {
            emptyList()
        } else {
            mainMenuInteractor.searchDishItems(searchQuery)
                .filterIsInstance<SearchDishItem>()
                .map { it.dish }
        }
        state = SearchState(query = query, dishes = dishes)
    }
}

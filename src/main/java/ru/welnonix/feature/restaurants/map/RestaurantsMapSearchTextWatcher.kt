/*
 * Reacts to edits in the map's search field. It first toggles the clear button, the search icon
 * and the result list from the current text. Then it either consumes a one-shot skip flag set on
 * the fragment, or forwards the trimmed query to the presenter and hides the bottom popup.
 */
package ru.welnonix.feature.restaurants.map

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import app.ui.binding.MapScreenBinding

class RestaurantsMapSearchTextWatcher(
    private val binding: MapScreenBinding,
    private val fragment: RestaurantsMapFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // Trimmed text drives the result list and the presenter, while the raw editable drives the
        // icons. For example, "  " (two spaces) shows the clear button but hides the list.
        val text = editable.toString().trim()

        binding.footer.searchBar.searchEditTextClearBtn
            .visibility = when {
            editable.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }

        binding.footer.searchBar.menuSearchIv
            .visibility = when {
            editable.isNotEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        binding.footer.selectRestaurantListLayout
            .visibility = when {
            // The list appears only from two trimmed characters onward: "a" hides it and "ab"
            // shows it.
            text.length > 1 -> View.VISIBLE
            else -> View.GONE
        }

        // The skip flag is cleared here, so it suppresses exactly one text change. The visibility
        // updates above still run for that change.
        if (fragment.needToCloseSearch) {
            fragment.needToCloseSearch = false
            return
        }

        // Clearing does not return early, so an empty query still reaches onSearchQueryChanged
        // right after onSearchCleared.
        if (text.isEmpty()) {
            fragment.clearSearchListView()
            fragment.presenter.onSearchCleared()
        }

        fragment.presenter.onSearchQueryChanged(text)
        fragment.setBottomPopupVisibility(false)
    }
}

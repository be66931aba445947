/*
 * Screen contract for menu search: it renders a whole SearchMenuState at once, can open a dish,
 * and shows or hides loading.
 */
package ru.welnonix.feature.menu.list.search;

import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;

import search.menu.SearchMenuState;

public interface SearchMenuView extends LoadingView {
    void render(SearchMenuState state);
    void openSelectedDish(IDish dish);
}

/*
 * Drives the menu search screen by holding one SearchMenuState and re-rendering the view each time
 * it changes. A search trims the query, asks the menu interactor for matches, turns dish and
 * category results into list items and stores them with the query. It then schedules a delayed
 * analytics event. A dish click opens the dish only when it is orderable, then logs the click and
 * sends the query to the recommendation system.
 */
package ru.welnonix.feature.menu.list.search

import io.reactivex.disposables.Disposable
import io.reactivex.Completable

import javax.inject.Inject

import interactors.IMainMenuInteractor as MainMenuInteractor2
import moxy.InjectViewState

import app.analytics3.AnalyticsLogger

import ru.welnonix.common.analytics.event.SearchResultClickEvent as DishSelectedEvent
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.search.SearchCategoryItem
import ru.welnonix.domain.model.menu.search.SearchDishItem
import ru.welnonix.domain.model.menu.search.SearchEmptyDish
import ru.welnonix.domain.model.menu.search.SearchResultItem
import ru.welnonix.feature.base.BasePresenter

import rx.subscribeOnIo as subscribeOnIoCompletable
import app.analytics.search.SearchResultEvent

import search.menu.SearchMenuItem
import search.menu.SearchMenuState

import analytics.screen.EventSource

import java.util.concurrent.TimeUnit

@InjectViewState
class SearchMenuPresenter @Inject constructor(
    private val mainMenuInteractor: MainMenuInteractor2,
    private val analytics: AnalyticsLogger,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : BasePresenter<SearchMenuView>() {

    /**
     * The state is replaced as a whole through setState, so every change reaches the view.
     */
    private var state: SearchMenuState = SearchMenuState()
    /**
     * This holds the pending analytics timer, which is disposed on every new search so that only a
     * query left unchanged for 1.5 seconds gets logged.
     */
    private var searchResultEventTimerDisposable: Disposable? = null

    /**
     * Results that are neither dishes nor categories are dropped. For example, a list holding a
     * dish, a category and an empty marker becomes two items.
     */
    private fun toSearchUiItems(items: List<SearchResultItem>): List<SearchMenuItem> {
        return items.mapNotNull {
            when (it) {
                is SearchDishItem -> SearchMenuItem.SearchMenuDishItem(it)
                is SearchCategoryItem -> SearchMenuItem.SearchMenuCategoryItem(it.name)
                else -> null
            }
        }
    }

    /**
     * The field is assigned before render so that later reads and the rendered view agree.
     */
    private fun setState(value: SearchMenuState) {
        state = value
        viewState.render(state)
    }

    private fun logSearchResult(searchResult: List<SearchResultItem>) {

        searchResultEventTimerDisposable?.dispose()
        // The old timer is cancelled before this check, so typing a one-character query also drops
        // a pending event for the earlier query.
        if (state.searchQuery.length <= 1) return

        // Only dishes count toward the logged names and total, and categories are left out.
        val itemsList = searchResult.filterIsInstance<SearchDishItem>()
        // The event is sent only once the query has stayed unchanged for the delay
        searchResultEventTimerDisposable = Completable.timer(1500, TimeUnit.MILLISECONDS)
            .subscribe {
                analytics.logOrder(
                    SearchResultEvent(
                        EventSource.MENU,
                        state.searchQuery,
                        itemsList.map { it.dish.name },
                        itemsList.size
                    )
                )
            }
    }

    /**
     * The completable runs on the IO scheduler, and its result is ignored. The disposable is
     * handed to connect.
     */
    private fun sendRecSystemSearchResult() {
        connect(
            recommendationEventsInteractor.sendSearchResultEvent(state.searchQuery)
                .subscribeOnIoCompletable()
                .subscribe()
        )
    }

    fun clearSearch() {
        setState(state.copy(searchQuery = "", searchResults = emptyList()))
    }

    fun onSearchDishClick(dish: IDish) {
        // A catalog dish flagged as restricted, or any dish with a zero price, ignores the click.
        // A dish that is not an ICatalogDish passes the restriction check because the cast yields
        // null.
        if ((dish as? ICatalogDish)?.isRestricted != true && !dish.price.isZeroValue) {
            viewState.openSelectedDish(dish)
            analytics.logOrder(DishSelectedEvent(EventSource.MENU, state.searchQuery))
            sendRecSystemSearchResult()
        }
    }

    fun searchDishes(query: String) {
        val searchQuery = query.trim()
        val searchResult = mainMenuInteractor.searchDishItems(searchQuery)

        // One SearchEmptyDish anywhere in the results empties the whole list, even if dishes are
        // also present.
        val searchMenuList = if (searchResult.any { it is SearchEmptyDish }) {
            emptyList<SearchMenuItem>()
        } else {
            toSearchUiItems(searchResult)
        }
        // State is set before logging because logSearchResult reads the new query's length.
        setState(state.copy(searchQuery = searchQuery, searchResults = searchMenuList))
        logSearchResult(searchResult)
    }
}

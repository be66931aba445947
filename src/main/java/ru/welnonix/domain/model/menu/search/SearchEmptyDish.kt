/*
 * Stateless singleton search result that carries no dish, unlike SearchDishItem.
 */
package ru.welnonix.domain.model.menu.search

object SearchEmptyDish : SearchResultItem()

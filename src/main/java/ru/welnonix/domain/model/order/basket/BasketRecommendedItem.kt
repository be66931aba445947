/*
 * Marker interface with no members, grouping recommended basket items.
 */
package ru.welnonix.domain.model.order.basket

interface BasketRecommendedItem

/*
 * Marker interface with no members; any type may implement it.
 */
package ru.welnonix.domain.model.order.cart

interface CartRecommendedItem

/*
 * Marker interface with no members, implemented by MyOrderDishCombo below.
 */
package ru.welnonix.domain.model.order

interface IMyOrderDishCombo

/*
 * Marker interface with no members; implementing it adds only the type.
 */
package ru.welnonix.model.api.api_interface

interface IMyOrderDishCombo

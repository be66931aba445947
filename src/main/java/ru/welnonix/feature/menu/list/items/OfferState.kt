/*
 * Sealed group of menu list rows that represent offers.
 */
package ru.welnonix.feature.menu.list.items

sealed class OfferState : MenuListItem()

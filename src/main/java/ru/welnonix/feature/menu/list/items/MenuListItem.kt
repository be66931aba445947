/*
 * Sealed root for menu list rows, restricting subclasses to this package and module.
 */
package ru.welnonix.feature.menu.list.items

sealed class MenuListItem

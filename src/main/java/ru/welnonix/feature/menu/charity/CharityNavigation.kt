/*
 * Serializable navigation results for the charity screen: close it, or scroll to the new category.
 */
package ru.welnonix.feature.menu.charity

import java.io.Serializable

sealed class CharityNavigation : Serializable {
    data object Close : CharityNavigation()
    data object ScrollToNewCategory : CharityNavigation()
}

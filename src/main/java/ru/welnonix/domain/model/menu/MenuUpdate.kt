/*
 * Carries the outcome of a menu update; every flag defaults to false, while changed and error
 * default to null.
 */
package ru.welnonix.domain.model.menu

data class MenuUpdate(
    val isSuccessUpdate: Boolean = false,
    val changed: Boolean? = null,
    val calledByUser: Boolean = false,
    val error: Throwable? = null,
    val isNonActualPriceForCurrentRestaurant: Boolean = false,
    val shouldShowMessageAboutNonActualPrice: Boolean = false
)

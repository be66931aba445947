/*
 * A Serializable tab marker with three singleton cases.
 */
package ru.welnonix.feature.common.main

import java.io.Serializable

sealed class MainTab : Serializable {
    data object Coupons : MainTab()
    data object SpendCrowns : MainTab()
    data object Other : MainTab()
}

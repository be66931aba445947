/*
 * Sealed type for bottom sheet navigation events; any subtypes must share this package and module.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet

internal sealed interface BottomSheetNavSideEffect

/*
 * Carries no fields. As a plain class, its instances compare by identity.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet

internal class BottomSheetNavState

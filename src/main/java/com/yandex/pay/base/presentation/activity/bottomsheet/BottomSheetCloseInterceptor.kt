package com.yandex.pay.base.presentation.activity.bottomsheet

/**
 * A screen in the bottom sheet that reacts when the user closes the sheet, before it goes away.
 */
internal interface BottomSheetCloseInterceptor {

    fun onCloseBottomSheet()
}

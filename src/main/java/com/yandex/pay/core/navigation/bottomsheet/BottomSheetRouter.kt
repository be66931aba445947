/*
 * Extends the general Router with two ways to close the bottom sheet: a plain close, and one that
 * also delivers a result.
 */
package com.yandex.pay.core.navigation.bottomsheet

import androidx.annotation.AnyThread
import com.yandex.pay.core.navigation.Router

internal interface BottomSheetRouter : Router {

    /**
     * Корректно закрыть BottomSheet
     */
    @AnyThread
    fun closeBottomSheet()

    /**
     * Закрыть BottomSheet с результатом
     */
    @AnyThread
    fun closeBottomSheetWithResult(result: BottomSheetResult)
}

/*
 * Lets a fragment receive a BottomSheetResult sent back through the fragment result API.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult

/**
 * Listens under REQUEST_KEY; a bundle without a parcelable under BUNDLE_RESULT_KEY is dropped, so
 * processResult runs only for a present result.
 */
internal fun Fragment.listenBottomSheetResult(processResult: (BottomSheetResult) -> Unit) {
    setFragmentResultListener("REQUEST_KEY") { _, bundle ->
        val result: BottomSheetResult? = bundle.getParcelable("BUNDLE_RESULT_KEY")
        result?.let(processResult)
    }
}

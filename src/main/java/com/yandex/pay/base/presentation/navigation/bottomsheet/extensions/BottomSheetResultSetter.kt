package com.yandex.pay.base.presentation.navigation.bottomsheet.extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult

/**
 * The result is stored under "BUNDLE_RESULT_KEY", the key listenBottomSheetResult reads.
 */
interface BottomSheetResultSetter<T : BottomSheetResult> {

    val swipeOutResult: T?

    // Results from nested screens are posted under the child request key.
    fun Fragment.setBottomSheetResult(result: T) {
        setFragmentResult("CHILD_REQUEST_KEY", bundleOf("BUNDLE_RESULT_KEY" to result))
    }
}

package ru.welnonix.feature.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet callback for screens that only react to state changes; sliding is ignored.
 */
abstract class BottomSheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}

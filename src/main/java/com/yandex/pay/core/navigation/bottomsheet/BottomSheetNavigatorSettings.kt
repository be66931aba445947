/*
 * Gathers what the navigator needs: the controller, the sheet container's view id, a getter for
 * the dialog to dismiss, and a result callback.
 */
package com.yandex.pay.core.navigation.bottomsheet

import androidx.navigation.NavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal data class BottomSheetNavigatorSettings(
    val bottomSheetContainerId: Int,
    val navController: NavController,
    val navFragmentResolver: () -> BottomSheetDialogFragment,
    val resultDispatcher: (BottomSheetResult) -> Unit,
)

package com.yandex.pay.core.navigation.bottomsheet

import android.content.res.Resources
import android.view.View

/**
 * The bottom sheet dialog that hosts a flow, with the views its screens resize and animate.
 */
interface BottomSheetContainerHolder {

    val bottomSheetContainer: View

    val coordinatorLayout: View

    val decorView: View?

    val res: Resources
}

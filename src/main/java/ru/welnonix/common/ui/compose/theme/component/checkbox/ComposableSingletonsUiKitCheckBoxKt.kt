/*
 * Holds five composable lambdas, one for each checkbox object in this package. Each is wrapped by
 * composableLambdaInstance once, when this object initializes, and each is handed out by a
 * matching getter. The icon lambda takes an AnimatedVisibilityScope before the Composer and Int
 * arguments, while the four sample lambdas take only a Composer and an Int.
 */
package ru.welnonix.common.ui.compose.theme.component.checkbox

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Compose object for caching lambdas */
object ComposableSingletonsUiKitCheckBoxKt {
    @JvmField
    var iconLambda: Function3<AnimatedVisibilityScope, Composer, Int, Any?> = composableLambdaInstance(
        -476249742, false, UiKitCheckBoxIcon
    )

    /**
     * Returns whatever iconLambda holds at call time, so a reassignment of the var shows up here.
     * The same holds for every getter below.
     */
    fun getAnimatedIconContent(): Function3<AnimatedVisibilityScope, Composer, Int, Any?> {
        return iconLambda
    }

    @JvmField
    var uncheckedLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
        962211397, false, UncheckedCheckBox
    )

    fun getUncheckedCheckBox(): Function2<Composer, Int, Any?> {
        return uncheckedLambda
    }

    @JvmField
    var checkedLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
        244020950, false, CheckedCheckBox
    )

    fun getCheckedCheckBox(): Function2<Composer, Int, Any?> {
        return checkedLambda
    }

    @JvmField
    var uncheckedAltLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1237480851, false, UncheckedCheckBoxAlt
    )

    fun getUncheckedCheckBoxAlt(): Function2<Composer, Int, Any?> {
        return uncheckedAltLambda
    }

    @JvmField
    var checkedAltLambda: Function2<Composer, Int, Any?> = composableLambdaInstance(
        1395719112, false, CheckedCheckBoxAlt
    )

    fun getCheckedCheckBoxAlt(): Function2<Composer, Int, Any?> {
        return checkedAltLambda
    }
}

/*
 * Holds one shared composable lambda for the cancel-promocode screen, built once when the class
 * loads and returned by the getter.
 */
package ru.welnonix.feature.cart.common.promocode;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CancelPromocodeComposables {
    public static final CancelPromocodeComposables INSTANCE = new CancelPromocodeComposables();

    /**
     * Wraps the CancelPromocodeScreenLambda singleton with a fixed integer and false; every getter
     * call returns this one instance.
     */
    public static Function2 cancelPromocodeScreenLambda =
            ComposableLambdaKt.composableLambdaInstance(-2087415315, false, CancelPromocodeScreenLambda.INSTANCE);

    public final Function2 getCancelPromocodeScreen() {
        return cancelPromocodeScreenLambda;
    }
}

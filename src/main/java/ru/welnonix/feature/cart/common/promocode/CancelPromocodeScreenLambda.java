package ru.welnonix.feature.cart.common.promocode;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that shows CancelPromocodeScreen with a fixed state of type SYROVEL.
 */
final class CancelPromocodeScreenLambda implements Function2 {
    public static final CancelPromocodeScreenLambda INSTANCE = new CancelPromocodeScreenLambda();

    public final void invoke(Composer $composer, int $changed) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((($changed & 11) != 2) || !$composer.getSkipping()) {
            CancelPromocodeScreenKt.CancelPromocodeScreen(
                    null,
                    new CancelPromocodeState(false, PromocodeType.SYROVEL),
                    null,
                    null,
                    $composer,
                    0,
                    13
            );
        } else {
            // A skipped pass must still close its group so the composer's slot positions stay
            // aligned.
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bridges the untyped Function2 call, where changed arrives boxed as a Number.
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

/*
 * Supplies a CompletableInvoker that PushModule builds from the PushManager through
 * provideForceRefreshTokenUseCase.
 */
package app.di2;

import app.rx.actions.CompletableInvoker;
import notification.PushManager;

public abstract class CouponProvider2 implements dagger.internal.Factory {
    public static CompletableInvoker provideCoupon(PushModule pushModule, PushManager pushManager) {
        // A null from the module throws NullPointerException.
        return (CompletableInvoker) dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.provideForceRefreshTokenUseCase(pushManager));
    }
}

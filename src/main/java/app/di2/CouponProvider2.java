package app.di2;

import app.rx.actions.CompletableInvoker;
import notification.PushManager;

public abstract class CouponProvider2 implements u3.b_2 {
    public static CompletableInvoker provideCoupon(PushModule pushModule, PushManager pushManager) {
        // Returns the forced push token refresh as a CompletableInvoker.
        return (CompletableInvoker) u3.e_2.d(pushModule.provideForceRefreshTokenUseCase(pushManager));
    }
}

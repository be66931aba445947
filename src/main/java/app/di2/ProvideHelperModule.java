package app.di2;

import android.content.Context;

import app.feature.interactor.PushInteractor;
import notification.PushManager;

public abstract class ProvideHelperModule implements u3.b_2 {
    /**
     * The push interactor comes before the context here, matching providePushManager's parameter
     * order.
     */
    public static PushManager provideHelper(PushNotificationModule pushNotificationModule, PushInteractor pushInteractor, Context context) {
        return (PushManager) u3.e_2.d(pushNotificationModule.providePushManager(pushInteractor, context));
    }
}

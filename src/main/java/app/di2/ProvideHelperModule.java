/*
 * Produces PushManager, which PushNotificationModule.providePushManager returns when given the
 * PushInteractor and an Android Context. A null result throws NullPointerException.
 */
package app.di2;

import android.content.Context;

import app.feature.interactor.PushInteractor;
import notification.PushManager;

public abstract class ProvideHelperModule implements dagger.internal.Factory {
    public static PushManager provideHelper(PushNotificationModule pushNotificationModule, PushInteractor pushInteractor, Context context) {
        return (PushManager) dagger.internal.Preconditions.checkNotNullFromProvides(pushNotificationModule.providePushManager(pushInteractor, context));
    }
}

package app.di2;

import android.content.Context;

import app.feature.interactor.AdvertisingIdInteractor;
import app.feature.interactor.PushInteractor;
import cloud.mindbox.mobile_sdk.pushes.MindboxPushService;
import app.platform.GetPreferredPlatformServicesUseCase;
import auth.IsUserAuthorizedUseCase;
import app.user.GetUserCdpUseCase;
import notification.MindboxPushInitializer;

public abstract class ProvidePushModule implements dagger.internal.Factory {
    /**
     * Seven dependencies go to providePushManager in the order received, and the push service
     * arrives as the MindboxPushService type. The result is returned as a MindboxPushInitializer.
     */
    public static MindboxPushInitializer providePushHandler(PushModule pushModule, Context context, IsUserAuthorizedUseCase isUserAuthorizedUseCase, PushInteractor pushInteractor, MindboxPushService mindboxPushService, GetUserCdpUseCase getUserCdpUseCase, AdvertisingIdInteractor advertisingIdInteractor, GetPreferredPlatformServicesUseCase getPreferredPlatformServicesUseCase) {
        return (MindboxPushInitializer) dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.providePushManager(context, isUserAuthorizedUseCase, pushInteractor, mindboxPushService, getUserCdpUseCase, advertisingIdInteractor, getPreferredPlatformServicesUseCase));
    }
}

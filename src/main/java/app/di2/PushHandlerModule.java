/*
 * Hilt module installed in SingletonComponent that binds MindboxPushService to the MindboxFirebase
 * INSTANCE object, so every request receives that same object.
 */
package app.di2;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class PushHandlerModule {
    @Provides
    public final cloud.mindbox.mobile_sdk.pushes.MindboxPushService getPushHandler() {
        return cloud.mindbox.mindbox_firebase.MindboxFirebase.INSTANCE;
    }
}

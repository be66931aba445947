/*
 * Calls PushHandlerModule.getPushHandler and rejects null, returning the MindboxFirebase instance
 * that the module supplies.
 */
package app.di2;

public abstract class PushHandlerProvider implements dagger.internal.Factory {
  public static cloud.mindbox.mobile_sdk.pushes.MindboxPushService provide(PushHandlerModule pushHandlerModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(pushHandlerModule.getPushHandler());
  }
}

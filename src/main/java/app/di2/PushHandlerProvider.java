package app.di2;

public abstract class PushHandlerProvider implements u3.b_2 {
  public static cloud.mindbox.mobile_sdk.pushes.MindboxPushService provide(PushHandlerModule pushHandlerModule) {
    // Hands out whatever PushHandlerModule.getPushHandler returns, a static field value.
    return u3.e_2.d(pushHandlerModule.getPushHandler());
  }
}

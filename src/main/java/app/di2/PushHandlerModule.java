package app.di2;

public final class PushHandlerModule {
    public final cloud.mindbox.mobile_sdk.pushes.MindboxPushService getPushHandler() {
        // Returns a static field value; no new handler is created per call.
        return cloud.mindbox.mindbox_firebase.MindboxFirebase.INSTANCE;
    }
}

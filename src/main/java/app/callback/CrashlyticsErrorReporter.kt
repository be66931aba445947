/*
 * Forwards ActionCallback notifications to Firebase Crashlytics: errors become non-fatal exception
 * reports, messages go to the crash log, and results set custom keys.
 */
package app.callback

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class CrashlyticsErrorReporter : ActionCallback {
    override fun onError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun onMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    /**
     * Completion is recorded as a non-fatal exception with a fixed message, so it shows up in
     * Crashlytics as an issue rather than as a log line.
     */
    override fun onComplete() {
        FirebaseCrashlytics.getInstance().recordException(Throwable("tech_works_shown"))
    }

    override fun onResult(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
}

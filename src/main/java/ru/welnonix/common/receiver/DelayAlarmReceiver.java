/*
 * Reacts to three broadcast actions by opening a screen: re-authorization, a mandatory app update,
 * or entering a user name. Each case checks a flag in the injected UserRepository and sets it
 * before starting the activity, so a repeated broadcast does not open the same screen again while
 * the flag stays set. Every start goes through startActivityWhenVisible, which either starts at
 * once or waits for the first visibility event from VisibilityManager.
 */
package ru.welnonix.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import observers.SimpleDisposableObserver;

import ru.welnonix.App;
import ru.welnonix.common.lifecycle.lifecycle_observers.VisibilityManager;
import ru.welnonix.feature.auth.restart.RestartAuthorizationActivity;
import ru.welnonix.feature.common.app_version.AppVersionNeedUpdateActivity;
import ru.welnonix.feature.profile.general.name.AddUserNameActivity;

import config.AppConfiguration;
import logging.ErrorLogger;
import rxutils.RxDisposableHelper;
import repository.CouponGroup;
import repository.UserRepository;

public class DelayAlarmReceiver extends BroadcastReceiver {

    @Inject
    UserRepository userSession;
    @Inject
    AppConfiguration preferences;
    @Inject
    CouponGroup appUpdateHandler;

    public DelayAlarmReceiver() {
        // Fills the @Inject fields from the app component; this must happen before onReceive reads
        // userSession or appUpdateHandler.
        App.getAppComponent().inject(this);
    }

    // Starts the activity right away if the app is visible, otherwise once it becomes visible.
    // Returns true if the start was deferred.
    private boolean startActivityWhenVisible(Context context, Intent intent){
        if (!VisibilityManager.getInstance().isAppVisible()) {
            // The subscription outlives this call: the context and intent are captured and used
            // only when the first visibility event arrives.
            VisibilityManager.getInstance().getVisibilityObservable().subscribe(new SimpleDisposableObserver<RxDisposableHelper.VisibilityEvent>() {
                @Override
                public void onNext(@NonNull RxDisposableHelper.VisibilityEvent event) {
                    ErrorLogger.i("DelayAlarm", "OnNextVisible");
                    context.startActivity(intent);
                    // Disposing after the first event means the activity starts once, not again on
                    // every later visibility change.
                    dispose();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    ErrorLogger.e(e);
                }

                @Override
                public void onComplete() {

                }
            });
            return true;
        }
        ErrorLogger.i("DelayAlarm", "StartActivity");
        context.startActivity(intent);
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.isEmpty covers both a null and an empty action, so the string switch below
        // never receives null.
        if (TextUtils.isEmpty(intent.getAction()))
            return;

        switch (intent.getAction()) {
            case "ru.welnonix.BROADCAST_ACTION_UNAUTHORIZED":
                // Runs only for an authorized user whose restart is not yet flagged; the flag is
                // set first, so a second unauthorized broadcast is skipped.
                if (userSession.isAuthorized() && !userSession.isAuthorizationRestarted()) {
                    userSession.setRestartAuthorizationFlag(true);

                    Intent restart = new Intent(context, RestartAuthorizationActivity.class);
                    // NO_HISTORY keeps the restart screen off the back stack, and NEW_TASK lets
                    // the start go ahead from a receiver context, which is not an activity.
                    restart.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityWhenVisible(context, restart);
                }
                break;
            case "ru.welnonix.APP_VERSION_UPDATE":
                if (!userSession.isAppUpdateDialogStarted()) {
                    // The flag is set before the mandatory check, so a non-mandatory update
                    // broadcast also marks the dialog as started while opening nothing.
                    userSession.setAppUpdateDialogStarted();
                    boolean updateMandatory = intent.getBooleanExtra("mandatory_update_flag", false);
                    if (updateMandatory) {
                        appUpdateHandler.handleMandatoryUpdate();

                        Intent updateActivity = new Intent(context, AppVersionNeedUpdateActivity.class);
                        // Always true here, since this branch runs only for a mandatory update.
                        updateActivity.putExtra("mandatory_update_flag", updateMandatory);
                        updateActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityWhenVisible(context, updateActivity);
                    }
                }
                break;
            case "ru.welnonix.ACTION_NO_USER_NAME":
                if (userSession.isAuthorized() && !userSession.isAddNameStarted()) {
                    userSession.setAddNameStartedFlag(true);

                    Intent addName = new Intent(context, AddUserNameActivity.class);
                    addName.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityWhenVisible(context, addName);
                }
                break;
        }
    }

}

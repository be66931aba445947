/*
 * Broadcast receiver that turns three app-defined actions into activity launches: an authorization
 * error, a missing user name and an app version update. Each branch checks a one-shot flag in
 * UserRepository and sets it before starting anything, so repeated broadcasts open the screen at
 * most once. The intent then goes to launchWhenVisible, which starts it at once when the app is in
 * the foreground, or else waits for the next foreground event from VisibilityManager. The
 * repositories are injected from the app component in the constructor, before onReceive can run.
 */
package ru.welnonix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.model.configuration.configuration_interface.IConfiguration;
import ru.welnonix.ui.activity.AppVersionNeedUpdateActivity;
import ru.welnonix.feature.auth.restart.RestartAuthorizationActivity;
import ru.welnonix.ui.activity.profile.AddUserNameActivity;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.lifecycle_observers.VisibilityManager;
import ru.welnonix.util.Logger2;

public class DelayAlarmReceiver extends BroadcastReceiver {

    @Inject UserRepository userRepository;
    @Inject IConfiguration configuration;
    @Inject PrefsRepository prefsRepository;

    /**
     * Injection happens here because the system creates the receiver through this no-argument
     * constructor; without it the repository fields would still be null in onReceive.
     */
    public DelayAlarmReceiver() {
        App.getAppComponent().inject(this);
    }

    /**
     * Returns false when the activity was started at once and true when the start was deferred;
     * the callers in this class ignore the result.
     */
    private boolean launchWhenVisible(Context context, Intent i) {
        if (VisibilityManager.getInstance().isInForeground()) {
            Logger2.i("DelayAlarm", "StartActivity");
            context.startActivity(i);
            return false;
        } else {
            // The context and intent are captured for later, and the observer disposes itself
            // after its first event, so a deferred intent is started once even if the app returns
            // to the foreground many times.
            VisibilityManager.getInstance().getForegroundEvents()
                    .subscribe(new DisposableObserver<RxUtil.Irrelevant>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Logger2.e(e);
                        }

                        @Override
                        public void onNext(@NonNull RxUtil.Irrelevant irrelevant) {
                            Logger2.i("DelayAlarm", "OnNextVisible");
                            context.startActivity(i);
                            dispose();
                        }
                    });
            return true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with a null or empty action are dropped here, which also keeps the String
        // switch below from throwing on a null action.
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        switch (intent.getAction()) {
            //Ошибка авторизации
            case "ru.welnonix.BROADCAST_ACTION_UNAUTHORIZED":
                if (userRepository.isAuthorized() && !userRepository.isAuthorizationRestarted()) {
                    // The flag is set before the launch, so a second unauthorized broadcast that
                    // arrives while the first launch is still waiting for the foreground does not
                    // queue another restart screen.
                    userRepository.setRestartAuthorizationFlag(true);
                    Intent i = new Intent(context, RestartAuthorizationActivity.class);
                    // NEW_TASK is required to start an activity from a receiver context;
                    // NO_HISTORY keeps the restart screen out of the back stack once the user
                    // leaves it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchWhenVisible(context, i);
                }
                break;

            case "ru.welnonix.ACTION_NO_USER_NAME":
                // Follows the same check-then-set pattern as the unauthorized case, using the
                // add-name flag, so only the first such broadcast while authorized opens
                // AddUserNameActivity.
                if (userRepository.isAuthorized() && !userRepository.isAddNameStarted()) {
                    userRepository.setAddNameStartedFlag(true);
                    Intent i = new Intent(context, AddUserNameActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchWhenVisible(context, i);
                }
                break;
            //Старая версия приложения, выводим диалог с предложением обновиться
            case "ru.welnonix.APP_VERSION_UPDATE":
                if (!userRepository.isAppUpdateDialogStarted()) {
                    // The dialog flag is set before the mandatory check, so a non-mandatory update
                    // still consumes it; after that, no later update broadcast gets past the check
                    // above.
                    userRepository.setAppUpdateDialogStarted();

                    boolean isMandatoryUpdate = intent.getBooleanExtra("mandatory_update_flag", false);

                    // Only when mandatory_update_flag is true does the code go on; a missing extra
                    // counts as false, so the method returns without launching anything.
                    if(isMandatoryUpdate == false) {
                        return;
                    }

                    // The new version is recorded as shown only on the mandatory path, just before
                    // the update screen is started.
                    prefsRepository.setNewVersionAvailableAsShown();

                    Intent i = new Intent(context, AppVersionNeedUpdateActivity.class);
                    i.putExtra("mandatory_update_flag", isMandatoryUpdate);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    launchWhenVisible(context, i);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Deactivation screen contract: report success with an object and code, report errors, toggle
 * loading.
 */
package ru.welnonix.feature.loyalty.challenge.deactivate;

import ru.welnonix.feature.base.LoadingView;

public interface DeactivateChallengeView extends LoadingView {

    void onSuccess(Object operation, int requestCode);

    void onError(RuntimeException throwable);
}

/*
 * Activation screen contract: start authorization, show an activation error, close with the
 * challenge active, toggle loading.
 */
package ru.welnonix.feature.loyalty.challenge.activate;

import ru.welnonix.feature.base.LoadingView;

public interface ActivateChallengeView extends LoadingView {
    void startAuthorization();
    void showActivationError(RuntimeException e);
    void closeWithActiveChallenge();
}

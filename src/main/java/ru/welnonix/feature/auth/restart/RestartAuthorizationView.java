/*
 * Restart-authorization screen contract: loading state plus close, new-authorization and
 * not-authorized-message commands.
 */
package ru.welnonix.feature.auth.restart;

import ru.welnonix.feature.base.LoadingView;

public interface RestartAuthorizationView extends LoadingView {

    void closeRestartAuthorizationScreen();

    void startNewAuthorization();

    void showNotAuthorizedMessage();
}

package app.feature.interactor;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The user's session: the authorization token, its state and the auth events.
 */
public interface AuthSessionInteractor {

    /**
     * True while a token is stored, even before it has been decrypted for {@link #getToken()}.
     */
    boolean isAuthorized();

    /**
     * The decrypted token, or an empty string when there is none.
     */
    String getToken();

    /**
     * Stores the token encrypted and keeps the plain one in memory.
     */
    Completable saveToken(String token);

    /**
     * Forgets the token and every piece of data that belongs to the user.
     */
    void clearSession();

    /**
     * Emits whether a token is present, starting with the current answer.
     */
    Observable<Boolean> observeToken();

    Observable<Boolean> observeAuthEvents();

    void emitAuthEvent(boolean authorized);

    boolean isReauthRequired();

    void setReauthRequired(boolean value);

    /**
     * Emits each value passed to {@link #setReauthRequired(boolean)} from now on.
     */
    Observable<Boolean> observeReauthRequired();

    boolean isLocked();

    void setLocked(boolean value);

    /**
     * True while the user is going through the authorization screens.
     */
    boolean isAuthInProgress();

    void setAuthInProgress(boolean inProgress);
}

/*
 * Wraps the retryable auth hash use case into an AuthHash through AuthFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import auth.AuthHash;
import ru.welnonix.domain.use_case.auth.impl.RetryableAuthHashUseCase;

public abstract class AuthHashModule implements dagger.internal.Factory {
    public static AuthHash provideAuthHash(AuthFactory authFactory, RetryableAuthHashUseCase retryableAuthHashUseCase) {
        return (AuthHash) dagger.internal.Preconditions.checkNotNullFromProvides(authFactory.createAuthHash(retryableAuthHashUseCase));
    }
}

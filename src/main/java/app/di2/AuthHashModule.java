package app.di2;

import auth.AuthHash;
import ru.welnonix.domain.use_case.auth.impl.RetryableAuthHashUseCase;

public abstract class AuthHashModule implements u3.b_2 {
    /**
     * Takes the retryable use case as its only dependency besides the factory.
     */
    public static AuthHash provideAuthHash(AuthFactory authFactory, RetryableAuthHashUseCase retryableAuthHashUseCase) {
        return (AuthHash) u3.e_2.d(authFactory.createAuthHash(retryableAuthHashUseCase));
    }
}

/*
 * Exposes AuthRepositoryImpl as the AuthRepository type through AuthModule's
 * bindAuthSessionRepository.
 */
package app.di2;

import ru.welnonix.data.repository.repository_impl.AuthRepositoryImpl;
import app.repository.AuthRepository;

public abstract class ProfileRepositoryProvider2 implements dagger.internal.Factory {

    public static AuthRepository provideProfileRepository(AuthModule module, AuthRepositoryImpl p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindAuthSessionRepository(p1));
    }
}

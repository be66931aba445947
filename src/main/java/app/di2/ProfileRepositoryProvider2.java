package app.di2;

import ru.welnonix.data.repository.repository_impl.AuthRepositoryImpl;
import app.repository.AuthRepository;

public abstract class ProfileRepositoryProvider2 implements u3.b_2 {

    /**
     * Binds AuthRepositoryImpl as AuthRepository through bindAuthSessionRepository.
     */
    public static AuthRepository provideProfileRepository(AuthModule module, AuthRepositoryImpl p1) {
        return u3.e_2.d(module.bindAuthSessionRepository(p1));
    }
}

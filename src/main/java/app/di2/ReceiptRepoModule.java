package app.di2;

import repository.DebugFeatureRepository;
import ru.welnonix.data.repository.repository_impl.DebugFeatureRepositoryImpl;

public abstract class ReceiptRepoModule implements u3.b_2 {
    /**
     * Turns the concrete implementation into the DebugFeatureRepository type through the token
     * factory.
     */
    public static DebugFeatureRepository provideReceiptRepo(TokenFactory tokenFactory, DebugFeatureRepositoryImpl debugFeatureRepositoryImpl) {
        return (DebugFeatureRepository) u3.e_2.d(tokenFactory.createDebugFeatureRepository(debugFeatureRepositoryImpl));
    }
}

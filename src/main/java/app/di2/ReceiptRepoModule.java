/*
 * Exposes DebugFeatureRepositoryImpl as DebugFeatureRepository by passing it through TokenFactory.
 * A null result throws NullPointerException instead of being returned.
 */
package app.di2;

import repository.DebugFeatureRepository;
import ru.welnonix.data.repository.repository_impl.DebugFeatureRepositoryImpl;

public abstract class ReceiptRepoModule implements dagger.internal.Factory {
    public static DebugFeatureRepository provideReceiptRepo(TokenFactory tokenFactory, DebugFeatureRepositoryImpl debugFeatureRepositoryImpl) {
        return (DebugFeatureRepository) dagger.internal.Preconditions.checkNotNullFromProvides(tokenFactory.createDebugFeatureRepository(debugFeatureRepositoryImpl));
    }
}

/*
 * Creates RelevanceRepository over RelevanceStore through ProfileFactory, and the same store type
 * also feeds LoyaltyRepositoryModule. A null result throws NullPointerException.
 */
package app.di2;

import app.menu.dao.RelevanceStore;
import repository.RelevanceRepository;

public abstract class ProfileModule implements dagger.internal.Factory {
    public static RelevanceRepository provideProfile(ProfileFactory profileFactory, RelevanceStore relevanceStore) {
        return (RelevanceRepository) dagger.internal.Preconditions.checkNotNullFromProvides(profileFactory.createRelevanceRepository(relevanceStore));
    }
}

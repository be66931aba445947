package app.di2;

import app.menu.dao.RelevanceStore;
import repository.RelevanceRepository;

public abstract class ProfileModule implements u3.b_2 {
    /**
     * Shares the RelevanceStore input with the coupon repository from LoyaltyRepositoryModule.
     */
    public static RelevanceRepository provideProfile(ProfileFactory profileFactory, RelevanceStore relevanceStore) {
        return (RelevanceRepository) u3.e_2.d(profileFactory.createRelevanceRepository(relevanceStore));
    }
}

package app.di2;

import app.menu.dao.RelevanceStore;
import ru.welnonix.data.network.source.LoyaltyRemoteDataSource;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;

public abstract class LoyaltyRepositoryModule implements u3.b_2 {
    /**
     * Returns the concrete CouponRepositoryImpl2, which LoyaltyModule2 takes. The RelevanceStore
     * is shared with ProfileModule.
     */
    public static CouponRepositoryImpl2 provideLoyaltyRepository(RepositoryFactory repositoryFactory, LoyaltyRemoteDataSource loyaltyRemoteDataSource, RelevanceStore relevanceStore) {
        return (CouponRepositoryImpl2) u3.e_2.d(repositoryFactory.createCouponRepository(loyaltyRemoteDataSource, relevanceStore));
    }
}

/*
 * Builds CouponRepositoryImpl2 from the loyalty remote source and the relevance store through
 * RepositoryFactory.createCouponRepository. LoyaltyModule2 consumes this type, and a null result
 * throws NullPointerException.
 */
package app.di2;

import app.menu.dao.RelevanceStore;
import ru.welnonix.data.network.source.LoyaltyRemoteDataSource;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;

public abstract class LoyaltyRepositoryModule implements dagger.internal.Factory {
    public static CouponRepositoryImpl2 provideLoyaltyRepository(RepositoryFactory repositoryFactory, LoyaltyRemoteDataSource loyaltyRemoteDataSource, RelevanceStore relevanceStore) {
        return (CouponRepositoryImpl2) dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.createCouponRepository(loyaltyRemoteDataSource, relevanceStore));
    }
}

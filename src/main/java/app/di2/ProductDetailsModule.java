package app.di2;

import android.content.Context;

import app.analytics.EarnedCrownsStorage;

public abstract class ProductDetailsModule implements u3.b_2 {
    /**
     * The earned crowns storage is built from Context through the repository factory.
     */
    public static EarnedCrownsStorage provideProductDetails(RepositoryFactory repositoryFactory, Context context) {
        return (EarnedCrownsStorage) u3.e_2.d(repositoryFactory.createEarnedCrownsStorage(context));
    }
}

/*
 * Creates EarnedCrownsStorage from the Android Context through RepositoryFactory, and throws
 * NullPointerException if the factory returns null.
 */
package app.di2;

import android.content.Context;

import app.analytics.EarnedCrownsStorage;

public abstract class ProductDetailsModule implements dagger.internal.Factory {
    public static EarnedCrownsStorage provideProductDetails(RepositoryFactory repositoryFactory, Context context) {
        return (EarnedCrownsStorage) dagger.internal.Preconditions.checkNotNullFromProvides(repositoryFactory.createEarnedCrownsStorage(context));
    }
}

/*
 * Builds RelevanceInteractor from RelevanceRepository through RelevanceModule.
 */
package app.di2;

import app.relevance.RelevanceInteractor;
import app.repository.RelevanceRepository;

public abstract class ReviewProvider2 implements dagger.internal.Factory {

    public static RelevanceInteractor provideReview(RelevanceModule module, RelevanceRepository p1) {
        // A null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRelevanceInteractor(p1));
    }
}

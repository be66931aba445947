/*
 * Builds RelevanceFilter from RelevanceRepository through provideRelevanceObserver.
 */
package app.di2;

import app.relevance.RelevanceFilter;
import app.repository.RelevanceRepository;

public abstract class ReviewCacheProvider implements dagger.internal.Factory {

    public static RelevanceFilter provideReviewCache(RelevanceModule module, RelevanceRepository p1) {
        // A null result raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRelevanceObserver(p1));
    }
}

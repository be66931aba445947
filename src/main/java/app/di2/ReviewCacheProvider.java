package app.di2;

import app.relevance.RelevanceFilter;
import app.repository.RelevanceRepository;

public abstract class ReviewCacheProvider implements u3.b_2 {

    /**
     * Builds RelevanceFilter from the relevance repository via provideRelevanceObserver.
     */
    public static RelevanceFilter provideReviewCache(RelevanceModule module, RelevanceRepository p1) {
        return u3.e_2.d(module.provideRelevanceObserver(p1));
    }
}

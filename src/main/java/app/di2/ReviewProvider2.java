package app.di2;

import app.relevance.RelevanceInteractor;
import app.repository.RelevanceRepository;

public abstract class ReviewProvider2 implements u3.b_2 {

    /**
     * The relevance repository is the only input to provideRelevanceInteractor.
     */
    public static RelevanceInteractor provideReview(RelevanceModule module, RelevanceRepository p1) {
        return u3.e_2.d(module.provideRelevanceInteractor(p1));
    }
}

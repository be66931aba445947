package ru.welnonix.feature.cartV2.all_crown_dishes;

import s5.a_2;

/**
 * Holds no fields, so any instance satisfies a_2 the same way.
 */
public final class AllCrownDishesDependencies implements a_2 {
    public AllCrownDishesDependencies() {
    }
}

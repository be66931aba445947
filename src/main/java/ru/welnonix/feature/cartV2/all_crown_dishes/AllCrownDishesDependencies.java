package ru.welnonix.feature.cartV2.all_crown_dishes;

import state.ViewState;

/**
 * Holds no fields, so any instance satisfies ViewState the same way.
 */
public final class AllCrownDishesDependencies implements ViewState {
    public AllCrownDishesDependencies() {
    }
}

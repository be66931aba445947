package app.di2;

import dishdetails.GetFilteredChildDishesByTaste;

public abstract class BasketCountModule implements u3.b_2 {
    /**
     * Needs no inputs besides the basket factory.
     */
    public static GetFilteredChildDishesByTaste provideBasketCount(BasketFactory basketFactory) {
        return (GetFilteredChildDishesByTaste) u3.e_2.d(basketFactory.createGetFilteredChildDishesByTaste());
    }
}

package app.di2;

import dishdetails.GetDefaultDishTaste;

public abstract class BasketModule implements u3.b_2 {
    /**
     * Takes no inputs beyond the factory; the cast fixes the provided type.
     */
    public static GetDefaultDishTaste provideBasket(BasketFactory basketFactory) {
        return (GetDefaultDishTaste) u3.e_2.d(basketFactory.createGetDefaultDishTaste());
    }
}

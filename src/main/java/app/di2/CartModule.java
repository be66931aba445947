/*
 * Creates ObservableSupplierThree from the marathon repository alone through CartFactory, and
 * throws NullPointerException if the factory returns null.
 */
package app.di2;

import app.marathon.domain.ObservableSupplierThree;
import repository.MarathonRepository;

public abstract class CartModule implements dagger.internal.Factory {
    public static ObservableSupplierThree provideCart(CartFactory cartFactory, MarathonRepository marathonRepository) {
        return (ObservableSupplierThree) dagger.internal.Preconditions.checkNotNullFromProvides(cartFactory.createObservableSupplierThree(marathonRepository));
    }
}

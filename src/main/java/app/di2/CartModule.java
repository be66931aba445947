package app.di2;

import app.marathon.domain.ObservableSupplierThree;
import repository.MarathonRepository;

public abstract class CartModule implements u3.b_2 {
    /**
     * Unlike the other cart providers here, this one gets no auth token use case.
     */
    public static ObservableSupplierThree provideCart(CartFactory cartFactory, MarathonRepository marathonRepository) {
        return (ObservableSupplierThree) u3.e_2.d(cartFactory.createObservableSupplierThree(marathonRepository));
    }
}

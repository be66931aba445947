package app.di2;

import authstate.GetAuthTokenUseCase;
import app.marathon.domain.MarathonTaskActionCompletable;
import repository.MarathonRepository;

public abstract class CartCheckoutModule implements u3.b_2 {
    public static MarathonTaskActionCompletable provideCartCheckout(CartFactory cartFactory, MarathonRepository marathonRepository, GetAuthTokenUseCase getAuthTokenUseCase) {
        // Uses the same marathon repository and auth token inputs as the cart total and cart item
        // suppliers.
        return (MarathonTaskActionCompletable) u3.e_2.d(cartFactory.createMarathonTaskActionCompletable(marathonRepository, getAuthTokenUseCase));
    }
}

package app.offers;

import java.util.List;

public interface OffersCompletableAction {
    /**
     * Raw List argument; its element type is left to implementations.
     */
    io.reactivex.Completable invoke(List offer);
}

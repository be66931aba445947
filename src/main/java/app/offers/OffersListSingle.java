package app.offers;

import io.reactivex.Single;

import java.util.List;

public interface OffersListSingle {
    /**
     * Raw List argument; its element type is left to implementations.
     */
    Single invoke(List offers);
}

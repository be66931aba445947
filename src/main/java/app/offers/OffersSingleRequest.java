package app.offers;

import io.reactivex.Single;

import java.util.List;

public interface OffersSingleRequest {
    /**
     * Raw List argument; its element type is left to implementations.
     */
    Single invoke(List offers, long timestamp, boolean isForced);
}

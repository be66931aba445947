package repository;

import ru.welnonix.model.api.api_interface.IPrice;

/**
 * Sum of the prices of the items added to the cart while tracking is on.
 */
public interface CartItemPriceRepository {

    void clearTrack();

    IPrice getTotalTrackedPrice();

    boolean isTrackEnabled();

    void startTrack();

    void stopTrack();

    void trackPrice(IPrice price);
}

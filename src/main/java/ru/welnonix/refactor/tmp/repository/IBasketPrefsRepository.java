package ru.welnonix.refactor.tmp.repository;

/**
 * Stored basket: the items as JSON and the order options chosen in the checkout steps, kept
 * between launches for getBasketSaveHours hours after the last change.
 */
public interface IBasketPrefsRepository {
    String getChangeSum();

    String getBasketItems();

    String getDeferredTimeStr();

    String getDeliveryComment();

    long getDeliveryAddressId();

    int getPickupType();

    int getCookingTimeSelectedState();

    int getCompletedStepsCount();

    void clear();

    void saveBasketDataToPref(String basketJson, String deferredOrderTime, int cookingTimeSelectedState,
                              String deliveryComment, long deliveryAddressId, String changeSum, int pickupType,
                              int completedStepsCount);

    void setBasketSaveHours(int value);

    int getBasketSaveHours();

    long getBasketChangedTimeStamp();
}

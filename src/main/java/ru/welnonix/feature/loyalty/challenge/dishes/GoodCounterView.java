package ru.welnonix.feature.loyalty.challenge.dishes;

import ru.welnonix.domain.model.common.IId;

public interface GoodCounterView {
    
    /**
     * Passes the new count for the dish with the given id.
     */
    void updateGoodCounter(IId dishId, int goodCount);
}

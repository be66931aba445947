/*
 * Declares the car form's commands. Each uses AddToEndSingleStrategy, so a reattached view gets
 * the latest saved-car list, car, comment and the field errors last reported.
 */
package ru.welnonix.mvp.view;

import java.util.List;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.model.api.api_impl.SavedCar;

/**
 * Car form of the parking pickup: the saved cars, the chosen car and the field errors.
 */
public interface OrderTypeAddCarView extends LoadingView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onCarListChanged();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onCommentFieldError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onEditFieldsError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onModelFieldError();

    /**
     * Each call replaces the previous one in the queue, so a reattached view sees only the last
     * list passed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onSavedCarsLoaded(List<SavedCar> extraCars);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateCarInfo(SavedCar savedCar);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateCommentInfo(String commentText);
}

/*
 * Callbacks the add-car presenter sends through its view state: saved cars, list changes, comment
 * error, and restored car or comment.
 */
package ru.welnonix.feature.cart.details.take_out;

import java.util.List;

import ru.welnonix.domain.model.cartV2_take_out.Car;
import ru.welnonix.feature.base.LoadingView;

public interface OrderTypeAddCarView extends LoadingView {
    void onCarListChanged();

    void onCommentFieldError();

    void onSavedCarsLoaded(List<Car> list);

    void updateCarInfo(Car car);

    void updateCommentInfo(String str);
}

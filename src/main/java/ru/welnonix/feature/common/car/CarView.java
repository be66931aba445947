/*
 * Presenter-to-view calls: enabling the save and delete buttons, two field error signals and a new
 * car list.
 */
package ru.welnonix.feature.common.car;

import java.util.List;

import ru.welnonix.domain.model.cartV2_take_out.Car;
import ru.welnonix.feature.base.LoadingView;

public interface CarView extends LoadingView {
    void enableSaveButton(boolean enable);
    void enableDeleteButton(boolean enable);
    void onModelFieldError();
    void onEditFieldsError();
    void onCarListChanged(List<Car> list);
}

package ru.welnonix.state_machine.ui.view_interface;

import ru.welnonix.state_machine.view_dto.DishDto;

/**
 * The big card of one dish with its counter.
 */
public interface ICouponConstructorBigDishView {

    void showDish(DishDto dish);

    void addDish();

    void removeDish();
}

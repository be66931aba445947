package ru.welnonix.state_machine.ui.view_interface;

import java.util.List;

import ru.welnonix.state_machine.view_dto.DishDto;

/**
 * The step that lists the dishes of a group to pick one.
 */
public interface CouponConstructorSelectView {

    void showGoods(List<DishDto> goods);
}

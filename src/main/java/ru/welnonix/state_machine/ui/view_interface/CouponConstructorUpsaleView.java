package ru.welnonix.state_machine.ui.view_interface;

import java.util.List;

import ru.welnonix.state_machine.view_dto.DishDto;

/**
 * The upsale step: counters for extra dishes within the group's limits.
 */
public interface CouponConstructorUpsaleView {

    void showGoods(List<DishDto> goods, int maxLimit, int minLimit);
}

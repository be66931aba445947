package ru.welnonix.state_machine.ui.view_interface;

import java.util.List;

import ru.welnonix.state_machine.view_dto.DetailInfoViewDTO;
import ru.welnonix.state_machine.view_dto.DishDto;
import ru.welnonix.state_machine.view_dto.ModifierItem;

/**
 * The dish detail step: folding blocks with the other dishes of the group, extra ingredients,
 * modifiers and the dish information.
 */
public interface CouponConstructorView {

    void resetFoldingState();

    void showInfo(DetailInfoViewDTO info);

    void hideInfo();

    void showGoods(List<DishDto> goods);

    void hideSelectGoods();

    void showIngredients(List<DishDto> ingredients);

    void hideIngredients();

    void showModifiers(List<ModifierItem> modifiers);

    void hideModifiers();

    void showRadioModifiers(List<ModifierItem> modifiers);

    void hideRadioModifiers();

    void renderOptionalSwitchModifiers(List<ModifierItem> modifiers);

    void hideOptionalSwitchModifiers();
}

/*
 * A Moxy view contract. Under the interface-wide AddToEndSingleStrategy, each command replaces any
 * earlier call of the same command in the saved view state and is replayed when a view attaches.
 * The last title, main button, chosen step and renders are therefore restored after the view is
 * recreated.
 */
package ru.welnonix.state_machine.ui.view_interface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.state_machine.view_dto.ActionButtonViewDTO;
import ru.welnonix.state_machine.view_dto.DetailInfoViewDTO;
import ru.welnonix.state_machine.view_dto.DishDto;
import ru.welnonix.state_machine.view_dto.LoaderViewDTO;
import ru.welnonix.state_machine.view_dto.ModifierItem;
import ru.welnonix.state_machine.view_dto.ProgressItem;
import ru.welnonix.state_machine.view_dto.TitleViewDTO;

/**
 * The coupon constructor screen as its presenter drives it: which step fragment is shown, what
 * the steps render, the main button, the title, the loaders and errors.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface CouponConstructorActivityView extends LoadingView, ErrorView {

    /**
     * Under SkipStrategy, showLoading and hideLoading reach only a view attached at that moment
     * and are not kept, so a view attached later does not replay them.
     */
    @StateStrategyType(SkipStrategy.class)
    @Override
    void showLoading();

    @StateStrategyType(SkipStrategy.class)
    @Override
    void hideLoading();

    /**
     * The error keeps the interface's strategy, so it is replayed on reattach together with its
     * callback.
     */
    @Override
    void showError(String message, Function0<Unit> callback);

    void hideErrorMessage();

    void showLoader(LoaderViewDTO loader);

    void hideLoader();

    void closeScreen();

    void setTitle(TitleViewDTO title);

    void setMainButton(ActionButtonViewDTO btn);

    void selectGoodListFragment(List<DishDto> goods);

    void selectGoodDetailFragment();

    void selectBigGoodFragment(DishDto good);

    void selectUpsaleListFragment();

    void selectProgressFragment();

    void renderProgress(List<ProgressItem> items);

    void scrollToPosition(int position);

    void renderUpsaleList(List<DishDto> goods);

    /**
     * The overload with limits matches the upsale step's showGoods(goods, maxLimit, minLimit).
     */
    void renderUpsaleList(List<DishDto> goods, int maxLimit, int minLimit);

    void renderDetailInfo(DetailInfoViewDTO info);

    void renderDetailGoodRibbon(List<DishDto> goods);

    /**
     * Ingredients travel as DishDto, which carries a count, the group id and the group limit; the
     * switch, radio and optional modifiers are ModifierItem with only a checked flag.
     */
    void renderDetailIngredients(List<DishDto> ingredients);

    void renderDetailModifiers(List<ModifierItem> switchables);

    void renderDetailRadioModifiers(List<ModifierItem> switchables);

    void renderOptionalSwitchModifiers(List<ModifierItem> switchables);
}

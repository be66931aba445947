/*
 * View commands for a dish detail screen: the dish and its info, modifier groups and selected
 * counts, dish count with min and max limit flags, total price, a mode, upsale handling, and
 * closing with a flag for whether the basket changed.
 */
package ru.welnonix.mvp.view;

import java.util.Iterator;

import android.util.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishInfo;
import ru.welnonix.model.api.api_interface.modifier.IModifierData;
import ru.welnonix.mvp.presenter.DishDetailPresenter;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;
import ru.welnonix.common.view.ErrorView;

public interface DishDetailView extends ChallengeCompleteView, ErrorView {
    /**
     * Skipped, so a close sent while no view is attached is lost and is not run on the next
     * attach.
     */
    @StateStrategyType(SkipStrategy.class)
    void close(boolean isBasketUpdated);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void fillDishData(IDish dish);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void fillDishInfo(IDishInfo dishInfo);

    /**
     * Modifier data runs once. If no view is attached, it waits for the next attach and is then
     * dropped from the state.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void fillModifierData(IModifierData modifierData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void returnUpsaleGood(IId goodId, int count);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDishCount(int count);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDishDetailMode(DishDetailPresenter.DishDetailMode mode);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setMinMaxLimitState(Pair<Boolean, Boolean> pair);

    /**
     * Matched by method only, so the state keeps just the last selected modifier call, and earlier
     * selections are not replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSelectedModifiers(CommodityGroupType commodityGroupType, IPublicId modifierId, int count);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSwipeButtonEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setToNoModifierState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTotalPrice(String price);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponConstructor();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    /**
     * Skipped like close, so it opens only on a view that is attached at that moment.
     */
    @StateStrategyType(SkipStrategy.class)
    void showUpsaleActivity();
}

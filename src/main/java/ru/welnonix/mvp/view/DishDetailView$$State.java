/*
 * Records every call made on a dish-detail view and forwards it to each attached view, so that a
 * view attaching later can be brought up to date. Each public method wraps its arguments in a
 * matching ViewCommand, hands it to the inherited viewCommands queue through beforeApply, calls
 * the same method on every view in views, and then calls afterApply. The strategy class passed to
 * each command's constructor decides what the queue keeps. AddToEndSingleStrategy keeps only the
 * newest command of that class, SkipStrategy keeps nothing, and OneExecutionStateStrategy keeps a
 * command until it has been applied once. Each command's apply replays the stored arguments on a
 * view.
 */
package ru.welnonix.mvp.view;

import android.util.Pair;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IDishInfo;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.model.api.api_interface.modifier.IModifierData;
import ru.welnonix.mvp.presenter.DishDetailPresenter;
import ru.welnonix.refactor.tmp.IPublicId;
import ru.welnonix.refactor.tmp.group.CommodityGroupType;

/**
 * Stands in for DishDetailView wherever the presenter calls it. The views set and the viewCommands
 * queue come from MvpViewState, which also replays the queued commands to a view when it attaches.
 */
public class DishDetailView$$State extends MvpViewState<DishDetailView> implements DishDetailView {
    @Override
    public void close(boolean isBasketUpdated) {
        // The command is built before any view is called so that the queue is offered it even when
        // no view is attached.
        CloseCommand closeCommand = new CloseCommand(isBasketUpdated);
        this.viewCommands.beforeApply(closeCommand);
        // With no attached view the method returns without calling afterApply. Because this
        // command uses SkipStrategy, a close issued while detached is lost and never reaches a
        // later view.
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            // The for header does the work: the condition checks for a next view, the body fetches
            // and casts it, and the update clause then calls close on it. So each attached view
            // gets the call exactly once, in iteration order. For example, with two views the body
            // and the update each run twice.
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.close(isBasketUpdated)) {
                view = (DishDetailView) iterator.next();
            }
        }

        // afterApply runs only after every view has been called, so a strategy that drops a
        // command once it is delivered can do so here.
        this.viewCommands.afterApply(closeCommand);
    }

    /**
     * Forwards the dish in the same way as close. FillDishDataCommand uses AddToEndSingleStrategy,
     * so after several calls only the newest dish stays queued for a view that attaches later.
     */
    @Override
    public void fillDishData(IDish dish) {
        FillDishDataCommand fillDishDataCommand = new FillDishDataCommand(dish);
        this.viewCommands.beforeApply(fillDishDataCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.fillDishData(dish)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(fillDishDataCommand);
    }

    /**
     * As with fillDishData, a newer IDishInfo replaces any earlier queued one, so a reattached
     * view is given only the latest info.
     */
    @Override
    public void fillDishInfo(IDishInfo dishInfo) {
        FillDishInfoCommand fillDishInfoCommand = new FillDishInfoCommand(dishInfo);
        this.viewCommands.beforeApply(fillDishInfoCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.fillDishInfo(dishInfo)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(fillDishInfoCommand);
    }

    /**
     * FillModifierDataCommand uses OneExecutionStateStrategy: beforeApply queues it and afterApply
     * removes it. The modifier data therefore stays queued only while no view has received it.
     */
    @Override
    public void fillModifierData(IModifierData modifierData) {
        FillModifierDataCommand fillModifierDataCommand = new FillModifierDataCommand(modifierData);
        this.viewCommands.beforeApply(fillModifierDataCommand);
        // Returning here skips afterApply. That is what leaves the modifier data in the queue
        // until a view attaches and receives it through replay.
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.fillModifierData(modifierData)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(fillModifierDataCommand);
    }

    /**
     * Hiding the loader is not stored. Since showLoading also uses SkipStrategy, a view that
     * attaches later receives neither loading call.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.hideLoading()) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Replacement goes by command class, not by goodId. For example, calling with (A, 2) and then
     * (B, 1) leaves only (B, 1) queued for a later view.
     */
    @Override
    public void returnUpsaleGood(IId goodId, int count) {
        ReturnUpsaleGoodCommand returnUpsaleGoodCommand = new ReturnUpsaleGoodCommand(goodId, count);
        this.viewCommands.beforeApply(returnUpsaleGoodCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.returnUpsaleGood(goodId, count)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(returnUpsaleGoodCommand);
    }

    /**
     * Only the last count survives in the queue: after setDishCount(1) and then setDishCount(3), a
     * newly attached view is given 3.
     */
    @Override
    public void setDishCount(int count) {
        SetDishCountCommand setDishCountCommand = new SetDishCountCommand(count);
        this.viewCommands.beforeApply(setDishCountCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setDishCount(count)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(setDishCountCommand);
    }

    /**
     * The mode is stored and forwarded exactly as given, with no check here. The newest mode
     * replaces any earlier queued one.
     */
    @Override
    public void setDishDetailMode(DishDetailPresenter.DishDetailMode mode) {
        SetDishDetailModeCommand dishDetailModeCommand = new SetDishDetailModeCommand(mode);
        this.viewCommands.beforeApply(dishDetailModeCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setDishDetailMode(mode)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(dishDetailModeCommand);
    }

    /**
     * The Pair object is kept in the command and passed on unchanged, so a later view receives the
     * same instance. The newest pair replaces an older queued one.
     */
    @Override
    public void setMinMaxLimitState(Pair<Boolean, Boolean> pair) {
        SetMinMaxLimitStateCommand setMinMaxLimitStateCommand = new SetMinMaxLimitStateCommand(pair);
        this.viewCommands.beforeApply(setMinMaxLimitStateCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setMinMaxLimitState(pair)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(setMinMaxLimitStateCommand);
    }

    /**
     * Because replacement is per command class rather than per modifierId, selecting two different
     * modifiers leaves only the second one queued. A view attaching later is told about that one
     * alone.
     */
    @Override
    public void setSelectedModifiers(CommodityGroupType commodityGroupType, IPublicId modifierId, int count) {
        SetSelectedModifiersCommand setSelectedModifiersCommand = new SetSelectedModifiersCommand(commodityGroupType, modifierId, count);
        this.viewCommands.beforeApply(setSelectedModifiersCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setSelectedModifiers(commodityGroupType, modifierId, count)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(setSelectedModifiersCommand);
    }

    /**
     * Only the last enabled flag is queued. For example, true followed by false replays false to a
     * new view.
     */
    @Override
    public void setSwipeButtonEnabled(boolean enabled) {
        SetSwipeButtonEnabledCommand setSwipeButtonEnabledCommand = new SetSwipeButtonEnabledCommand(enabled);
        this.viewCommands.beforeApply(setSwipeButtonEnabledCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setSwipeButtonEnabled(enabled)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(setSwipeButtonEnabledCommand);
    }

    /**
     * This call does not remove a queued FillModifierDataCommand, since its strategy only replaces
     * commands of its own class. A reattached view can therefore receive both the modifier data
     * and this reset, in queue order.
     */
    @Override
    public void setToNoModifierState() {
        SetToNoModifierStateCommand setToNoModifierStateCommand = new SetToNoModifierStateCommand();
        this.viewCommands.beforeApply(setToNoModifierStateCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setToNoModifierState()) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(setToNoModifierStateCommand);
    }

    /**
     * The price arrives as a ready String and is forwarded untouched. The newest value replaces
     * the queued one.
     */
    @Override
    public void setTotalPrice(String price) {
        SetTotalPriceCommand setTotalPriceCommand = new SetTotalPriceCommand(price);
        this.viewCommands.beforeApply(setTotalPriceCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setTotalPrice(price)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(setTotalPriceCommand);
    }

    /**
     * Unlike showUpsaleActivity, which is dropped when no view is attached, this command is kept
     * with AddToEndSingleStrategy. It is therefore repeated for a view that attaches later.
     */
    @Override
    public void showCouponConstructor() {
        ShowCouponConstructorCommand showCouponConstructorCommand = new ShowCouponConstructorCommand();
        this.viewCommands.beforeApply(showCouponConstructorCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showCouponConstructor()) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showCouponConstructorCommand);
    }

    /**
     * The callback is stored along with the message. The queued command keeps that Function0 until
     * a newer showError replaces it, and a view attaching in between receives the same callback.
     */
    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showError(message, callback)) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Shows loading only on views attached at this moment. Nothing is queued, so the call leaves
     * no trace for later views.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showLoading()) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * When no view is attached this call has no effect at all, because SkipStrategy stores nothing
     * and the loop never runs.
     */
    @Override
    public void showUpsaleActivity() {
        ShowUpsaleActivityCommand showUpsaleActivityCommand = new ShowUpsaleActivityCommand();
        this.viewCommands.beforeApply(showUpsaleActivityCommand);
        if (this.hasNotView()) {
            return;
        } else {
            DishDetailView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showUpsaleActivity()) {
                view = (DishDetailView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showUpsaleActivityCommand);
    }

    /**
     * Holds the flag given to close so that apply can pass the same value to a view.
     */
    public class CloseCommand extends ViewCommand<DishDetailView> {
        public final boolean isBasketUpdated;

        CloseCommand(boolean isBasketUpdated) {
            // The first argument is the tag that names the command; here it equals the view method
            // name. The second argument picks the queue strategy.
            super("close", SkipStrategy.class);
            this.isBasketUpdated = isBasketUpdated;
        }

        @Override
        public void apply(DishDetailView view) {
            view.close(this.isBasketUpdated);
        }
    }

    /**
     * apply passes the stored dish straight to fillDishData. The field name differs from the
     * caller's parameter name, but it holds the same object.
     */
    public class FillDishDataCommand extends ViewCommand<DishDetailView> {
        public final IDish currentDish;

        FillDishDataCommand(IDish currentDish) {
            super("fillDishData", AddToEndSingleStrategy.class);
            this.currentDish = currentDish;
        }

        @Override
        public void apply(DishDetailView view) {
            view.fillDishData(this.currentDish);
        }
    }

    public class FillDishInfoCommand extends ViewCommand<DishDetailView> {
        public final IDishInfo dishInfo;

        FillDishInfoCommand(IDishInfo dishInfo) {
            super("fillDishInfo", AddToEndSingleStrategy.class);
            this.dishInfo = dishInfo;
        }

        @Override
        public void apply(DishDetailView view) {
            view.fillDishInfo(this.dishInfo);
        }
    }

    /**
     * This is the only command in this class built with OneExecutionStateStrategy, so it is the
     * only one removed from the queue after it is delivered.
     */
    public class FillModifierDataCommand extends ViewCommand<DishDetailView> {
        public final IModifierData modifierData;

        FillModifierDataCommand(IModifierData modifierData) {
            super("fillModifierData", OneExecutionStateStrategy.class);
            this.modifierData = modifierData;
        }

        @Override
        public void apply(DishDetailView view) {
            view.fillModifierData(this.modifierData);
        }
    }

    public class HideLoadingCommand extends ViewCommand<DishDetailView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(DishDetailView view) {
            view.hideLoading();
        }
    }

    /**
     * apply passes goodId and count in the same order as the view method. The field declaration
     * order does not affect this.
     */
    public class ReturnUpsaleGoodCommand extends ViewCommand<DishDetailView> {
        public final int count;
        public final IId goodId;

        ReturnUpsaleGoodCommand(IId goodId, int count) {
            super("returnUpsaleGood", AddToEndSingleStrategy.class);
            this.goodId = goodId;
            this.count = count;
        }

        @Override
        public void apply(DishDetailView view) {
            view.returnUpsaleGood(this.goodId, this.count);
        }
    }

    public class SetDishCountCommand extends ViewCommand<DishDetailView> {
        public final int count;

        SetDishCountCommand(int count) {
            super("setDishCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(DishDetailView view) {
            view.setDishCount(this.count);
        }
    }

    public class SetDishDetailModeCommand extends ViewCommand<DishDetailView> {
        public final DishDetailPresenter.DishDetailMode dishDetailMode;

        SetDishDetailModeCommand(DishDetailPresenter.DishDetailMode dishDetailMode) {
            super("setDishDetailMode", AddToEndSingleStrategy.class);
            this.dishDetailMode = dishDetailMode;
        }

        @Override
        public void apply(DishDetailView view) {
            view.setDishDetailMode(this.dishDetailMode);
        }
    }

    public class SetMinMaxLimitStateCommand extends ViewCommand<DishDetailView> {
        public final Pair<Boolean, Boolean> minMaxLimitReached;

        SetMinMaxLimitStateCommand(Pair<Boolean, Boolean> minMaxLimitReached) {
            super("setMinMaxLimitState", AddToEndSingleStrategy.class);
            this.minMaxLimitReached = minMaxLimitReached;
        }

        @Override
        public void apply(DishDetailView view) {
            view.setMinMaxLimitState(this.minMaxLimitReached);
        }
    }

    /**
     * groupType holds the commodityGroupType argument under a shorter name. All three values are
     * replayed together.
     */
    public class SetSelectedModifiersCommand extends ViewCommand<DishDetailView> {
        public final CommodityGroupType groupType;
        public final IPublicId modifierId;
        public final int count;

        SetSelectedModifiersCommand(CommodityGroupType commodityGroupType, IPublicId modifierId, int count) {
            super("setSelectedModifiers", AddToEndSingleStrategy.class);
            this.groupType = commodityGroupType;
            this.modifierId = modifierId;
            this.count = count;
        }

        @Override
        public void apply(DishDetailView view) {
            view.setSelectedModifiers(this.groupType, this.modifierId, this.count);
        }
    }

    public class SetSwipeButtonEnabledCommand extends ViewCommand<DishDetailView> {
        public final boolean enabled;

        SetSwipeButtonEnabledCommand(boolean enabled) {
            super("setSwipeButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DishDetailView view) {
            view.setSwipeButtonEnabled(this.enabled);
        }
    }

    public class SetToNoModifierStateCommand extends ViewCommand<DishDetailView> {
        SetToNoModifierStateCommand() {
            super("setToNoModifierState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DishDetailView view) {
            view.setToNoModifierState();
        }
    }

    public class SetTotalPriceCommand extends ViewCommand<DishDetailView> {
        public final String price;

        SetTotalPriceCommand(String price) {
            super("setTotalPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(DishDetailView view) {
            view.setTotalPrice(this.price);
        }
    }

    public class ShowCouponConstructorCommand extends ViewCommand<DishDetailView> {
        ShowCouponConstructorCommand() {
            super("showCouponConstructor", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DishDetailView view) {
            view.showCouponConstructor();
        }
    }

    /**
     * Both fields are replayed together, so a view always receives the message with the callback
     * that came with it.
     */
    public class ShowErrorCommand extends ViewCommand<DishDetailView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(DishDetailView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DishDetailView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(DishDetailView view) {
            view.showLoading();
        }
    }

    /**
     * apply exists to satisfy ViewCommand. Under SkipStrategy the command is never queued for
     * replay.
     */
    public class ShowUpsaleActivityCommand extends ViewCommand<DishDetailView> {
        ShowUpsaleActivityCommand() {
            super("showUpsaleActivity", SkipStrategy.class);
        }

        @Override
        public void apply(DishDetailView view) {
            view.showUpsaleActivity();
        }
    }
}

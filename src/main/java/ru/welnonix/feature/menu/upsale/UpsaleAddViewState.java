/*
 * Buffers UpsaleAddView calls for Moxy, so the presenter can make them whether or not a view is
 * attached. Each method builds a command holding its arguments and passes it to
 * viewCommands.beforeApply, which applies the strategy to the queue. It then calls the same method
 * on every attached view and calls afterApply; with no view attached, both steps are skipped.
 * Commands built with OneExecutionStateStrategy wait in the queue until one view gets them, then
 * leave it. Commands built with SkipStrategy are never queued, so only views attached at call time
 * see them.
 */
package ru.welnonix.feature.menu.upsale;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.domain.model.menu.IDish;

public class UpsaleAddViewState extends MvpViewState<UpsaleAddView> implements UpsaleAddView {

    @Override
    public void closeUpsaleAddFragment(boolean analyticNeed) {
        // With no view attached, the close stays queued and runs once on the next attach, with the
        // same analyticNeed value.
        UpsaleAddViewState.CloseUpsaleAddFragmentCommand command = new UpsaleAddViewState.CloseUpsaleAddFragmentCommand(analyticNeed);
        this.viewCommands.beforeApply(command);
        // When hasNotView is true, the loop and afterApply are skipped, and the command stays
        // wherever beforeApply put it.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.closeUpsaleAddFragment(analyticNeed);
            }

            // afterApply removes this one-shot command, so recreating the view later does not
            // close it again.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLoading() {
        UpsaleAddViewState.HideLoadingCommand command = new UpsaleAddViewState.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setAddCartButtonVisibility(boolean enabled) {
        // The visibility reaches the views attached now, or the next one if none is attached. It
        // is then dropped, so a view recreated afterwards does not get it again.
        UpsaleAddViewState.SetAddCartButtonVisibilityCommand command = new UpsaleAddViewState.SetAddCartButtonVisibilityCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.setAddCartButtonVisibility(enabled);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setCartPrice(String price) {
        // The price is delivered once as well. For example, setCartPrice("100") with a view
        // attached sets it there, and afterApply then removes the command, so a later reattach
        // does not replay it.
        UpsaleAddViewState.SetCartPriceCommand command = new UpsaleAddViewState.SetCartPriceCommand(price);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.setCartPrice(price);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setTitleAndSubtitle(String title, String subtitle) {
        // SkipStrategy: only views attached at this moment get the title and subtitle; nothing is
        // kept for later.
        UpsaleAddViewState.SetTitleAndSubtitleCommand command = new UpsaleAddViewState.SetTitleAndSubtitleCommand(title, subtitle);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.setTitleAndSubtitle(title, subtitle);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showGoodCountChanged(IDish dish) {
        // A count change made while detached is queued and shown once on the next attach; several
        // such calls replay in call order.
        UpsaleAddViewState.ShowGoodCountChangedCommand command = new UpsaleAddViewState.ShowGoodCountChangedCommand(dish);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.showGoodCountChanged(dish);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading are separate one-shot commands, so both can wait in the
        // queue and then replay in the order they were called.
        UpsaleAddViewState.ShowLoadingCommand command = new UpsaleAddViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The message and callback travel together in the command, so a queued error replays with
        // the same callback object.
        UpsaleAddViewState.ShowErrorCommand command = new UpsaleAddViewState.ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.showError(message, callback);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showModifiersOfferPopup(IDish dish) {
        // The popup is offered only to views attached at call time; a dish passed while detached
        // is dropped.
        UpsaleAddViewState.ShowModifiersOfferPopupCommand command = new UpsaleAddViewState.ShowModifiersOfferPopupCommand(dish);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.showModifiersOfferPopup(dish);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showUpsaleItem(List dishList) {
        // SkipStrategy: the dish list reaches only attached views, so a view that attaches later
        // gets no list from here.
        UpsaleAddViewState.ShowUpsaleItemCommand command = new UpsaleAddViewState.ShowUpsaleItemCommand(dishList);
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                UpsaleAddView view = (UpsaleAddView)iterator.next();
                view.showUpsaleItem(dishList);
            }

            this.viewCommands.afterApply(command);
        }
    }


    /**
     * Stores the list reference itself, not a copy; apply hands that same list to showUpsaleItem.
     */
    public class ShowUpsaleItemCommand extends ViewCommand<UpsaleAddView> {

        public final List list;

        ShowUpsaleItemCommand(List list) {
            super("showUpsaleItem", SkipStrategy.class);
            this.list = list;
        }

        public void dispatchShowUpsaleItem(UpsaleAddView view) {
            view.showUpsaleItem(list);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchShowUpsaleItem(mvpView);
        }
    }

    public class SetCartPriceCommand extends ViewCommand<UpsaleAddView> {

        public final String price;

        SetCartPriceCommand(String price) {
            super("setCartPrice", OneExecutionStateStrategy.class);
            this.price = price;
        }

        public void dispatchSetCartPrice(UpsaleAddView view) {
            view.setCartPrice(price);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchSetCartPrice(mvpView);
        }
    }

    /**
     * The field visible carries the enabled argument unchanged.
     */
    public class SetAddCartButtonVisibilityCommand extends ViewCommand<UpsaleAddView> {

        public final boolean visible;

        SetAddCartButtonVisibilityCommand(boolean visible) {
            super("setAddCartButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        public void dispatchSetAddCartButtonVisibility(UpsaleAddView view) {
            view.setAddCartButtonVisibility(visible);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchSetAddCartButtonVisibility(mvpView);
        }
    }

    /**
     * The field visible holds the analyticNeed flag and passes it back unchanged to
     * closeUpsaleAddFragment.
     */
    public class CloseUpsaleAddFragmentCommand extends ViewCommand<UpsaleAddView> {

        public final boolean visible;

        CloseUpsaleAddFragmentCommand(boolean visible) {
            super("closeUpsaleAddFragment", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        public void dispatchCloseUpsaleAddFragment(UpsaleAddView view) {
            view.closeUpsaleAddFragment(visible);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchCloseUpsaleAddFragment(mvpView);
        }
    }

    /**
     * Both strings are kept only for the call in progress, since SkipStrategy never queues this
     * command.
     */
    public class SetTitleAndSubtitleCommand extends ViewCommand<UpsaleAddView> {

        public final String title;
        public final String subtitle;

        SetTitleAndSubtitleCommand(String title, String subtitle) {
            super("setTitleAndSubtitle", SkipStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        public void dispatchSetTitleAndSubtitle(UpsaleAddView view) {
            view.setTitleAndSubtitle(title, subtitle);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchSetTitleAndSubtitle(mvpView);
        }
    }

    public class ShowModifiersOfferPopupCommand extends ViewCommand<UpsaleAddView> {

        public final IDish dish;

        ShowModifiersOfferPopupCommand(IDish dish) {
            super("showModifiersOfferPopup", SkipStrategy.class);
            this.dish = dish;
        }

        public void dispatchShowModifiersOfferPopup(UpsaleAddView view) {
            view.showModifiersOfferPopup(dish);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchShowModifiersOfferPopup(mvpView);
        }
    }

    /**
     * One-shot error command whose apply calls showError directly instead of going through a
     * dispatch method.
     */
    public class ShowErrorCommand extends ViewCommand<UpsaleAddView> {

        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // The error is shown once, to the view attached now or to the next one that attaches.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    /**
     * Keeps the dish whose count changed so that a view attaching later still receives it once.
     */
    public class ShowGoodCountChangedCommand extends ViewCommand<UpsaleAddView> {

        public final IDish dish;

        ShowGoodCountChangedCommand(IDish dish) {
            super("showGoodCountChanged", OneExecutionStateStrategy.class);
            this.dish = dish;
        }

        public void dispatchShowGoodCountChanged(UpsaleAddView view) {
            view.showGoodCountChanged(dish);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchShowGoodCountChanged(mvpView);
        }
    }

    /**
     * The loading commands carry no data; apply only toggles the indicator on the given view.
     */
    public class ShowLoadingCommand extends ViewCommand<UpsaleAddView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchShowLoading(UpsaleAddView view) {
            view.showLoading();
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchShowLoading(mvpView);
        }
    }

    public class HideLoadingCommand extends ViewCommand<UpsaleAddView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchHideLoading(UpsaleAddView view) {
            view.hideLoading();
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            dispatchHideLoading(mvpView);
        }
    }
}

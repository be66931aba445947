/*
 * Records each call made on the courier basket view as a command object and forwards it to every
 * attached view. Each method builds its command and offers it to the shared viewCommands queue
 * through beforeApply, whose strategy decides whether the command is kept. It then calls the same
 * method on each view in views and finally calls afterApply. Calls made while no view is attached
 * still reach the queue, so kept commands are replayed to a view that attaches later.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class BasketCourierView$$State extends MvpViewState<BasketCourierView> implements BasketCourierView {

    /**
     * SkipStrategy keeps this command out of the queue, so only views attached at the moment of
     * the call have their loader hidden, and the call is never replayed.
     */
    public class HideLoadingCommand extends ViewCommand<BasketCourierView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketCourierView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BasketCourierView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketCourierView view) {
            view.showLoading();
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier showError command and appends this one, so only the
     * latest message and its callback are replayed. The callback object stays referenced by the
     * queue while the command is kept.
     */
    public class ShowErrorCommand extends ViewCommand<BasketCourierView> {
        public final Function0<Unit> callback;
        public final String message;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(BasketCourierView view) {
            view.showError(this.message, this.callback);
        }
    }

    /**
     * Only the most recent change sum is kept for replay. After setChangeSum("500") and then
     * setChangeSum("1000"), a view attaching later receives just "1000".
     */
    public class SetChangeSumCommand extends ViewCommand<BasketCourierView> {
        public final String sum;

        SetChangeSumCommand(String sum) {
            super("setChangeSum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(BasketCourierView view) {
            view.setChangeSum(this.sum);
        }
    }

    @Override
    public void hideLoading() {
        BasketCourierView$$State.HideLoadingCommand hideLoadingCommand = new BasketCourierView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // hasNotView is true when no view is attached. The command has already been offered to the
        // queue, so skipping the loop loses nothing that is kept, and afterApply is not run for a
        // call no view received.
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketCourierView)viewsIterator.next()).hideLoading();
            }

            this.viewCommands.afterApply(hideLoadingCommand);
        }

    }

    @Override
    public void showLoading() {
        BasketCourierView$$State.ShowLoadingCommand showLoadingCommand = new BasketCourierView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketCourierView)viewsIterator.next()).showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }

    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        BasketCourierView$$State.ShowErrorCommand showErrorCommand = new BasketCourierView$$State.ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketCourierView)viewsIterator.next()).showError(message, callback);
            }

            this.viewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void setChangeSum(String sum) {
        BasketCourierView$$State.SetChangeSumCommand setChangeSumCommand = new BasketCourierView$$State.SetChangeSumCommand(sum);
        this.viewCommands.beforeApply(setChangeSumCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketCourierView)viewsIterator.next()).setChangeSum(sum);
            }

            this.viewCommands.afterApply(setChangeSumCommand);
        }

    }
}

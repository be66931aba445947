/*
 * Moxy view state for PaymentView that records each call as a command and forwards it to every
 * attached view. Each method builds a command and hands it to the queue with beforeApply. If views
 * are attached, it calls the same method on each view and then calls afterApply so the strategy
 * can keep or drop the command. With no view attached, the loop and afterApply are skipped, and
 * the command waits in the queue for the next view.
 */
package ru.welnonix.feature.common.webview.payment;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    public void close() {
        // Close uses AddToEndSingleStrategy: the newest close stays queued after it runs, so a
        // view that attaches later is closed as well.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while(iterator.hasNext()) {
                PaymentView view = (PaymentView)iterator.next();
                view.close();
            }
            viewCommands.afterApply(closeCommand);
        }
    }

    public void hideLoading() {
        // Loading commands use OneExecutionStateStrategy, so afterApply removes them once the
        // attached views have run them. Example: showLoading then hideLoading with no view
        // attached leaves both queued. The next view runs them once in that order, and then they
        // are gone.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();
            while(iterator.hasNext()) {
                PaymentView view = (PaymentView)iterator.next();
                view.hideLoading();
            }

            viewCommands.afterApply(hideLoadingCommand);
        }
    }

    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            Iterator iterator = views.iterator();

            while(iterator.hasNext()) {
                PaymentView view = (PaymentView)iterator.next();
                view.showLoading();
            }

            viewCommands.afterApply(showLoadingCommand);
        }

    }

    /**
     * apply() is what the queue calls when it replays the command to a view that attaches.
     */
    public class HideLoadingCommand extends ViewCommand<PaymentView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentView view) {
            view.showLoading();
        }
    }

    /**
     * A new CloseCommand replaces any older queued one of the same type and goes to the end of the
     * queue.
     */
    public class CloseCommand extends ViewCommand<PaymentView> {
        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        public void apply(PaymentView view) {
            view.close();
        }
    }
}

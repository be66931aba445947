/*
 * Moxy view state for the payment-method picker: each view method wraps its call in a command,
 * records it in the command queue, forwards it to every attached view, and then marks it applied.
 * The queue lets a view that attaches later replay what it missed, following each command's
 * strategy. Loading commands run once, while the payment-method list keeps only its latest value
 * for replay.
 */
package ru.welnonix.feature.cart.pay.card;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardSelectViewState extends MvpViewState<PaymentMethodsView> implements PaymentMethodsView {

    @Override
    public void hideLoading() {
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and reaches the next view that attaches.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                PaymentMethodsView paymentMethodsView = (PaymentMethodsView) it.next();
                paymentMethodsView.hideLoading();
            }
            // afterApply runs only when at least one view received the call; under the
            // one-execution strategy this removes the loading command from the queue, so it is not
            // replayed later.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void setPaymentMethods(List list) {
        // The command holds the same list reference, so a later replay hands views that exact list
        // object.
        SetPaymentMethodsCommand setPaymentMethodsCommand = new SetPaymentMethodsCommand(list);
        this.viewCommands.beforeApply(setPaymentMethodsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                PaymentMethodsView paymentMethodsView = (PaymentMethodsView) it.next();
                paymentMethodsView.setPaymentMethods(list);
            }
            this.viewCommands.afterApply(setPaymentMethodsCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                PaymentMethodsView paymentMethodsView = (PaymentMethodsView) it.next();
                paymentMethodsView.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }


    public class HideLoadingCommand extends ViewCommand {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void applyTo(PaymentMethodsView paymentMethodsView) {
            paymentMethodsView.hideLoading();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            applyTo((PaymentMethodsView) mvpView);
        }
    }


    public class SetPaymentMethodsCommand extends ViewCommand {
        public final List paymentMethods;

        SetPaymentMethodsCommand(List list) {
            // AddToEndSingleStrategy replaces any earlier setPaymentMethods command in the queue,
            // so a view attaching later receives only the latest list.
            super("setPaymentMethods", AddToEndSingleStrategy.class);
            this.paymentMethods = list;
        }

        public void applyTo(PaymentMethodsView paymentMethodsView) {
            paymentMethodsView.setPaymentMethods(this.paymentMethods);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            applyTo((PaymentMethodsView) mvpView);
        }
    }


    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void applyTo(PaymentMethodsView paymentMethodsView) {
            paymentMethodsView.showLoading();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            applyTo((PaymentMethodsView) mvpView);
        }
    }
}

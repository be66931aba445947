/*
 * Implements OrderCheckMvpView as a Moxy view state that sits between the presenter and whatever
 * views are attached. Each interface method wraps its arguments in a matching command object and
 * registers it with the inherited viewCommands queue through beforeApply. It then calls the same
 * method on every attached view and finally reports completion through afterApply. The strategy
 * class given to each command's constructor decides whether the queue keeps the command, so that a
 * view attaching later gets it replayed through the command's apply method. The order beforeApply,
 * view calls, afterApply must be kept, because strategies add commands in the first step and drop
 * them in the last.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import org.joda.time.DateTime;

import ru.welnonix.model.api.api_impl.MyOrderReview;

/**
 * The views set, the viewCommands queue and hasNotView are inherited from MvpViewState; this class
 * adds only the per-method commands and their dispatch.
 */
public class OrderCheckMvpView$$State extends MvpViewState<OrderCheckMvpView> implements OrderCheckMvpView {

    @Override
    public void closeCheckScreen() {
        // A fresh command is built on every call, even with no view attached, because the queue,
        // not the view, is what remembers the call.
        CloseCheckScreenCommand closeCheckScreenCommand = new CloseCheckScreenCommand();
        // Under AddToEndSingleStrategy this step removes any earlier CloseCheckScreenCommand and
        // appends this one, so at most one close request is ever queued.
        this.viewCommands.beforeApply(closeCheckScreenCommand);

        // Returning here skips afterApply, so the command stays in the queue and is applied to the
        // next view that attaches.
        if (hasNotView()) {
            return;
        }

        // Live views receive the call directly; a command's apply method is used only when the
        // queue is replayed.
        for (OrderCheckMvpView view : this.views) {
            view.closeCheckScreen();
        }

        this.viewCommands.afterApply(closeCheckScreenCommand);
    }

    @Override
    public void finish() {
        FinishCommand finishCommand = new FinishCommand();
        // FinishCommand uses OneExecutionStateStrategy: it is queued here and dropped again in
        // afterApply once views have received it, so it is delivered once rather than on every
        // re-attach.
        this.viewCommands.beforeApply(finishCommand);

        // When no view is attached, the FinishCommand left queued by beforeApply waits for the
        // first view to attach, runs there once and is then removed.
        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.finish();
        }

        this.viewCommands.afterApply(finishCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // HideLoadingCommand uses SkipStrategy, which stores nothing, so a hideLoading issued
        // while no view is attached is lost and later views never see it.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onOrderInfoReady(String orderNumber, DateTime creationTimestamp) {
        // The order number and timestamp are captured so a replay passes the same values; a newer
        // call replaces the queued command instead of adding a second one.
        OnOrderInfoReadyCommand onOrderInfoReadyCommand = new OnOrderInfoReadyCommand(orderNumber, creationTimestamp);
        this.viewCommands.beforeApply(onOrderInfoReadyCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.onOrderInfoReady(orderNumber, creationTimestamp);
        }

        this.viewCommands.afterApply(onOrderInfoReadyCommand);
    }

    @Override
    public void openTipsWebview(String netmonetUrl) {
        // Because this command is kept under AddToEndSingleStrategy, a view that attaches later
        // will again be sent the last URL passed here.
        OpenTipsWebviewCommand openTipsWebviewCommand = new OpenTipsWebviewCommand(netmonetUrl);
        this.viewCommands.beforeApply(openTipsWebviewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.openTipsWebview(netmonetUrl);
        }

        this.viewCommands.afterApply(openTipsWebviewCommand);
    }

    @Override
    public void returnToPreviousState() {
        // Kept in the queue like closeCheckScreen, so a view attaching after this call is also
        // told to return to its previous state.
        ReturnToPreviousStateCommand returnToPreviousStateCommand = new ReturnToPreviousStateCommand();
        this.viewCommands.beforeApply(returnToPreviousStateCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.returnToPreviousState();
        }

        this.viewCommands.afterApply(returnToPreviousStateCommand);
    }

    @Override
    public void showAlert(String message, boolean forceClose) {
        // The message and the forceClose flag travel together in one command, so a replayed alert
        // keeps its close behaviour.
        ShowAlertCommand showAlertCommand = new ShowAlertCommand(message, forceClose);
        this.viewCommands.beforeApply(showAlertCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showAlert(message, forceClose);
        }

        this.viewCommands.afterApply(showAlertCommand);
    }

    @Override
    public void showCheckScreenState() {
        // ShowCheckScreenStateCommand uses OneExecutionStateStrategy, so it reaches each attached
        // view once and is not replayed after afterApply.
        ShowCheckScreenStateCommand showCheckScreenStateCommand = new ShowCheckScreenStateCommand();
        this.viewCommands.beforeApply(showCheckScreenStateCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showCheckScreenState();
        }

        this.viewCommands.afterApply(showCheckScreenStateCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The queued command holds the callback reference for as long as it stays queued, so a
        // view attached later can still receive and invoke it.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showHtml(String html) {
        // Only the most recent HTML survives in the queue, because each new ShowHtmlCommand
        // replaces the one before it.
        ShowHtmlCommand showHtmlCommand = new ShowHtmlCommand(html);
        this.viewCommands.beforeApply(showHtmlCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showHtml(html);
        }

        this.viewCommands.afterApply(showHtmlCommand);
    }

    @Override
    public void showLoading() {
        // Like hideLoading, showLoading uses SkipStrategy and is never stored, so the loading
        // state is not restored on re-attach.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showRateAppDialog() {
        ShowRateAppDialogCommand showRateAppDialogCommand = new ShowRateAppDialogCommand();
        this.viewCommands.beforeApply(showRateAppDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showRateAppDialog();
        }

        this.viewCommands.afterApply(showRateAppDialogCommand);
    }

    @Override
    public void showRefusedStamp() {
        ShowRefusedStampCommand showRefusedStampCommand = new ShowRefusedStampCommand();
        this.viewCommands.beforeApply(showRefusedStampCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showRefusedStamp();
        }

        this.viewCommands.afterApply(showRefusedStampCommand);
    }

    @Override
    public void showReview(MyOrderReview review) {
        // ShowReviewCommand is one-shot: with no view attached it waits in the queue, otherwise
        // afterApply removes it after delivery.
        ShowReviewCommand showReviewCommand = new ShowReviewCommand(review);
        this.viewCommands.beforeApply(showReviewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderCheckMvpView view : this.views) {
            view.showReview(review);
        }

        this.viewCommands.afterApply(showReviewCommand);
    }

    /**
     * Replay form of closeCheckScreen; the string given to super is the command's tag and the
     * strategy class fixes how the queue treats it.
     */
    public class CloseCheckScreenCommand extends ViewCommand<OrderCheckMvpView> {
        CloseCheckScreenCommand() {
            super("closeCheckScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.closeCheckScreen();
        }
    }

    /**
     * Only this class, ShowCheckScreenStateCommand and ShowReviewCommand in this file pass
     * OneExecutionStateStrategy.
     */
    public class FinishCommand extends ViewCommand<OrderCheckMvpView> {
        FinishCommand() {
            super("finish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.finish();
        }
    }

    public class HideLoadingCommand extends ViewCommand<OrderCheckMvpView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.hideLoading();
        }
    }

    public class OnOrderInfoReadyCommand extends ViewCommand<OrderCheckMvpView> {
        /**
         * Public final fields fix the captured values at construction, so what is replayed is
         * exactly what the presenter sent.
         */
        public final String number;
        public final DateTime createdAt;

        OnOrderInfoReadyCommand(String orderNumber, DateTime timestamp) {
            super("onOrderInfoReady", AddToEndSingleStrategy.class);
            this.number = orderNumber;
            this.createdAt = timestamp;
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.onOrderInfoReady(this.number, this.createdAt);
        }
    }

    public class OpenTipsWebviewCommand extends ViewCommand<OrderCheckMvpView> {
        public final String netmonetUrl;

        /**
         * The constructor stores the given URL reference as is; apply forwards it unchanged to the
         * view.
         */
        OpenTipsWebviewCommand(String url) {
            super("openTipsWebview", AddToEndSingleStrategy.class);
            this.netmonetUrl = url;
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.openTipsWebview(this.netmonetUrl);
        }
    }

    public class ReturnToPreviousStateCommand extends ViewCommand<OrderCheckMvpView> {
        ReturnToPreviousStateCommand() {
            super("returnToPreviousState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.returnToPreviousState();
        }
    }

    public class ShowAlertCommand extends ViewCommand<OrderCheckMvpView> {
        public final String message;
        /**
         * Holds the forceClose argument under a different name; apply passes it back into the
         * forceClose position.
         */
        public final boolean shouldCloseScreen;

        ShowAlertCommand(String message, boolean forceClose) {
            super("showAlert", AddToEndSingleStrategy.class);
            this.message = message;
            this.shouldCloseScreen = forceClose;
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showAlert(this.message, this.shouldCloseScreen);
        }
    }

    public class ShowCheckScreenStateCommand extends ViewCommand<OrderCheckMvpView> {
        ShowCheckScreenStateCommand() {
            super("showCheckScreenState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showCheckScreenState();
        }
    }

    public class ShowErrorCommand extends ViewCommand<OrderCheckMvpView> {
        public final String message;
        /**
         * The callback passed to showError, stored so apply can forward it to a view during
         * replay.
         */
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class ShowHtmlCommand extends ViewCommand<OrderCheckMvpView> {
        public final String html;

        ShowHtmlCommand(String html) {
            super("showHtml", AddToEndSingleStrategy.class);
            this.html = html;
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showHtml(this.html);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderCheckMvpView> {
        /**
         * Registered with SkipStrategy, so instances never enter the queue and apply is not
         * reached through replay.
         */
        ShowLoadingCommand() {super("showLoading", SkipStrategy.class);}

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showLoading();
        }
    }

    public class ShowRateAppDialogCommand extends ViewCommand<OrderCheckMvpView> {
        ShowRateAppDialogCommand() {
            super("showRateAppDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showRateAppDialog();
        }
    }

    public class ShowRefusedStampCommand extends ViewCommand<OrderCheckMvpView> {
        ShowRefusedStampCommand() {
            super("showRefusedStamp", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showRefusedStamp();
        }
    }

    public class ShowReviewCommand extends ViewCommand<OrderCheckMvpView> {
        /**
         * The review object passed to showReview, kept only until this one-shot command has been
         * delivered.
         */
        public final MyOrderReview review;

        ShowReviewCommand(MyOrderReview review) {
            super("showReview", OneExecutionStateStrategy.class);
            this.review = review;
        }

        @Override
        public void apply(OrderCheckMvpView view) {
            view.showReview(this.review);
        }
    }
}

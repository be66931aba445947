/*
 * Sits between OrderTypeAddCarPresenter and its views as a Moxy view state. Each view method wraps
 * the call in a command, lets the queue's strategy record it, then forwards the call to every
 * attached view. With no view attached, the call stops after recording, and the queue keeps the
 * command for a view that attaches later. Form-state calls use AddToEndSingleStrategy, keeping
 * only the latest of each kind. showLoading and hideLoading use OneExecutionStateStrategy instead.
 */
package ru.welnonix.feature.cart.details.take_out;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.domain.model.cartV2_take_out.Car;

public class OrderTypeAddCarViewState extends MvpViewState<OrderTypeAddCarView> implements OrderTypeAddCarView {
    /**
     * Keeps the list passed to onSavedCarsLoaded so that the same list can be sent again when the
     * command is replayed.
     */
    public class SavedCarsLoadedCommand extends ViewCommand<OrderTypeAddCarView> {
        public final List<Car> savedCars;

        SavedCarsLoadedCommand(List<Car> list) {
            // The first argument is the command's tag. The strategy class decides what the queue
            // keeps: with AddToEndSingleStrategy, an older command of the same class is replaced.
            super("onSavedCarsLoaded", AddToEndSingleStrategy.class);
            this.savedCars = list;
        }

        public void callView(OrderTypeAddCarView orderTypeAddCarView) {
            orderTypeAddCarView.onSavedCarsLoaded(this.savedCars);
        }

        @Override
        public void apply(OrderTypeAddCarView orderTypeAddCarView) {
            // Used when the queue replays the command; it delegates to callView.
            callView(orderTypeAddCarView);
        }
    }

    public class CommentFieldErrorCommand extends ViewCommand<OrderTypeAddCarView> {
        CommentFieldErrorCommand() {
            super("onCommentFieldError", AddToEndSingleStrategy.class);
        }

        public void callView(OrderTypeAddCarView orderTypeAddCarView) {
            orderTypeAddCarView.onCommentFieldError();
        }

        @Override
        public void apply(OrderTypeAddCarView orderTypeAddCarView) {
            callView(orderTypeAddCarView);
        }
    }

    public class CarListChangedCommand extends ViewCommand<OrderTypeAddCarView> {
        CarListChangedCommand() {
            super("onCarListChanged", AddToEndSingleStrategy.class);
        }

        public void callView(OrderTypeAddCarView orderTypeAddCarView) {
            orderTypeAddCarView.onCarListChanged();
        }

        @Override
        public void apply(OrderTypeAddCarView orderTypeAddCarView) {
            callView(orderTypeAddCarView);
        }
    }

    public class UpdateCommentInfoCommand extends ViewCommand<OrderTypeAddCarView> {
        public final String comment;

        UpdateCommentInfoCommand(String str) {
            super("updateCommentInfo", AddToEndSingleStrategy.class);
            this.comment = str;
        }

        public void callView(OrderTypeAddCarView orderTypeAddCarView) {
            orderTypeAddCarView.updateCommentInfo(this.comment);
        }

        @Override
        public void apply(OrderTypeAddCarView orderTypeAddCarView) {
            callView(orderTypeAddCarView);
        }
    }

    public class UpdateCarInfoCommand extends ViewCommand<OrderTypeAddCarView> {
        public final Car car;

        UpdateCarInfoCommand(Car car) {
            super("updateCarInfo", AddToEndSingleStrategy.class);
            this.car = car;
        }

        public void callView(OrderTypeAddCarView orderTypeAddCarView) {
            orderTypeAddCarView.updateCarInfo(this.car);
        }

        @Override
        public void apply(OrderTypeAddCarView orderTypeAddCarView) {
            callView(orderTypeAddCarView);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderTypeAddCarView> {
        ShowLoadingCommand() {
            // The one-time strategy keeps the command queued only until it has run once, so a view
            // attaching afterwards is not shown it again.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void callView(OrderTypeAddCarView orderTypeAddCarView) {
            orderTypeAddCarView.showLoading();
        }

        @Override
        public void apply(OrderTypeAddCarView orderTypeAddCarView) {
            callView(orderTypeAddCarView);
        }
    }

    public class HideLoadingCommand extends ViewCommand<OrderTypeAddCarView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void callView(OrderTypeAddCarView orderTypeAddCarView) {
            orderTypeAddCarView.hideLoading();
        }

        @Override
        public void apply(OrderTypeAddCarView orderTypeAddCarView) {
            callView(orderTypeAddCarView);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recorded before the view check, so the command is queued even when no view can receive
        // it yet.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view the method returns early and afterApply is skipped, leaving the command
        // queued.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the same call, in iteration order.
        Iterator<OrderTypeAddCarView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading();
        }
        // Runs only after all views were called; for the one-time strategy this takes the command
        // out of the queue.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCarListChanged() {
        // Single-strategy queuing means a view attaching later sees just one list-changed notice,
        // however many were sent.
        CarListChangedCommand carListChangedCommand = new CarListChangedCommand();
        this.viewCommands.beforeApply(carListChangedCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<OrderTypeAddCarView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().onCarListChanged();
        }
        this.viewCommands.afterApply(carListChangedCommand);
    }

    @Override
    public void onCommentFieldError() {
        // A repeated error leaves one queued entry, not one per call.
        CommentFieldErrorCommand commentFieldErrorCommand = new CommentFieldErrorCommand();
        this.viewCommands.beforeApply(commentFieldErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<OrderTypeAddCarView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().onCommentFieldError();
        }
        this.viewCommands.afterApply(commentFieldErrorCommand);
    }

    @Override
    public void onSavedCarsLoaded(List<Car> list) {
        // Only the latest list is replayed; earlier list commands are replaced.
        SavedCarsLoadedCommand savedCarsLoadedCommand = new SavedCarsLoadedCommand(list);
        this.viewCommands.beforeApply(savedCarsLoadedCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<OrderTypeAddCarView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().onSavedCarsLoaded(list);
        }
        this.viewCommands.afterApply(savedCarsLoadedCommand);
    }

    @Override
    public void showLoading() {
        // The counterpart of hideLoading; both use the one-time strategy.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<OrderTypeAddCarView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateCarInfo(Car car) {
        // The car is kept in the command so it can be replayed to views attached later.
        UpdateCarInfoCommand updateCarInfoCommand = new UpdateCarInfoCommand(car);
        this.viewCommands.beforeApply(updateCarInfoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<OrderTypeAddCarView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateCarInfo(car);
        }
        this.viewCommands.afterApply(updateCarInfoCommand);
    }

    @Override
    public void updateCommentInfo(String str) {
        // Keeps the restored comment text so a view attaching later can be refilled with it.
        UpdateCommentInfoCommand updateCommentInfoCommand = new UpdateCommentInfoCommand(str);
        this.viewCommands.beforeApply(updateCommentInfoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<OrderTypeAddCarView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateCommentInfo(str);
        }
        this.viewCommands.afterApply(updateCommentInfoCommand);
    }
}

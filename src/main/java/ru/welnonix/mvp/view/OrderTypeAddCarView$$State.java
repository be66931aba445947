/*
 * Implements OrderTypeAddCarView as a Moxy view state. Each view method packs its arguments into a
 * command, registers it through the inherited viewCommands queue with beforeApply, calls every
 * attached view, and then calls afterApply. The two loading commands use SkipStrategy and are
 * never kept. Every other command here uses AddToEndSingleStrategy, so the newest command of each
 * kind stays queued and is replayed through its apply method to any view that attaches later. When
 * no view is attached, each method returns before afterApply, leaving the queue as beforeApply
 * arranged it.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.SavedCar;

/**
 * The views and the viewCommands queue shared by all methods are inherited from MvpViewState.
 */
public class OrderTypeAddCarView$$State extends MvpViewState<OrderTypeAddCarView> implements OrderTypeAddCarView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // SkipStrategy stores nothing, so hiding the loader while detached has no effect on a view
        // attached later.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCarListChanged() {
        OnCarListChangedCommand onCarListChangedCommand = new OnCarListChangedCommand();
        // The command carries no data; keeping it queued only makes a later view receive one
        // onCarListChanged call on attach.
        this.viewCommands.beforeApply(onCarListChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.onCarListChanged();
        }

        this.viewCommands.afterApply(onCarListChangedCommand);
    }

    @Override
    public void onCommentFieldError() {
        OnCommentFieldErrorCommand onCommentFieldErrorCommand = new OnCommentFieldErrorCommand();
        // Each field-error kind has its own command class, so comment, edit-fields and model
        // errors are queued independently and may all be replayed together.
        this.viewCommands.beforeApply(onCommentFieldErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.onCommentFieldError();
        }

        this.viewCommands.afterApply(onCommentFieldErrorCommand);
    }

    @Override
    public void onEditFieldsError() {
        OnEditFieldsErrorCommand onEditFieldsErrorCommand = new OnEditFieldsErrorCommand();
        this.viewCommands.beforeApply(onEditFieldsErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.onEditFieldsError();
        }

        this.viewCommands.afterApply(onEditFieldsErrorCommand);
    }

    @Override
    public void onModelFieldError() {
        OnModelFieldErrorCommand onModelFieldErrorCommand = new OnModelFieldErrorCommand();
        this.viewCommands.beforeApply(onModelFieldErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.onModelFieldError();
        }

        this.viewCommands.afterApply(onModelFieldErrorCommand);
    }

    @Override
    public void onSavedCarsLoaded(List<SavedCar> extraCars) {
        // The command keeps the same list reference it was given, so replay hands the view that
        // list object, not a snapshot.
        OnSavedCarsLoadedCommand onSavedCarsLoadedCommand = new OnSavedCarsLoadedCommand(extraCars);
        this.viewCommands.beforeApply(onSavedCarsLoadedCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.onSavedCarsLoaded(extraCars);
        }

        this.viewCommands.afterApply(onSavedCarsLoadedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateCarInfo(SavedCar savedCar) {
        // A newer updateCarInfo replaces the queued one, so a re-attached view shows only the last
        // car passed in.
        UpdateCarInfoCommand updateCarInfoCommand = new UpdateCarInfoCommand(savedCar);
        this.viewCommands.beforeApply(updateCarInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.updateCarInfo(savedCar);
        }

        this.viewCommands.afterApply(updateCarInfoCommand);
    }

    @Override
    public void updateCommentInfo(String commentText) {
        // The comment text is kept in the command so replay restores the latest comment into a
        // newly attached view.
        UpdateCommentInfoCommand updateCommentInfoCommand = new UpdateCommentInfoCommand(commentText);
        this.viewCommands.beforeApply(updateCommentInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddCarView view : this.views) {
            view.updateCommentInfo(commentText);
        }

        this.viewCommands.afterApply(updateCommentInfoCommand);
    }

    /**
     * Replay form of hideLoading, though SkipStrategy keeps it out of the queue.
     */
    public class HideLoadingCommand extends ViewCommand<OrderTypeAddCarView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.hideLoading();
        }
    }
    public class OnCarListChangedCommand extends ViewCommand<OrderTypeAddCarView> {
        OnCarListChangedCommand() {
            super("onCarListChanged", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.onCarListChanged();
        }
    }
    public class OnCommentFieldErrorCommand extends ViewCommand<OrderTypeAddCarView> {
        OnCommentFieldErrorCommand() {
            super("onCommentFieldError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.onCommentFieldError();
        }
    }

    public class OnEditFieldsErrorCommand extends ViewCommand<OrderTypeAddCarView> {
        OnEditFieldsErrorCommand() {
            super("onEditFieldsError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.onEditFieldsError();
        }
    }

    public class OnModelFieldErrorCommand extends ViewCommand<OrderTypeAddCarView> {
        OnModelFieldErrorCommand() {
            super("onModelFieldError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.onModelFieldError();
        }
    }

    public class OnSavedCarsLoadedCommand extends ViewCommand<OrderTypeAddCarView> {
        /**
         * The list given to onSavedCarsLoaded, forwarded unchanged by apply.
         */
        public final List<SavedCar> cars;

        OnSavedCarsLoadedCommand(List<SavedCar> cars) {
            super("onSavedCarsLoaded", AddToEndSingleStrategy.class);
            this.cars = cars;
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.onSavedCarsLoaded(this.cars);
        }
    }
    public class ShowLoadingCommand extends ViewCommand<OrderTypeAddCarView> {
        ShowLoadingCommand() {super("showLoading", SkipStrategy.class);}

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.showLoading();
        }
    }
    public class UpdateCarInfoCommand extends ViewCommand<OrderTypeAddCarView> {
        /**
         * The car passed to updateCarInfo; apply forwards the stored reference.
         */
        public final SavedCar savedCar;

        UpdateCarInfoCommand(SavedCar savedCar) {
            super("updateCarInfo", AddToEndSingleStrategy.class);
            this.savedCar = savedCar;
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.updateCarInfo(this.savedCar);
        }
    }

    public class UpdateCommentInfoCommand extends ViewCommand<OrderTypeAddCarView> {
        /**
         * Holds the commentText argument under the name comment for replay.
         */
        public final String comment;

        UpdateCommentInfoCommand(String commentText) {
            super("updateCommentInfo", AddToEndSingleStrategy.class);
            this.comment = commentText;
        }

        @Override
        public void apply(OrderTypeAddCarView view) {
            view.updateCommentInfo(this.comment);
        }
    }

}

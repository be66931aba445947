/*
 * A Moxy view-state proxy that stands between the presenter and any attached ProfileCarsMvpView
 * instances. Each view method wraps its call in a ViewCommand, registers it through
 * viewCommands.beforeApply, forwards the call to every attached view, and then calls afterApply.
 * The strategy class given to each command decides whether it is kept and replayed for a view that
 * attaches later. Loading calls use SkipStrategy, the first-car popup uses
 * OneExecutionStateStrategy, and list updates use AddToEndSingleStrategy.
 */
package ru.welnonix.ui.activity.profile.cars;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.SavedCar;

public class ProfileCarsMvpView$$State extends MvpViewState<ProfileCarsMvpView> implements ProfileCarsMvpView {
    @Override
    public void hideLoading() {
        ViewCommand<ProfileCarsMvpView> viewCommand = new HideLoadingCommand();
        // beforeApply runs before the view check so the command is recorded according to its
        // strategy even while no view is attached; a view attaching later gets any kept commands
        // replayed.
        this.viewCommands.beforeApply(viewCommand);
        // With no view attached the direct call is skipped, and afterApply is not reached for this
        // command.
        if (this.hasNotView()) {
            return;
        }

        Iterator<ProfileCarsMvpView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().hideLoading();
        }
        // afterApply lets the strategy act after delivery; for example, a one-execution command is
        // dropped here so it is not replayed.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void onCarListUpdated(List<SavedCar> cars) {
        // The command keeps the same list reference, so attached views and any later replay
        // receive that one instance.
        ViewCommand<ProfileCarsMvpView> viewCommand = new OnCarListUpdatedCommand(cars);
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ProfileCarsMvpView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCarListUpdated(cars);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showFirstCarPopup() {
        ViewCommand<ProfileCarsMvpView> viewCommand = new ShowFirstCarPopupCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ProfileCarsMvpView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showFirstCarPopup();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showLoading() {
        ViewCommand<ProfileCarsMvpView> viewCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator<ProfileCarsMvpView> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            iterator.next().showLoading();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ProfileCarsMvpView> {
        HideLoadingCommand() {
            // SkipStrategy keeps nothing, so a view that attaches after this call never receives
            // hideLoading; showLoading below behaves the same way.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileCarsMvpView view) {
            view.hideLoading();
        }
    }


    public class ShowLoadingCommand extends ViewCommand<ProfileCarsMvpView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileCarsMvpView view) {
            view.showLoading();
        }
    }

    public class ShowFirstCarPopupCommand extends ViewCommand<ProfileCarsMvpView> {
        ShowFirstCarPopupCommand() {
            // OneExecutionStateStrategy delivers the command once, so a re-attached view does not
            // show the popup again.
            super("showFirstCarPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileCarsMvpView view) {
            view.showFirstCarPopup();
        }
    }

    public class OnCarListUpdatedCommand extends ViewCommand<ProfileCarsMvpView> {
        /**
         * The list as passed to onCarListUpdated, held for replay to views that attach later.
         */
        public final List<SavedCar> cars;

        OnCarListUpdatedCommand(List<SavedCar> cars) {
            // AddToEndSingleStrategy keeps only the newest command with this tag, so a re-attached
            // view receives just the latest list.
            super("onCarListUpdated", AddToEndSingleStrategy.class);
            this.cars = cars;
        }

        @Override
        public void apply(ProfileCarsMvpView view) {
            view.onCarListUpdated(this.cars);
        }
    }
}

/*
 * Forwards showFeatures to each attached view and records it with AddToEndSingleStrategy. The
 * latest feature list is therefore kept in viewCommands and applied to any view that attaches
 * later, including a recreated one.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class WhatsNewView$$State extends MvpViewState<WhatsNewView> implements WhatsNewView {

    @Override
    public void showFeatures(List<String> features) {
        ShowFeaturesCommand showFeaturesCommand = new ShowFeaturesCommand(features);
        viewCommands.beforeApply(showFeaturesCommand);

        if (hasNotView()) {
            return;
        }

        for (WhatsNewView view : views) {
            view.showFeatures(features);
        }

        viewCommands.afterApply(showFeaturesCommand);
    }

    public class ShowFeaturesCommand extends ViewCommand<WhatsNewView> {
        public final List<String> features;

        ShowFeaturesCommand(List<String> features) {
            super("showFeatures", AddToEndSingleStrategy.class);
            // Stores the list reference as passed, so a replay hands the view this same list
            // object.
            this.features = features;
        }

        @Override
        public void apply(WhatsNewView mvpView) {
            mvpView.showFeatures(features);
        }
    }
}

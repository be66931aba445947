/*
 * Moxy view state for the stories screen. Each StoriesView call is turned into a command and
 * recorded in the command queue. The command is then forwarded to every attached view and reported
 * back to the queue. All three commands use AddToEndSingleStrategy, so only the latest command of
 * each kind stays queued and is replayed to a view that attaches later.
 */
package ru.welnonix.feature.loyalty.main.story;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class StoriesViewState extends MvpViewState<StoriesView> implements StoriesView {

    /**
     * Takes no arguments, so a replay after a view reattaches simply closes the screen again.
     */
    public class CloseScreenCommand extends ViewCommand<StoriesView> {
        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        public void call(StoriesView storiesView) {
            storiesView.closeScreen();
        }

        @Override
        public void apply(StoriesView storiesView) {
            call(storiesView);
        }
    }

    public class LoadNextImageCommand extends ViewCommand<StoriesView> {
        /**
         * URL captured at call time, so a replayed command prefetches the same image.
         */
        public final String imageUrl;

        LoadNextImageCommand(String str) {
            super("loadNextImageIntoMemCache", AddToEndSingleStrategy.class);
            this.imageUrl = str;
        }

        public void call(StoriesView storiesView) {
            storiesView.loadNextImageIntoMemCache(this.imageUrl);
        }

        @Override
        public void apply(StoriesView storiesView) {
            call(storiesView);
        }
    }

    public class ShowStoryCommand extends ViewCommand<StoriesView> {
        public final boolean animated;
        /**
         * Story and animation flag are stored together, so a replay shows the same story with the
         * same animation choice.
         */
        public final StoriesActivity.Story story;

        ShowStoryCommand(StoriesActivity.Story story, boolean animated) {
            super("showStory", AddToEndSingleStrategy.class);
            this.story = story;
            this.animated = animated;
        }

        public void call(StoriesView storiesView) {
            storiesView.showStory(this.story, this.animated);
        }

        @Override
        public void apply(StoriesView storiesView) {
            call(storiesView);
        }
    }

    @Override // ru.welnonix.feature.loyalty.main.story.StoriesView
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // Recorded before the view check, so a call made while no view is attached is still kept
        // for replay.
        this.viewCommands.beforeApply(closeScreenCommand);
        // With no view attached the method returns right after queuing, and afterApply is not
        // called for this command.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((StoriesView) it.next()).closeScreen();
        }
        // Tells the strategy that every attached view has now run the command.
        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override // ru.welnonix.feature.loyalty.main.story.StoriesView
    public void loadNextImageIntoMemCache(String str) {
        LoadNextImageCommand loadNextImageCommand = new LoadNextImageCommand(str);
        this.viewCommands.beforeApply(loadNextImageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((StoriesView) it.next()).loadNextImageIntoMemCache(str);
        }
        this.viewCommands.afterApply(loadNextImageCommand);
    }

    @Override // ru.welnonix.feature.loyalty.main.story.StoriesView
    public void showStory(StoriesActivity.Story story, boolean animated) {
        ShowStoryCommand showStoryCommand = new ShowStoryCommand(story, animated);
        // Follows the same order as closeScreen: queue the command, stop if no view, forward it to
        // each view, then report to the queue.
        this.viewCommands.beforeApply(showStoryCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((StoriesView) it.next()).showStory(story, animated);
        }
        this.viewCommands.afterApply(showStoryCommand);
    }
}

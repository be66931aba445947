/*
 * Moxy view contract for the stories screen: close it, prefetch the next image, show a story.
 */
package ru.welnonix.feature.loyalty.main.story;

import moxy.MvpView;

public interface StoriesView extends MvpView {
    void closeScreen();

    void loadNextImageIntoMemCache(String str);

    void showStory(StoriesActivity.Story story, boolean animated);
}

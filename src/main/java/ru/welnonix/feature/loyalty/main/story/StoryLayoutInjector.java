/*
 * Stores the given f_2 value in a StoryView's httpProxyCacheServer field.
 */
package ru.welnonix.feature.loyalty.main.story;

import Z0.f_2;

public abstract class StoryLayoutInjector {
    public static void injectPresenter(StoryView storyView, f_2 httpProxyCacheServer) {
        storyView.httpProxyCacheServer = httpProxyCacheServer;
    }
}

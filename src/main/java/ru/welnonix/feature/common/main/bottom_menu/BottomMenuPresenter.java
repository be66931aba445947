/*
 * Bottom menu presenter that turns each tab action into navigation to a SectionScreen with a fixed
 * section id, and reports index 2 as the default tab.
 */
package ru.welnonix.feature.common.main.bottom_menu;

import screens.SectionScreen;

import bottommenu.BottomMenuView;

import moxy.InjectViewState;

import ru.welnonix.common.analytics.common.Navigator;
import ru.welnonix.feature.base.BasePresenter;

import ordertype.CurrentOrderTypeInteractor;

@InjectViewState
public class BottomMenuPresenter extends BasePresenter<BottomMenuView> {

    private final CurrentOrderTypeInteractor tracker;
    Navigator navigator;

    public BottomMenuPresenter(Navigator navigator, CurrentOrderTypeInteractor tracker) {
        this.navigator = navigator;
        this.tracker = tracker;
    }

    private void openSection(String sectionId) {
        // Each call creates a new SectionScreen and hands it to the navigator.
        navigator.navigate(new SectionScreen(sectionId));
    }

    public void openCoupons() {
        openSection("coupons");
    }

    public void openMenu() {
        openSection("menu");
    }

    public void openRestaurants() {
        openSection("restaurants");
    }

    public Integer getDefaultTabIndex() {
        // A constant that does not depend on the tracker or the navigator.
        return 2;
    }

}

/*
 * MVP view contract with two calls that show and hide a loading indicator.
 */
package ru.welnonix.feature.base;

import moxy.MvpView;

public interface LoadingView extends MvpView {
    void hideLoading();

    void showLoading();
}

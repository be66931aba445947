package ru.welnonix.mvp.view;

import moxy.MvpView;

/**
 * The bank's 3-D Secure page: it closes itself once the page reports the check's result.
 */
public interface Web3dsView extends MvpView {
}

/*
 * Takes a popup signal to present, and a call to show it.
 */
package ru.welnonix.feature.base;

import app.lifecycle2.PopupDisplayer;

public interface SignalDisplay {
    void setSignal(PopupDisplayer.PopupSignal popupSignal);

    void show();
}

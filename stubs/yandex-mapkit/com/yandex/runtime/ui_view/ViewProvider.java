// Stand-in for Yandex MapKit runtime (com.yandex.android:maps.mobile), which no registry serves:
// an Android view used as a placemark's image.
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {

    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

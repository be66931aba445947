// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the Yandex logo drawn on a map; keeps its alignment and padding.
package com.yandex.mapkit.logo;

public class Logo {

    private Alignment alignment = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM);
    private Padding padding = new Padding(0, 0);

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setPadding(Padding padding) {
        this.padding = padding;
    }
}

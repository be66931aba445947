// Stand-in for Yandex MapKit runtime (com.yandex.android:maps.mobile), which no registry serves:
// the source of a placemark's icon image.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public class ImageProvider {

    private final Bitmap image;

    private ImageProvider(Bitmap image) {
        this.image = image;
    }

    public static ImageProvider fromBitmap(Bitmap image) {
        return new ImageProvider(image);
    }

    public Bitmap getImage() {
        return image;
    }
}

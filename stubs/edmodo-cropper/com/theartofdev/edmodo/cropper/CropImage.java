// Stand-in for com.theartofdev.edmodo.cropper (Android Image Cropper by ArthurHub/edmodo): helpers for picking the image to crop.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Helpers around the image picking step that comes before cropping.
 */
public final class CropImage {

    private static final String CAPTURE_FILE_NAME = "pickImageResult.jpeg";

    private CropImage() {
    }

    /**
     * Uri of the image an image pick returned: the picked content for a gallery result, or the
     * camera output file when the result came from a capture (no data, or the capture action).
     */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = MediaStore.ACTION_IMAGE_CAPTURE.equals(action);
        }
        return isCamera ? getCaptureImageOutputUri(context) : data.getData();
    }

    /**
     * File the camera writes a captured picture to: pickImageResult.jpeg in the app's external
     * cache, or in the internal cache when there is no external storage.
     */
    private static Uri getCaptureImageOutputUri(Context context) {
        File directory = context.getExternalCacheDir();
        if (directory == null) {
            directory = context.getCacheDir();
        }
        return Uri.fromFile(new File(directory, CAPTURE_FILE_NAME));
    }
}

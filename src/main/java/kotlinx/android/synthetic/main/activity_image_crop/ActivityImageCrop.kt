/*
 * Exposes the crop screen's CropImageView, rotate controls and toolbar texts on any Activity. Each
 * read redoes findViewById, with the declared type as the cast target.
 */
package kotlinx.android.synthetic.main.activity_image_crop

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.canhub.cropper.CropImageView
import ru.welnonix.R

/** Views of `R.layout.activity_image_crop`, found by id in the activity's content. */
val Activity.cropImageView: CropImageView
    get() = findViewById(R.id.cropImageView)

/**
 * The two rotate controls and the two toolbar buttons are only located here. These getters attach
 * no listener or behaviour.
 */
val Activity.cropImageRotateLeft: ImageView
    get() = findViewById(R.id.cropImageRotateLeft)

val Activity.cropImageRotateRight: ImageView
    get() = findViewById(R.id.cropImageRotateRight)

val Activity.toolbarOkButton: TextView
    get() = findViewById(R.id.toolbarOkButton)

val Activity.toolbarCancelButton: TextView
    get() = findViewById(R.id.toolbarCancelButton)

val Activity.toolbar_title: TextView
    get() = findViewById(R.id.toolbar_title)

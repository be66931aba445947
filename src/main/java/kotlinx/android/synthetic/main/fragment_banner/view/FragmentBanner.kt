/*
 * Lets any View find its slide-down container, image, info button, description and action button
 * among itself and its descendants. Each read starts a new search.
 */
package kotlinx.android.synthetic.main.fragment_banner.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.util.view.NewSlideDownView

/** Views of `R.layout.fragment_banner`, found by id under the receiver view. */
val View.slideDownView: NewSlideDownView
    get() = findViewById(R.id.slideDownView)

/**
 * imageView is also declared on View, with the same type, in item_coupon_kingclub.view, so
 * importing both by name in one file is ambiguous.
 */
val View.imageView: ImageView
    get() = findViewById(R.id.imageView)

val View.infoBtn: ImageView
    get() = findViewById(R.id.infoBtn)

val View.descriptionTv: TextView
    get() = findViewById(R.id.descriptionTv)

val View.actionBtn: Button
    get() = findViewById(R.id.actionBtn)

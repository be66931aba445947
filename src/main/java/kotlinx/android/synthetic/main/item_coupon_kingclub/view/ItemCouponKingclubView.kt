/*
 * Lets a coupon item view find its progress bar, price and title texts, lock views and image among
 * itself and its descendants. It searches again on every read.
 */
package kotlinx.android.synthetic.main.item_coupon_kingclub.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.item_coupon_kingclub`, found by id under the receiver view. */
val View.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val View.coronaPriceTv: TextView
    get() = findViewById(R.id.coronaPriceTv)

val View.titleTv: TextView
    get() = findViewById(R.id.titleTv)

val View.lockBg: View
    get() = findViewById(R.id.lockBg)

val View.lockIcon: View
    get() = findViewById(R.id.lockIcon)

/**
 * Same name and type as View.imageView in fragment_banner.view.
 */
val View.imageView: ImageView
    get() = findViewById(R.id.imageView)

/*
 * Lets a challenge item view find its lock view, counter text, progress bar and image with a fresh
 * findViewById on each read. The search covers only that view and its descendants.
 */
package kotlinx.android.synthetic.main.item_main_challenge.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.item_main_challenge`, found by id under the receiver view. */
val View.challengeLockMain: View
    get() = findViewById(R.id.challengeLockMain)

val View.tv_counter: TextView
    get() = findViewById(R.id.tv_counter)

val View.pb_challenge: ProgressBar
    get() = findViewById(R.id.pb_challenge)

val View.iv_challenge: ImageView
    get() = findViewById(R.id.iv_challenge)

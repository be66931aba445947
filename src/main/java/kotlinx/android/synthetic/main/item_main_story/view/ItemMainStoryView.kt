package kotlinx.android.synthetic.main.item_main_story.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.item_main_story`, found by id under the receiver view. */
val View.storyImage: ImageView
    get() = findViewById(R.id.storyImage)

val View.storyText: TextView
    get() = findViewById(R.id.storyText)

val View.backgroundView: View
    get() = findViewById(R.id.backgroundView)

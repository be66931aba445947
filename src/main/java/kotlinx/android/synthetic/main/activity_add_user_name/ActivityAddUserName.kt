/*
 * Each property calls findViewById on every read and caches nothing. Callers should keep a result
 * they use often, and read these only after this layout is the activity's content, since the types
 * are non-null.
 */
package kotlinx.android.synthetic.main.activity_add_user_name

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.activity_add_user_name`, found by id in the activity's content. */
val Activity.addNameEditText: EditText
    get() = findViewById(R.id.addNameEditText)

val Activity.addNameNextButton: Button
    get() = findViewById(R.id.addNameNextButton)

val Activity.addNameBackButton: FrameLayout
    get() = findViewById(R.id.addNameBackButton)

val Activity.addNameError: TextView
    get() = findViewById(R.id.addNameError)

val Activity.addNameLoaderContainer: LinearLayout
    get() = findViewById(R.id.addNameLoaderContainer)

/**
 * The declared type must match the view's class in the layout, here an ImageView or a subclass.
 */
val Activity.addNameLoader: ImageView
    get() = findViewById(R.id.addNameLoader)

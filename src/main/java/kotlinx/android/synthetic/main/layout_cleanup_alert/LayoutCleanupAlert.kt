package kotlinx.android.synthetic.main.layout_cleanup_alert

import android.app.Activity
import android.widget.Button
import ru.welnonix.R

/** Views of `R.layout.layout_cleanup_alert`, found by id in the activity's content. */
val Activity.restartAuthorizationYes: Button
    get() = findViewById(R.id.restartAuthorizationYes)

val Activity.restartAuthorizationNo: Button
    get() = findViewById(R.id.restartAuthorizationNo)

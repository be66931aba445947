/*
 * Shows a full-screen, title-less screen that lists feature strings vertically and can be left
 * only through its OK button, which returns RESULT_OK. Moxy injects the presenter, which pushes
 * the strings through showFeatures into the adapter that onCreate creates empty.
 */
package ru.welnonix.ui.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.WhatsNewPresenter
import ru.welnonix.mvp.view.WhatsNewView
import ru.welnonix.ui.adapter.WhatsNewAdapter
import keyboard.KeyboardUtils

class WhatsNewActivity : MvpAppCompatActivity(), WhatsNewView {

    @InjectPresenter
    lateinit var presenter: WhatsNewPresenter

    private var whatsNewAdapter: WhatsNewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeyboardUtils.hideKeyboard(this)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.activity_whats_new)
        val robotoTypeface =
            ResourcesCompat.getFont(this, R.font.roboto_medium)
        findViewById<TextView>(R.id.whatsNewTitle).typeface = robotoTypeface
        findViewById<TextView>(R.id.whatsNewButtonOkText).typeface = robotoTypeface
        // Starts with no rows, so the list stays blank until showFeatures supplies strings.
        whatsNewAdapter = WhatsNewAdapter(ArrayList())
        val whatsNewRecycler = findViewById<RecyclerView>(R.id.whatsNewRecycler)
        whatsNewRecycler.isNestedScrollingEnabled = false
        whatsNewRecycler.layoutManager = LinearLayoutManager(this)
        whatsNewRecycler.adapter = whatsNewAdapter
        findViewById<FrameLayout>(R.id.whatsNewButtonOk).setOnClickListener {
            // Since back presses are ignored, this is the only exit, and the caller always sees
            // RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Not calling super means the activity is never finished by the back key.
     */
    override fun onBackPressed() {
        // block back press event
    }

    override fun showFeatures(features: List<String>) {
        // The safe call drops any list that arrives before onCreate has built the adapter.
        whatsNewAdapter?.notifyChanges(features)
    }

    companion object {
        private val TAG = WhatsNewActivity::class.java.simpleName
    }

}

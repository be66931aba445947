/*
 * Hosts the upsale screen: the intent carries an UpsaleParent, and from it the activity creates
 * UpsaleAddFragment. On closing, it removes that fragment, returns RESULT_OK with a flag that says
 * whether the cart changed, and finishes with a slide-down animation.
 */
package ru.welnonix.feature.menu.upsale

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import app.insets.ContextHolder
import app.insets.applyStatusBarInsets
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.ui.inset.applyInsetPadding
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.databinding.ActivityUpsalesBinding
import ru.welnonix.feature.base.BaseActivity

class UpsalesActivity : BaseActivity(), UpsaleAddFragment.UpsaleAddListener, UpsaleLoadingView, ContextHolder {

    companion object {
        const val EXTRA_UPSALES_SOURCE = "EXTRA_UPSALES_SOURCE"

        /**
         * UpsaleParent is put as a Serializable extra and read back in onCreate.
         */
        fun createIntent(context: Context, source: UpsaleParent): Intent =
            Intent(context, UpsalesActivity::class.java)
                .putExtra(EXTRA_UPSALES_SOURCE, source)

        fun start(context: Context, source: UpsaleParent) {
            context.startActivity(createIntent(context, source))
        }
    }

    private val binding by viewBinding(ActivityUpsalesBinding::bind)

    @InjectPresenter
    lateinit var presenter: UpsalesActivityPresenter

    /**
     * The fragment is looked up by its tag and removed if it is present, before the result is
     * sent.
     */
    override fun closeUpsaleScreen(isCartUpdated: Boolean) {
        val escapeFragment =
            supportFragmentManager.findFragmentByTag(UpsaleAddFragment.TAG) as UpsaleAddFragment?
        escapeFragment?.let { removeFragment(it) }
        close(isCartUpdated)
    }

    fun close(isCartUpdated: Boolean) {
        val resultIntent = Intent()
        // Callers read this key from the result to know whether to refresh the cart.
        resultIntent.putExtra("EXTRA_IS_CART_UPDATED", isCartUpdated)
        setResult(RESULT_OK, resultIntent)
        currentFragmentTagCache.clear()
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.no_anim_fragment_slide_down)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upsales)
        makeEdgeToEdge()
        applyInsets()

        // Portrait is forced on every SDK level except Android 8.0.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // API 33 and up use the typed getter; older levels cast. In both cases a missing or wrong
        // extra gives null, and then no fragment is shown.
        val parent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_UPSALES_SOURCE, UpsaleParent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_UPSALES_SOURCE) as? UpsaleParent
        }

        parent?.let {
            replaceFragment(UpsaleAddFragment.newInstance(it), UpsaleAddFragment.TAG)
        }
    }

    private fun applyInsets() {
        binding.root.applyInsetPadding {
            applyStatusBarInsets()
        }
    }
}

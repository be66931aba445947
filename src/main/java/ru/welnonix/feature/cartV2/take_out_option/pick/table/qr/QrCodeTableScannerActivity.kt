/*
 * Hosts the table QR scanner fragment on a full-screen screen and hands its result back to the
 * caller. onCreate sets up edge-to-edge drawing and the layout, then puts QRCodeTableFragment into
 * the root view. When that fragment reports a scanned string, the activity returns it under
 * EXTRA_TABLE_NUMBER with RESULT_OK and closes.
 */
package ru.welnonix.feature.cartV2.take_out_option.pick.table.qr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.insets.ContextHolder
import ru.welnonix.R
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.databinding.ActivityQrCodeTableScannerBinding
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.cart.details.take_out.QRCodeTableFragment
import ru.welnonix.util.extension.setSystemBarsIconsGray

@AndroidEntryPoint(BaseActivity::class)
class QrCodeTableScannerActivity : Hilt_QrCodeTableScannerActivity(), LoadingView, ContextHolder {

    companion object {
        // Параметр интента, по которому возвращается (строка) тот номер стола, что был считан
        const val EXTRA_TABLE_NUMBER = "extra_table_number"

        fun createIntent(context: Context): Intent {
            return Intent(context, QrCodeTableScannerActivity::class.java)
        }
    }

    private val binding: ActivityQrCodeTableScannerBinding by viewBinding(ActivityQrCodeTableScannerBinding::bind)

    private fun setFragment() {
        // The scanned text is passed back as it is, without parsing, as the table number string
        // that callers read from EXTRA_TABLE_NUMBER.
        val fragment = QRCodeTableFragment.newInstance(object : QRCodeTableFragment.AddTableListener {
            override fun onResultSaned(result: String) {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TABLE_NUMBER, result))
                finish()
            }
        })
        supportFragmentManager.beginTransaction().apply {
            // The root view's id serves as the fragment container, so the layout must already be
            // set. That is why onCreate calls this only after setContentView.
            replace(binding.root.id, fragment, QRCodeTableFragment.getTAG())
        }.commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeEdgeToEdge()
        setSystemBarsIconsGray()
        setContentView(R.layout.activity_qr_code_table_scanner)
        setFragment()
    }
}

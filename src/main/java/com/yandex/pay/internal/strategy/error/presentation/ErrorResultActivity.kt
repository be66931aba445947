package com.yandex.pay.internal.strategy.error.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Stub activity that finishes immediately with a cancelled result.
 */
internal class ErrorResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result is set before finish() so the caller receives the cancellation. No layout is
        // ever shown.
        setResult(RESULT_CANCELED)
        finish()
    }
}

/*
 * Checks how UriResultParser.convertResult maps a result link's query to a YPayResult. A success
 * needs an orderId, and without one it becomes a Failure. Error and failure become a Failure with
 * a fixed message, and abort and cancel become the shared Cancelled object. A query with no result
 * parameter is rejected as an incorrect payment url.
 */
package com.yandex.pay.internal.strategy.chrome.presentation

import android.app.Application
import android.net.Uri
import com.yandex.pay.YPayResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The browser payment returns to the app through a result link; these are the rules that turn it
 * into the SDK's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UriResultParserTest {

    /**
     * Every case has the same scheme, host and path, so only the query decides the outcome.
     */
    private fun parse(query: String) = UriResultParser.convertResult(Uri.parse("app://pay/result?$query"))

    /**
     * The cast fails the test with ClassCastException when the parser returns any other kind of
     * result.
     */
    private fun failure(query: String) = parse(query) as YPayResult.Failure

    @Test
    fun successNeedsAnOrderIdAndKeepsTheMetadata() {
        val success = parse("result=success&orderId=42&metadata=m1") as YPayResult.Success
        assertEquals("42", success.orderId.value)
        assertEquals("m1", success.metadata?.value)
        // A success without an orderId turns into a Failure that still carries the metadata, as
        // the next line checks.
        assertEquals("failed to parse order ID", failure("result=success&metadata=m0").errorMsg)
        assertEquals("m0", failure("result=success&metadata=m0").metadata?.value)
    }

    @Test
    fun failuresCarryTheMetadataAndCancellationsDoNot() {
        assertEquals("transaction error", failure("result=error&metadata=m2").errorMsg)
        assertEquals("m2", failure("result=error&metadata=m2").metadata?.value)
        assertNull(failure("result=failure").metadata)
        assertSame(YPayResult.Cancelled, parse("result=abort&metadata=m3"))
        assertSame(YPayResult.Cancelled, parse("result=cancel"))
        assertEquals("incorrect payment url", failure("status=success").errorMsg)
    }
}

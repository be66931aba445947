package rx

import app.rx2.RxUtils
import io.reactivex.Observable

/**
 * Resubscribes after an error up to [maxRetries] times, waiting [delaySeconds] before each attempt.
 */
fun <T : Any> Observable<T>.retryWithDelay(maxRetries: Int, delaySeconds: Long): Observable<T> =
    RxUtils.retryWithDelay(this, maxRetries, delaySeconds)

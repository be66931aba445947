// Stand-in for androidx.compose.runtime:runtime-rxjava2, which no registry serves: exposes the
// latest item of an RxJava 2 stream as Compose State, subscribed while in the composition.
package androidx.compose.runtime.rxjava2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The state starts at [initial] and takes each item the Observable emits. The subscription is made
 * when this enters the composition and disposed when it leaves it or the Observable changes.
 */
@Composable
fun <R, T : R> Observable<T>.subscribeAsState(initial: R): State<R> =
    asState(initial) { onNext -> subscribe(Consumer<T> { onNext(it) }) }

/**
 * The state starts at [initial] and takes each item the Flowable emits. The subscription is made
 * when this enters the composition and disposed when it leaves it or the Flowable changes.
 */
@Composable
fun <R, T : R> Flowable<T>.subscribeAsState(initial: R): State<R> =
    asState(initial) { onNext -> subscribe(Consumer<T> { onNext(it) }) }

@Composable
private fun <T, S> S.asState(
    initial: T,
    subscribe: S.(onNext: (T) -> Unit) -> Disposable,
): State<T> {
    val state = remember { mutableStateOf(initial) }
    DisposableEffect(this) {
        val disposable = subscribe { state.value = it }
        onDispose { disposable.dispose() }
    }
    return state
}

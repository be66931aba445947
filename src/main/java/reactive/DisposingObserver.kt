package reactive

import io.reactivex.observers.DisposableObserver

/**
 * An observer that can end its own subscription from inside onNext by calling dispose().
 */
abstract class DisposingObserver<T : Any> : DisposableObserver<T>()

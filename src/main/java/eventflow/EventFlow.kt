package eventflow

/**
 * A stream of states or events that a screen observes. Every implementation is either an
 * [source.ObservableStateSource] (RxJava) or a [source.FlowStateSource] (coroutines); the
 * observing helpers pick the subscription style by that kind.
 */
interface EventFlow

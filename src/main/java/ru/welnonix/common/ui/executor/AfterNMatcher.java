/*
 * A matcher that answers false for the first limit calls and true from then on, with an atomic
 * counter keeping the count exact across threads; with limit 2, calls give false, false, true.
 */
package ru.welnonix.common.ui.executor;

import java.util.concurrent.atomic.AtomicInteger;

public final class AfterNMatcher extends ExecutionMatcher {
    private AtomicInteger counter;
    private final int limit;

    public AfterNMatcher(int i) {
        this.limit = i;
        this.counter = new AtomicInteger(0);
    }

    public boolean match() {
        return this.counter.addAndGet(1) > this.limit;
    }
}

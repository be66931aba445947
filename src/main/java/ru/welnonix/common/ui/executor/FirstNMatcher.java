/*
 * A matcher that answers true for the first limit calls and false after that, counting atomically;
 * with limit 2, calls give true, true, false.
 */
package ru.welnonix.common.ui.executor;

import java.util.concurrent.atomic.AtomicInteger;

public final class FirstNMatcher extends ExecutionMatcher {
    private AtomicInteger counter;
    private final int limit;

    public FirstNMatcher(int i) {
        this.limit = i;
        this.counter = new AtomicInteger(0);
    }

    public boolean match() {
        return this.counter.getAndAdd(1) < this.limit;
    }
}

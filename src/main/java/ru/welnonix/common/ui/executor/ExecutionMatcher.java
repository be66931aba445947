/*
 * A base for matchers whose match call returns a yes-or-no decision.
 */
package ru.welnonix.common.ui.executor;

public abstract class ExecutionMatcher {
    public static final int $stable = 0;

    public abstract boolean match();
}

/*
 * Immutable value holding a message-handling attempt count and whether the message was shown. It
 * has copy helpers and value-based equals, hashCode and toString. A change is made by building a
 * new instance through copy, never by mutating one.
 */
package app.messaging;

public final class MessageHandlingState {
    private final int attemptNumber;
    private final boolean messageDisplayed;

    public MessageHandlingState(int attemptNumber, boolean messageDisplayed) {
        this.attemptNumber = attemptNumber;
        this.messageDisplayed = messageDisplayed;
    }

    /**
     * Each set mask bit keeps that field from the source instance instead of using the argument.
     * Bit 1 keeps attemptNumber and bit 2 keeps messageDisplayed. For example, with source (3,
     * false), mask 1 and arguments (7, true), the result is (3, true).
     */
    public static MessageHandlingState copy$default(MessageHandlingState messageHandlingState, int attemptNumber, boolean messageDisplayed, int mask, Object marker) {
        if ((mask & 1) != 0) {
            attemptNumber = messageHandlingState.attemptNumber;
        }
        if ((mask & 2) != 0) {
            messageDisplayed = messageHandlingState.messageDisplayed;
        }
        return messageHandlingState.copy(attemptNumber, messageDisplayed);
    }

    public final MessageHandlingState copy(int attemptNumber, boolean messageDisplayed) {
        return new MessageHandlingState(attemptNumber, messageDisplayed);
    }

    public final int getAttemptNumber() {
        return this.attemptNumber;
    }

    public final boolean isMessageDisplayed() {
        return this.messageDisplayed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageHandlingState)) {
            return false;
        }
        MessageHandlingState messageHandlingState = (MessageHandlingState) other;
        // Two states are equal only when both fields match, which agrees with hashCode.
        return this.attemptNumber == messageHandlingState.attemptNumber && this.messageDisplayed == messageHandlingState.messageDisplayed;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself. Attempt 2 with the message shown gives 2 * 31
        // + 1 = 63, and not shown gives 62.
        int hashCode = Integer.hashCode(this.attemptNumber) * 31;
        int displayed = this.messageDisplayed ? 1 : 0;
        if (displayed != 0) {
            displayed = 1;
        }
        return hashCode + displayed;
    }

    @Override
    public String toString() {
        return "MessageHandlingState(attemptNumber=" + this.attemptNumber + ", isMessageDisplayed=" + this.messageDisplayed + ")";
    }
}

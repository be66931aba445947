package app.callbacks2;

import java.util.List;

public interface ItemsProvider {
    /**
     * Single abstract method, so it is implementable with a lambda expression.
     */
    List invoke();
}

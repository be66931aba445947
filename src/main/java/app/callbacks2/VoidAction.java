package app.callbacks2;

/**
 * Интерфейс для простых действий без возвращаемого значения
 */
public interface VoidAction {
    /**
     * Single abstract method, so it is implementable with a lambda expression.
     */
    void invoke();
}

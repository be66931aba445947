package app.callbacks2;

/**
 * Интерфейс для простых колбеков без аргументов
 */
public interface Callback {
    /**
     * Вызывает действие
     */
    void invoke();
}

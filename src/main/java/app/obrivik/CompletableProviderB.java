package app.obrivik;

/**
 * Returns an io.reactivex.c_2 on each call and takes no input.
 */
public interface CompletableProviderB {
    io.reactivex.c_2 invoke();
}

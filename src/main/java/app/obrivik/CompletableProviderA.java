package app.obrivik;

/**
 * Returns an io.reactivex.c_2 on each call and takes no input.
 */
public interface CompletableProviderA {
    io.reactivex.c_2 invoke();
}

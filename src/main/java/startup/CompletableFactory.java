package startup;

public interface CompletableFactory {
    /**
     * Factory for io.reactivex.c_2 that takes one boolean argument named force.
     */
    io.reactivex.c_2 create(boolean force);
}

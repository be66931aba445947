/*
 * Exposes a single accessor that returns an n0.a_2 instance.
 */
package app.view.state;

public interface i_2 {

    n0.a_2 b();

}

/*
 * Exposes two accessors, which return v0.d_2 and v0.e_2 instances.
 */
package app.view.state;

public interface k_2 {

    v0.d_2 c();

    v0.e_2 h();

}

/*
 * Merges the accessors of six interfaces into one type and adds the boolean accessor f.
 */
package app.view.state;

public interface e_2 extends c_2, m_2, g_2, k_2, i_2, a_2 {

    boolean f();

}

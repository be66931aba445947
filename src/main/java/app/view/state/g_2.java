/*
 * Groups accessors for a Gson instance and for several objects from the packages p0 and u0.
 */
package app.view.state;

import com.google.gson.Gson;

public interface g_2 {

    p0.b_2 e();

    p0.a_2 g();

    p0.d_2 j();

    Gson k();

    p0.c_2 l();

    u0.a_2 n();

}

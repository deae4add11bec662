/*
 * Casts its stored state to b0_2 and each received object to x0.x_2.c_2, then passes the state's
 * i.d to that object's x.
 */
package app.activity;

import G0.b0_2;

public final class StateConsumer implements A0.q_2.a_2 {
    public final Object state;

    public StateConsumer(Object v) {
        this.state = v;
    }

    @Override
    public void b(Object obj) {
        ((x0.x_2.c_2) obj).x(((b0_2) this.state).i.d);
    }
}

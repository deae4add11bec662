/*
 * Holds one static method that does nothing when called.
 */
package app.blackscreen.util;

public final class EmptyKt {
    public static final void noOp() {

    }
}

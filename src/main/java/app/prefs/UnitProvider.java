/*
 * Kotlin no-argument callback that does nothing and returns Unit.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitProvider implements Function0 {
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}

/*
 * Provider2 whose get() returns the same object on every call. That object is either one passed in
 * with a type tag, or a service's application context tagged as type 1.
 */
package injection;

import android.app.Service;
import android.content.Context;

import java.util.Objects;

/**
 * A Provider2 implementation that always returns the same instance.
 */
public final class ContextProvider implements Provider2 {
  public final int type;
  public final Object instance;

  public ContextProvider(int type, Object instance) {
    this.type = type;
    this.instance = instance;
  }

  public ContextProvider(Service service) {
    this.type = 1;
    // Throws NullPointerException if the service or its application context is null.
    Objects.requireNonNull(service);
    Context applicationContext = service.getApplicationContext();
    Objects.requireNonNull(applicationContext);
    this.instance = applicationContext;
  }

  @Override
  public Object get() {
    return this.instance;
  }

  @Override public String toString() {
    switch (type) {
      case 3:
        // Only type 3 takes this branch, and it casts instance to String, so type 3 with "x"
        // prints "<x>" and a non-String instance throws ClassCastException.
        return "<" + (String) instance + ">";
      default:
        return super.toString();
    }
  }
}

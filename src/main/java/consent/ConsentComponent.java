/*
 * Keeps one process-wide ConsentComponentImpl. The first getInstance call creates it from the
 * activity's application context, and later calls return the same object whichever activity they
 * pass.
 */
package consent;

import android.app.Application;

import io.japp.blackscreen.ui.MainActivity;

import java.util.Objects;

public abstract class ConsentComponent {
    public static ConsentComponentImpl instance;

    static {
        ConsentComponent.instance = null;
    }

    public abstract ConsentState getConsentInformation();

    public static ConsentComponent getInstance(MainActivity activity) {
        Class monitor = ConsentComponent.class;
        // Holding the class lock makes the null check and the creation one step, so two concurrent
        // first calls still build only one component. A context that is not an Application fails
        // the cast before requireNonNull runs.
        synchronized(monitor) {
            if(ConsentComponent.instance == null) {
                Application application = (Application)activity.getApplicationContext();
                Objects.requireNonNull(application);
                ConsentComponent.instance = new ConsentComponentImpl(application);
            }

            return ConsentComponent.instance;
        }
    }
}

/*
 * Callback pair invoked when a lifecycle owner starts and stops.
 */
package unnamed;

public interface LifecycleListener {
  void onStart();

  void onStop();
}

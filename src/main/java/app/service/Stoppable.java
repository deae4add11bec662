/*
 * Declares a single stop() operation that takes nothing and returns nothing.
 */
package app.service;

public interface Stoppable {
  void stop();
}

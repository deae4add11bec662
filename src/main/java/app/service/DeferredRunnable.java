package app.service;

import io.japp.blackscreen.service.ForegroundService;

/**
 * Type 0 snaps a ForegroundService's floating button to an edge.
 */
public final class DeferredRunnable implements Runnable {
  public final int type;
  public final Object arg;

  public DeferredRunnable(int type, Object arg) {
    this.type = type;
    this.arg = arg;
  }

  @Override
  public void run() {
    switch (type) {
      case 0: ((ForegroundService) arg).snapButtonToEdge(); return;
    }
  }
}

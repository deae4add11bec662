/*
 * Binder for bound clients that refers to the ForegroundService only weakly, so the binder does
 * not keep the service alive and serviceRef.get() may return null.
 */
package app.service;

import android.os.Binder;

import io.japp.blackscreen.service.ForegroundService;

import java.lang.ref.WeakReference;

public final class ServiceBinder extends Binder {
  public final WeakReference<ForegroundService> serviceRef;

  public ServiceBinder(WeakReference<ForegroundService> serviceRef) {
    this.serviceRef = serviceRef;
  }
}

/*
 * Implements every MeasurementService method by passing its arguments unchanged to the wrapped
 * delegate and returning the delegate's result, with no checks, caching or threading of its own.
 * Callers can hold a MeasurementBase while the behavior comes from any MeasurementService.
 */
package measurement;

import app.tasks.MeasurementService;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends MeasurementBase {
  public final MeasurementService delegate;

  /**
   * The delegate is stored as given, so a null delegate only shows up as a NullPointerException on
   * the first forwarded call.
   */
  public MeasurementDelegate(MeasurementService delegate) {
    this.delegate = delegate;
  }

  @Override
  public String getCurrentScreenClass() {
    return this.delegate.getCurrentScreenClass();
  }

  @Override
  public String getCurrentScreenName() {
    return this.delegate.getCurrentScreenName();
  }

  @Override
  public String getAppInstanceId() {
    return this.delegate.getAppInstanceId();
  }

  @Override
  public String getGmpAppId() {
    return this.delegate.getGmpAppId();
  }

  @Override
  public long getLastEventTimeMillis() {
    return this.delegate.getLastEventTimeMillis();
  }

  @Override
  public List getConditionalUserProperties(String origin, String name) {
    // The return values, including nulls and raw collection types, come straight from the
    // delegate.
    return this.delegate.getConditionalUserProperties(origin, name);
  }

  @Override
  public void setDefaultEventParameters(Bundle origin) {
    this.delegate.setDefaultEventParameters(origin);
  }

  @Override
  public int getMaxUserProperties(String origin) {
    return this.delegate.getMaxUserProperties(origin);
  }

  @Override
  public void beginTimedEvent(String origin) {
    this.delegate.beginTimedEvent(origin);
  }

  @Override
  public void onEventReceived(String origin, String name, Bundle bundle) {
    this.delegate.onEventReceived(origin, name, bundle);
  }

  @Override
  public void setConditionalUserProperty(String origin, String name, Bundle bundle) {
    this.delegate.setConditionalUserProperty(origin, name, bundle);
  }

  @Override
  public Map getUserProperties(String origin, String name, boolean includeInternal) {
    return this.delegate.getUserProperties(origin, name, includeInternal);
  }

  @Override
  public void endTimedEvent(String origin) {
    this.delegate.endTimedEvent(origin);
  }
}

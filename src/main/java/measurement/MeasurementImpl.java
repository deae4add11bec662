/*
 * Implements MeasurementService on top of an AppImpl and its AppComponent, which the constructor
 * reads once. Simple calls read state directly or hand off to the component. The two property
 * queries must run on neither the main thread nor the worker thread: they post a task to the app's
 * TaskQueue, block until the task fills an AtomicReference or the wait ends, and then convert the
 * result. On the wrong thread or on a timeout they log an error and return an empty list or map.
 */
package measurement;

import app.tasks.AppComponent;
import app.tasks.AppImpl;
import app.tasks.GetConditionalUserPropertiesTask;
import app.tasks.GetUserPropertiesTask;
import app.tasks.Logger2;
import app.tasks.MeasurementUtils;
import app.tasks.ScreenInfo;
import app.tasks.ScreenService;
import app.tasks.TaskQueue;
import app.tasks.ThreadUtils;
import app.tasks.TimerRegistry;
import app.tasks.UserPropertyData;

import android.os.Bundle;
import android.os.SystemClock;

import collections.ArrayMap;

import common.EventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementImpl extends MeasurementBase {
  public final AppImpl appMeasurement;
  public final AppComponent eventHelper;

  public MeasurementImpl(AppImpl appMeasurement) {
    EventUtils.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;
    // The helper must already be initialized when this object is built, because most later calls
    // go through it.
    AppComponent eventHelper = appMeasurement.eventHelper;
    AppImpl.checkInitialized(eventHelper);
    this.eventHelper = eventHelper;
  }

  @Override
  public String getCurrentScreenClass() {
    // The screen service is reached through the helper's owner, which must be an AppImpl or the
    // cast throws ClassCastException.
    ScreenService screenService = ((AppImpl) eventHelper.owner).screenService;
    AppImpl.checkInitialized(screenService);
    ScreenInfo screenInfo = screenService.currentScreen;
    // Null when no current screen is recorded.
    return screenInfo != null ? screenInfo.screenClass : null;
  }

  @Override
  public String getCurrentScreenName() {
    ScreenService screenService = ((AppImpl) eventHelper.owner).screenService;
    AppImpl.checkInitialized(screenService);
    ScreenInfo screenInfo = screenService.currentScreen;
    return screenInfo != null ? screenInfo.screenName : null;
  }

  @Override
  public String getAppInstanceId() {
    return (String) eventHelper.appInstanceId.get();
  }

  @Override
  public String getGmpAppId() {
    return (String) eventHelper.appInstanceId.get();
  }

  @Override
  public long getLastEventTimeMillis() {
    MeasurementUtils utils = appMeasurement.utils;
    AppImpl.checkPresent(utils);
    return utils.nextLong();
  }

  @Override
  public List getConditionalUserProperties(String origin, String name) {
    AppComponent eventHelper = this.eventHelper;
    AppImpl app = (AppImpl) eventHelper.owner;
    TaskQueue taskQueue = app.taskQueue;
    AppImpl.checkStarted(taskQueue);
    boolean onWorkerThread = taskQueue.isWorkerThread();
    Logger2 logger = app.logger;
    ArrayList list;
    // The worker thread and the main thread are both refused before any blocking wait starts. Each
    // logs its own message and gets an empty list.
    if (onWorkerThread) {
      AppImpl.checkStarted(logger);
      logger.error.log("Cannot get conditional user properties from analytics worker thread");
      list = new ArrayList<>(0);
    } else if (ThreadUtils.isMainThread()) {
      AppImpl.checkStarted(logger);
      logger.error.log("Cannot get conditional user properties from main thread");
      list = new ArrayList<>(0);
    } else {
      AtomicReference reference = new AtomicReference<>();
      TaskQueue workerQueue = app.taskQueue;
      AppImpl.checkStarted(workerQueue);
      // runAndWait posts the task and blocks for up to the 5000 limit, and the task stores its
      // list into reference.
      workerQueue.runAndWait(reference, 5000L, "get conditional user properties",
          new GetConditionalUserPropertiesTask(eventHelper, reference, origin, name));
      List result = (List) reference.get();
      // A null reference after the wait is treated as a timeout and yields a new empty list.
      if (result == null) {
        AppImpl.checkStarted(logger);
        logger.error.logWithValue(null, "Timed out waiting for get conditional user properties");
        list = new ArrayList<>();
      } else {
        // The raw list from the task is converted by MeasurementUtils before it is returned.
        list = MeasurementUtils.convertConditionalUserProperties(result);
      }
    }
    return list;
  }

  @Override
  public void setDefaultEventParameters(Bundle bundle) {
    // Wall-clock time is passed as the timestamp for the new defaults.
    eventHelper.applyDefaultEventParameters(bundle, System.currentTimeMillis());
  }

  @Override
  public int getMaxUserProperties(String origin) {
    // The origin only goes through checkNotEmpty, and the value returned is the constant 25
    // whatever the origin is.
    EventUtils.checkNotEmpty(origin);
    return 25;
  }

  @Override
  public void beginTimedEvent(String origin) {
    TimerRegistry timerRegistry = appMeasurement.timerRegistry;
    AppImpl.checkCreated(timerRegistry);
    // Timers use elapsedRealtime, which keeps counting during deep sleep and ignores wall-clock
    // changes, so begin and end stamps from the same boot can be subtracted directly.
    timerRegistry.startTimer(origin, SystemClock.elapsedRealtime());
  }

  @Override
  public void onEventReceived(String origin, String name, Bundle bundle) {
    // Logged events carry wall-clock time, unlike the timer calls.
    eventHelper.logEventInternal(origin, name, bundle, true, true, System.currentTimeMillis());
  }

  @Override
  public void setConditionalUserProperty(String origin, String name, Bundle bundle) {
    AppComponent helper = appMeasurement.eventHelper;
    AppImpl.checkInitialized(helper);
    // Reads the helper from appMeasurement again and checks it before use, instead of using the
    // field cached at construction.
    helper.setConditionalUserPropertyInternal(origin, name, bundle);
  }

  @Override
  public Map getUserProperties(String origin, String name, boolean includeInternal) {
    AppComponent eventHelper = this.eventHelper;
    AppImpl app = (AppImpl) eventHelper.owner;
    TaskQueue taskQueue = app.taskQueue;
    AppImpl.checkStarted(taskQueue);
    boolean onWorkerThread = taskQueue.isWorkerThread();
    Logger2 logger = app.logger;
    Map map;
    if (onWorkerThread) {
      AppImpl.checkStarted(logger);
      logger.error.log("Cannot get user properties from analytics worker thread");
      map = Collections.emptyMap();
    } else if (ThreadUtils.isMainThread()) {
      AppImpl.checkStarted(logger);
      logger.error.log("Cannot get user properties from main thread");
      map = Collections.emptyMap();
    } else {
      AtomicReference reference = new AtomicReference<>();
      TaskQueue workerQueue = app.taskQueue;
      AppImpl.checkStarted(workerQueue);
      workerQueue.runAndWait(reference, 5000L, "get user properties",
          new GetUserPropertiesTask(eventHelper, reference, origin, name, includeInternal));
      List list = (List) reference.get();
      if (list == null) {
        AppImpl.checkStarted(logger);
        // The flag is boxed so that it can be logged along with the timeout message.
        Boolean includeInternalValue = includeInternal;
        logger.error.logWithValue(includeInternalValue,
            "Timed out waiting for handle get user properties, includeInternal");
        map = Collections.emptyMap();
      } else {
        // Sized to the number of returned properties. Entries with a null value are left out, and
        // a repeated name keeps the last value put.
        ArrayMap properties = new ArrayMap<>(list.size());
        for (UserPropertyData property : (List<UserPropertyData>) list) {
          Object value = property.getValue();
          if (value != null) {
            properties.put(property.name, value);
          }
        }
        map = properties;
      }
    }
    return map;
  }

  @Override
  public void endTimedEvent(String origin) {
    TimerRegistry timerRegistry = appMeasurement.timerRegistry;
    AppImpl.checkCreated(timerRegistry);
    // Stops the timer with the same elapsedRealtime clock that beginTimedEvent used.
    timerRegistry.stopTimer(origin, SystemClock.elapsedRealtime());
  }
}

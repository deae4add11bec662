/*
 * Provider whose three Object fields are read differently by its two entry points. get treats them
 * as a context provider, an EventLog source and a SchedulerConfig supplier, and builds a new
 * AndroidWorkScheduler on each call; ServiceFactory's get calls it for its scheduler. c_5 treats
 * them as a qA owner, a TaskOptions and a String, builds an AnalyticsTask from the database
 * argument and returns null.
 */
package app.transport;

import app.tasks.AnalyticsTask;
import app.tasks.ConfigSupplier;

import storage.TaskOptions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.QI;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.qA;

import injection.ContextProvider;
import injection.Provider2;

import persistence.EventLog;

import providers.InstanceSource;

import scheduling.AndroidWorkScheduler;
import scheduling.SchedulerConfig;

public final class ClientFactory implements Provider2, QI {
    public final Object qualifier;
    public final Object scope;
    public final Object definition;

    public ClientFactory(Object qualifier, Object scope, Object definition) {
        this.qualifier = qualifier;
        this.scope = scope;
        this.definition = definition;
    }

    @Override
    public Object c_5(Object application) {
        SQLiteDatabase database = (SQLiteDatabase) application;
        qA owner = (qA) this.qualifier;
        // Fails with NullPointerException if qualifier is null.
        owner.getClass();
        new AnalyticsTask(database, (String) this.definition, (TaskOptions) this.scope, 3);
        al adState = owner.E;
        return null;
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextProvider) this.qualifier).value;
        EventLog dispatcher = (EventLog) ((InstanceSource) this.scope).get();
        SchedulerConfig store = (SchedulerConfig) ((ConfigSupplier) this.definition).get();
        return new AndroidWorkScheduler(context, dispatcher, store);
    }
}

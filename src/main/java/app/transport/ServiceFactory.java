/*
 * Holds one of two unrelated data shapes, chosen by constructor and marked by kind. Kind 0 keeps
 * five providers, and get pulls an executor, a backend registry, a scheduler, an EventLog and a
 * SyncGuard from them to build a new EventDispatcher on each call. Kind 1 keeps an authority, a
 * package, a query and certificate lists, and only toString uses them. get works only on kind 0,
 * since on kind 1 the String fields fail the casts.
 */
package app.transport;

import android.util.Base64;

import backends.BackendRegistry;

import java.util.List;
import java.util.concurrent.Executor;

import injection.Provider2;

import persistence.EventLog;

import providers.InstanceSource;

import scheduling.WorkScheduler;

import sync.SyncGuard;

public final class ServiceFactory implements Provider2 {
    public final int kind;
    public final Object qualifier;
    public final Object scope;
    public final Object mirror;
    public final Object factory;
    public final Object service;

    public ServiceFactory(InstanceSource executor, InstanceSource delegate,
                     ClientFactory serial, InstanceSource application, InstanceSource family) {
        this.kind = 0;
        this.qualifier = executor;
        this.scope = delegate;
        this.mirror = serial;
        this.factory = application;
        this.service = family;
    }

    public ServiceFactory(String qualifier, String bytecode, String factory, List service) {
        this.kind = 1;
        // These getClass calls reject a null qualifier, bytecode or service with
        // NullPointerException; factory may be null.
        qualifier.getClass();
        this.qualifier = qualifier;
        bytecode.getClass();
        this.scope = bytecode;
        this.factory = factory;
        service.getClass();
        this.service = service;
        // Joins the three strings, so "a", "b" and "c" give "a-b-c"; a null factory appears as
        // "null".
        this.mirror = qualifier + "-" + bytecode + "-" + factory;
    }

    @Override
    public final Object get() {
        Executor application = (Executor) ((InstanceSource) this.qualifier).get();
        BackendRegistry serial = (BackendRegistry) ((InstanceSource) this.scope).get();
        // The scheduler comes from ClientFactory.get rather than an InstanceSource, so mirror must
        // be a ClientFactory.
        WorkScheduler bytecode = (WorkScheduler) ((ClientFactory) this.mirror).get();
        EventLog runtime = (EventLog) ((InstanceSource) this.factory).get();
        SyncGuard delegate = (SyncGuard) ((InstanceSource) this.service).get();
        return new EventDispatcher(application, serial, bytecode, runtime, delegate);
    }

    @Override
    public final String toString() {
        // Kind 0 has no custom text and falls back to Object.toString.
        switch (this.kind) {
            case 1:
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + ((String) this.qualifier)
                        + ", mProviderPackage: " + ((String) this.scope)
                        + ", mQuery: " + ((String) this.factory) + ", mCertificates:");
                // Each inner list becomes one bracketed group, with every byte array
                // Base64-encoded in quotes.
                for (int i = 0; i < ((List) this.service).size(); i++) {
                    builder.append(" [");
                    List signature = (List) ((List) this.service).get(i);
                    for (int j = 0; j < signature.size(); j++) {
                        builder.append(" \"");
                        // Flag 0 is Base64.DEFAULT, which ends each encoded value with a line
                        // break inside the quotes.
                        builder.append(Base64.encodeToString((byte[]) signature.get(j), 0));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}");
                // Appended after the closing brace with a fixed count of 0, whatever the lists
                // hold.
                builder.append("mCertificatesArray: 0");
                return builder.toString();
        }
        return super.toString();
    }
}

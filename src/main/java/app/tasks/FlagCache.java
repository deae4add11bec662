/*
 * Holds one flag's default and loader, and refreshes the cached value of every registered flag.
 * getValue returns a non-null argument as is, and returns the default when FlagSource.instance is
 * null. On the main thread it returns only the cached value or the default, without loading. On
 * other threads it reloads every flag in FlagRegistry.flags under staticLock, then calls its own
 * loader again, falling back to the default.
 */
package app.tasks;

import java.util.List;

public final class FlagCache{

    public static final Object staticLock = new Object();
    public final Object lock;
    public volatile Object cachedValue;
    public final String name;
    public final Object defaultValue;
    public final ValueSupplier loader;

    public FlagCache(String name, Object defaultValue, ValueSupplier loader){
        this.lock = new Object();
        this.cachedValue = null;
        this.name = name;
        this.defaultValue = defaultValue;
        this.loader = loader;
    }

    public final Object getValue(Object value) {
        Object loaded;
        synchronized(lock){}
        if(value != null) {
            return value;
        }
        if(FlagSource.instance == null){
            return defaultValue;
        }
        synchronized(staticLock){
            if(ThreadChecks.isMainThread()){
                if(cachedValue == null){
                    return defaultValue;
                }
                return cachedValue;
            }
        }
        try{
            // A SecurityException from any loader ends this loop, and flags not yet reached keep
            // their old cached values.
            for(FlagCache flag : (List<FlagCache>) FlagRegistry.flags){
                if(ThreadChecks.isMainThread()){
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                loaded = null;
                try{
                    // A missing loader or an IllegalStateException stores null, which a
                    // main-thread read turns into the default.
                    if(flag.loader != null){
                        loaded = flag.loader.get();
                    }
                }catch(IllegalStateException e){

                }
                synchronized(staticLock){
                    flag.cachedValue = loaded;
                }
            }
        }catch(SecurityException e){

        }
        if(this.loader != null){
            try{
                return this.loader.get();
            }catch(IllegalStateException e){

            }catch(SecurityException e){

            }
        }
        return this.defaultValue;
    }

}

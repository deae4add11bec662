/*
 * Holds the main screen's data: it exposes the preferences flow as lifecycle-aware live data and
 * offers a shared flow for one-off events. The state is wired up once in the constructor. refresh
 * then starts a refresh job in the scope tied to this view model.
 */
package io.japp.blackscreen.ui;

import androidx.lifecycle.BlockRunner;
import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i_2;
import androidx.lifecycle.q_2;

import archexecutor.ArchTaskExecutor;

import com.google.android.gms.internal.ads.cm0;

import common.RefreshBlock;

import coroutinecore.CoroutineContext;
import coroutinecore.EmptyContext;

import coroutines.DefaultDispatcher;
import coroutines.ExceptionHandlerBlock;
import coroutines.MainDispatcher;
import coroutines.ScopeBuilder;
import coroutines.ViewModelScopeProvider;

import channels.BufferOverflow;

import prefs.PreferenceManager;
import prefs.PreferenceManager.Preferences;

import flow.Flow;
import flow.MutableSharedFlow;
import flow.SharedFlows;
import flow.StateFlow;

import coroutinesinternal.CoroutineScope;
import coroutinesinternal.Dispatchers;

import scheduling.CoroutineDispatcher;

import kotlinjvm.Intrinsics;

public final class MainViewModel extends ViewModel {

    public final PreferenceManager preferenceManager;
    public final MutableSharedFlow events;
    public final MutableSharedFlow eventStream;
    public final CoroutineLiveData state;

    public MainViewModel(PreferenceManager preferenceManager) {
        super();
        Intrinsics.checkNotNullParameter(preferenceManager, "preferenceManager");
        this.preferenceManager = preferenceManager;
        // With zero replay and zero extra buffer plus SUSPEND, an emitter waits until a collector
        // takes each event, and a late subscriber sees no past events.
        this.events = SharedFlows.create(0, 0, BufferOverflow.SUSPEND);
        // eventStream is the same object as events, so both fields reach the same collectors.
        this.eventStream = events;

        // Mirrors the preferences flow into a live data that keeps collecting for 5 seconds after the last observer leaves
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        Preferences preferences = preferenceManager.preferences;
        q_2 block = new q_2((Flow) preferences, null);
        CoroutineLiveData liveData = new CoroutineLiveData<>();
        ExceptionHandlerBlock supervisor = new ExceptionHandlerBlock(null);
        CoroutineDispatcher defaultDispatcher = DefaultDispatcher.instance;
        MainDispatcher mainDispatcher = Dispatchers.main.getImmediate();
        // The scope pairs the immediate main dispatcher with the handler block, so collection runs
        // on the main thread without an extra dispatch when already there.
        CoroutineScope scope = ScopeBuilder.create(CoroutineContext.DefaultImpls.plus(mainDispatcher, emptyContext).plus(supervisor));
        liveData.blockRunner = new BlockRunner<>(liveData, block, 5000L, scope, new i_2(liveData));
        // When preferences is a state flow, its current value is set at once, so observers see a
        // value before the collector's first emission. setValue is only allowed on the main
        // thread, so postValue is used from any other thread.
        if ((Object) preferences instanceof StateFlow) {
            if (ArchTaskExecutor.getInstance().isMainThread()) {
                liveData.setValue(((StateFlow) (Object) preferences).getValue());
            } else {
                liveData.postValue(((StateFlow) (Object) preferences).getValue());
            }
        }
        this.state = liveData;
    }

    public final void refresh() {
        // RefreshBlock is given this view model and true. It is launched in the scope tied to this
        // view model, so the work is cancelled when the view model is cleared.
        cm0.i(ViewModelScopeProvider.getScope(this), null, null, new RefreshBlock(this, true, null), 3);
    }

}

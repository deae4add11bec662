package app.blackscreen.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.f0;

import java.util.concurrent.Executor;

import p0.G_2;

public final class BiometricPromptFactoryKt {
    public static final s.l_2 createBiometricPrompt(p0.p_2 activity, final c6.l_2 onSuccess, final c6.a_2 onError) {
        Executor mainExecutor;
        // Below API 28 the executor is backed by a Handler on the main looper, so callbacks are
        // posted to the main thread.
        if (Build.VERSION.SDK_INT >= 28) {
            mainExecutor = I.a_2.e_2.a(activity);
        } else {
            Handler handler = new Handler(activity.getMainLooper());
            mainExecutor = new P.f_2(handler);
        }
        // Both a() and b() call onError, so the caller gets one signal whichever failure path
        // fires.
        s.l_2.a_2 callback = new s.l_2.a_2() {
            @Override
            public final void a(CharSequence errString) {
                onError.c();
            }

            @Override
            public final void b() {
                onError.c();
            }

            @Override
            public void c(s.l_2.b_2 result) {
                onSuccess.b(result);
            }
        };

        Executor executor2 = mainExecutor;
        s.l_2.a_2 aVar2 = callback;
        s.l_2 lVar = new s.l_2();
        G_2 viewLifecycleOwner = activity.z();
        f0 store = activity.s();
        c0_2 factory = activity.k();
        t0.a_2 extras = activity.l();
        U2.x_2 lVar2 = new U2.x_2(store, factory, extras);
        d6.d_2 modelClass = d6.t_2.a(s.n_2.class);
        String key2 = modelClass.b();
        // A class without a name cannot supply the key, so the view model lookup is refused.
        if (key2 == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        
        // The key has the default-key prefix followed by the class name.
        s.n_2 viewModel = (s.n_2) lVar2.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key2));
        lVar.a = viewLifecycleOwner;
        // The executor and callback live on the view model; lVar only keeps the owner.
        viewModel.b = executor2;
        viewModel.c = aVar2;
        return lVar;


    }


    /**
     * Both branches use the same title and subtitle resources. API 30 and above sets d instead of
     * c.
     */
    public static final s.l_2.d_2 createPromptInfo(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            s.l_2.d_2.a_2 builder = new s.l_2.d_2.a_2();
            builder.a = context.getString(2131952101);
            builder.b = context.getString(2131952108);
            builder.d = 33023;
            return builder.a();
        }
        s.l_2.d_2.a_2 builder2 = new s.l_2.d_2.a_2();
        builder2.a = context.getString(2131952101);
        builder2.b = context.getString(2131952108);
        builder2.c = true;
        return builder2.a();

    }
}

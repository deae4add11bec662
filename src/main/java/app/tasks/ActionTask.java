/*
 * Runs one of several deferred actions, chosen by an integer kind that each constructor fixes
 * together with an untyped payload and target. run() casts payload and target back to the types
 * its branch expects, so kind and argument types must agree or a ClassCastException follows. Kind
 * 0 clears a conditional user property described by a Bundle, kind 1 forwards a session to the
 * measurement service, and kind 2 loads an ad request into a container view. Kinds 3 and 4 pass an
 * ad view to a host object; kind 4 also builds and attaches a badge view and fills a media
 * container. Any other kind runs a script string in a web view.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Jb;
import com.google.android.gms.internal.ads.Mm;
import com.google.android.gms.internal.ads.N8;
import com.google.android.gms.internal.ads.Nb;
import com.google.android.gms.internal.ads.Ni;
import com.google.android.gms.internal.ads.Ou;
import com.google.android.gms.internal.ads.Qu;
import com.google.android.gms.internal.ads.Su;
import com.google.android.gms.internal.ads.UO;
import com.google.android.gms.internal.ads.Ub;
import com.google.android.gms.internal.ads.Vu;
import com.google.android.gms.internal.ads.ed;
import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.fv;
import com.google.android.gms.internal.ads.gd;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.qd;
import com.google.android.gms.internal.ads.vv;

import adclient.AdConfig;
import adclient.ClientSingletons;
import adclient.NativeViewBinding;
import ads.AdContainerView;
import ads.AdLoadRequest;
import adutil.AdLog;
import adutil.ScreenUtil;
import adview.OverlayFrame;
import common.EventUtils;
import dynamic.ObjectUnwrapper;
import dynamic.WrappedObject;
import webview.ScriptSupport;
import webview.ScriptWebView;

import java.util.ArrayList;
import java.util.Objects;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(); values other than 0 to 4 fall to the script branch.
     */
    public final int kind;
    /**
     * Data the branch works on: a Bundle, session, container view, or an Ou or gv host, depending
     * on kind.
     */
    public final Object payload;
    /**
     * Object the branch acts on or with: component, processor, ad request, script string or ad
     * view.
     */
    public final Object target;

    /**
     * Kind 0. Only the component is null-checked here; a null bundle fails later in run().
     */
    public ActionTask(AppComponent component, Bundle bundle) {
        kind = 0;
        payload = bundle;
        Objects.requireNonNull(component);
        target = component;
    }

    /**
     * Kind 1. Neither argument is checked; a null processor fails in run().
     */
    public ActionTask(EventProcessor processor, ClientSession session) {
        kind = 1;
        payload = session;
        target = processor;
    }

    /**
     * Takes any kind code, so it serves both kind 2 (AdContainerView payload, AdLoadRequest
     * target) and the script branch (ScriptWebView payload, String target).
     */
    public ActionTask(ViewGroup container, Object owner, int kindCode) {
        kind = kindCode;
        payload = container;
        target = owner;
    }

    public ActionTask(Ou host, vv adView) {
        kind = 3;
        payload = host;
        // Stored under the N8 type; run() casts it back to vv.
        target = (N8) adView;
    }

    public ActionTask(gv overlay, vv adView) {
        kind = 4;
        payload = overlay;
        target = (N8) adView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AppComponent component = (AppComponent) target;
                // Both guards run before the bundle is read, so a failing guard stops the clear
                // before any property data is built.
                component.checkThread();
                component.checkInitialized();
                Bundle bundle = (Bundle) payload;
                String str = bundle.getString("name");
                EventUtils.checkNotEmpty(str);
                AppImpl app = (AppImpl) component.app;
                // With the app disabled the clear is skipped after a debug log, and the service is
                // never reached.
                if (!app.isEnabled()) {
                    Logger2 logger = app.logger;
                    AppImpl.requireInitialized(logger);
                    logger.debugLog.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // Carries only the property name; the timestamp is 0 and the remaining arguments
                // are null and an empty string.
                UserPropertyData propertyData = new UserPropertyData(0L, null, str, "");
                Event expiredEvent;
                try {
                    EventBuilder eventBuilder = app.eventBuilder;
                    AppImpl.requireReady(eventBuilder);
                    bundle.getString("app_id");
                    // An IllegalArgumentException from building the expired event ends the task
                    // quietly, so the property is not cleared at all.
                    expiredEvent = eventBuilder.buildEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // Missing keys take Bundle defaults: an absent "trigger_timeout" or "time_to_live"
                // becomes 0, and an absent "active" becomes false.
                app.service().clearConditionalProperty(new ConditionalUserProperty(bundle.getString("app_id"), "", propertyData, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent));
                return;
            case 1:
                EventProcessor processor = (EventProcessor) target;
                MeasurementServiceInterface service = processor.service;
                AppImpl owningApp = (AppImpl) processor.app;
                // No bound service means the session cannot be sent; afterServiceCall is skipped
                // as well.
                if (service == null) {
                    Logger2 logger = owningApp.logger;
                    AppImpl.requireInitialized(logger);
                    logger.errorLog.log("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    service.onResetSession((ClientSession) payload);
                    // Reached only after the remote call succeeds; a RemoteException skips it and
                    // is logged.
                    processor.afterServiceCall();
                    return;
                } catch (RemoteException e) {
                    Logger2 logger = owningApp.logger;
                    AppImpl.requireInitialized(logger);
                    logger.errorLog.logValue(e, "Failed to send measurementEnabled to the service");
                    return;
                }
            case 2:
                AdContainerView baseAdView = (AdContainerView) payload;
                AdLoadRequest adRequest = (AdLoadRequest) target;
                try {
                    // An IllegalStateException from the client is caught so it does not leave
                    // run(); it is passed, with the view's context and a call-site label, to Ni.
                    baseAdView.client.loadAd(adRequest.requestData);
                    return;
                } catch (IllegalStateException e2) {
                    Ni.b(baseAdView.getContext()).a("BaseAdView.loadAd", e2);
                    return;
                }
            case 3:
                N8 adView = (N8) target;
                ((Ou) payload).p((vv) adView);
                return;
            case 4:
                // Kind 4 runs in four steps: find a badge container, attach a badge view, find a
                // media container, then fill that container.
                ViewGroup viewGroup = null;
                gv overlay = (gv) payload;
                Vu state = overlay.c;
                if (state.e() || state.d()) {
                    // Use the first container registered under one of these asset ids
                    for (String str2 : new String[]{"1098", "3011"}) {
                        View candidate = ((vv) ((N8) target)).l0(str2);
                        if (candidate instanceof ViewGroup) {
                            viewGroup = (ViewGroup) candidate;
                            break;
                        }
                    }
                }
                // Null when the state check fails or neither id yields a ViewGroup; a null value
                // sends the badge into a new overlay frame below.
                ViewGroup viewGroup2 = viewGroup;
                Context context = ((vv) ((N8) target)).c().getContext();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                View view = null;
                Su adSource = overlay.d;
                View view2;
                // The view is read while holding the adSource lock.
                synchronized (adSource) {
                    view2 = adSource.d;
                }
                if (view2 != null) {
                    synchronized (adSource) {
                        view2 = adSource.d;
                    }
                    // Positioning params are applied only when the badge has no container of its
                    // own and overlay.i is set.
                    if (overlay.i != null && viewGroup2 == null) {
                        gv.b(layoutParams, overlay.i.H);
                        view2.setLayoutParams(layoutParams);
                    }
                    view = view2;
                } else if (adSource.j() instanceof ed) {
                    ed badgeInfo = (ed) adSource.j();
                    if (viewGroup2 == null) {
                        gv.b(layoutParams, badgeInfo.K);
                    }
                    fd badgeView = new fd(context);
                    EventUtils.checkNotNull(badgeInfo);
                    // Rounded background using the corner radii in fd.E, filled with badgeInfo.G.
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fd.E, null, null));
                    shapeDrawable.getPaint().setColor(badgeInfo.G);
                    badgeView.setLayoutParams(layoutParams);
                    badgeView.setBackground(shapeDrawable);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
                    String str3 = badgeInfo.D;
                    // The text label is added only for non-empty text; without it the image has no
                    // RIGHT_OF rule and sits at the start.
                    if (!TextUtils.isEmpty(str3)) {
                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
                        TextView textView = new TextView(context);
                        textView.setLayoutParams(layoutParams3);
                        // A fixed id lets the image's rule at the end of this block refer to the
                        // label.
                        textView.setId(1195835393);
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setText(str3);
                        textView.setTextColor(badgeInfo.H);
                        textView.setTextSize(badgeInfo.I);
                        ScreenUtil screenUtil = ClientSingletons.instance.screenUtil;
                        // Horizontal padding of 4 each side, converted through the ScreenUtil
                        // helpers; top and bottom stay 0.
                        textView.setPadding(ScreenUtil.toPixels(context, 4), 0, ScreenUtil.toPixelsForMetrics(context.getResources().getDisplayMetrics(), 4), 0);
                        badgeView.addView(textView);
                        layoutParams2.addRule(1, textView.getId());
                    }
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(layoutParams2);
                    imageView.setId(1195835394);
                    ArrayList list = badgeInfo.E;
                    // More than one image becomes an animation, each frame lasting badgeInfo.J; an
                    // image that fails to unwrap is logged and skipped, so three images with one
                    // failure give two frames.
                    if (list != null && list.size() > 1) {
                        badgeView.D = new AnimationDrawable();
                        for (gd image : (ArrayList<gd>) list) {
                            try {
                                Drawable drawable = (Drawable) ObjectUnwrapper.unwrap(image.c());
                                badgeView.D.addFrame(drawable, badgeInfo.J);
                            } catch (Exception e3) {
                                AdLog.error("Error while getting drawable.", e3);
                            }
                        }
                        imageView.setBackground(badgeView.D);
                    } else if (list != null && list.size() == 1) {
                        try {
                            imageView.setImageDrawable((Drawable) ObjectUnwrapper.unwrap(((gd) list.get(0)).c()));
                        } catch (Exception e4) {
                            AdLog.error("Error while getting drawable.", e4);
                        }
                    }
                    badgeView.addView(imageView);
                    Nb descriptionFlag = Ub.S3;
                    AdConfig config = AdConfig.instance;
                    // The accessibility description comes from the configured flag value.
                    badgeView.setContentDescription((CharSequence) config.flags.a(descriptionFlag));
                    view2 = badgeView;
                    view = view2;
                }
                if (view != null) {
                    // addView throws IllegalStateException for a child that already has a parent,
                    // so the view is detached first.
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // A found container is cleared so it holds only the badge; otherwise the badge
                    // goes into a full-size OverlayFrame added to g() when g() is non-null.
                    if (viewGroup2 != null) {
                        viewGroup2.removeAllViews();
                        viewGroup2.addView(view);
                    } else {
                        OverlayFrame frame = new OverlayFrame(((vv) ((N8) target)).c().getContext());
                        frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        frame.addView(view);
                        ViewGroup parent = ((vv) ((N8) target)).g();
                        if (parent != null) {
                            parent.addView(frame);
                        }
                    }
                    ((vv) ((N8) target)).i0(view, ((vv) ((N8) target)).k());
                }
                // Scans the ids in fv.S in order, with G as the count, and keeps the first that
                // resolves to a ViewGroup; viewGroup ends as null if none does.
                UO viewIds = fv.S;
                int i = viewIds.G;
                int i2 = 0;
                while (true) {
                    if (i2 >= i) {
                        viewGroup = null;
                        break;
                    }
                    View candidate = ((vv) ((N8) target)).l0((String) viewIds.get(i2));
                    i2++;
                    if (candidate instanceof ViewGroup) {
                        viewGroup = (ViewGroup) candidate;
                        break;
                    }
                }
                ViewGroup viewGroup3 = viewGroup;
                // Queued on overlay.h before the null check, so it runs even when no media
                // container was found.
                DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(overlay, viewGroup3, 7, false);
                overlay.h.execute(dispatchRunnable2);
                if (viewGroup3 != null) {
                    // Filling goes in order: overlay.c(container, true), then, when flag aa is on,
                    // overlay.c(container, false) followed by the adapter binding, and otherwise
                    // the main-image fallback.
                    if (!overlay.c(viewGroup3, true)) {
                        Jb nativeFlag = Ub.aa;
                        AdConfig config2 = AdConfig.instance;
                        if (!((Boolean) config2.flags.a(nativeFlag)) || !overlay.c(viewGroup3, false)) {
                            // The fallback clears the container and needs the root view's context;
                            // without a context or a main image the container stays empty.
                            viewGroup3.removeAllViews();
                            View adRoot = ((vv) ((N8) target)).c();
                            Context context2 = adRoot != null ? adRoot.getContext() : null;
                            if (context2 != null) {
                                Qu imageSource = overlay.j;
                                qd mainImage;
                                synchronized (imageSource) {
                                    mainImage = imageSource.a;
                                }
                                if (mainImage != null) {
                                    try {
                                        WrappedObject wrappedDrawable = mainImage.f();
                                        // A null drawable handle ends run() here, which is safe
                                        // only because nothing else follows in this branch.
                                        if (wrappedDrawable == null) {
                                            return;
                                        }
                                        Drawable drawable2 = (Drawable) ObjectUnwrapper.unwrap(wrappedDrawable);
                                        if (drawable2 != null) {
                                            ImageView imageView2 = new ImageView(context2);
                                            imageView2.setImageDrawable(drawable2);
                                            WrappedObject wrappedScaleType = ((vv) ((N8) target)).i();
                                            // The target's own scale type is used only when it
                                            // exists and flag g6 is on; every other case uses
                                            // gv.k.
                                            if (wrappedScaleType != null) {
                                                Jb scaleTypeFlag = Ub.g6;
                                                if (((Boolean) config2.flags.a(scaleTypeFlag)).booleanValue()) {
                                                    imageView2.setScaleType((ImageView.ScaleType) ObjectUnwrapper.unwrap(wrappedScaleType));
                                                } else {
                                                    imageView2.setScaleType(gv.k);
                                                }
                                            } else {
                                                imageView2.setScaleType(gv.k);
                                            }
                                            imageView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                            viewGroup3.addView(imageView2);
                                        }
                                    } catch (RemoteException unused2) {
                                        AdLog.warn("Could not get main image drawable");
                                    }
                                }
                            }
                        } else {
                            Mm adapter;
                            synchronized (adSource) {
                                // Reads the j field, not the j() method used for the badge above.
                                adapter = adSource.j;
                            }
                            if (adapter != null) {
                                synchronized (adSource) {
                                    adapter = adSource.j;
                                }
                                adapter.u0(new NativeViewBinding((vv) ((N8) target), viewGroup3));
                            }
                        }
                    } else if (adSource.m() != null) {
                        // Taken when overlay.c(container, true) succeeded and m() is non-null; a
                        // null m() leaves the container as c left it.
                        adSource.m().u0(new NativeViewBinding((vv) ((N8) target), viewGroup3));
                    }
                }
                return;
            default:
                WebView webView = (ScriptWebView) payload;
                String script = (String) target;
                boolean evaluateSupported;
                // Probe once whether evaluateJavascript works; otherwise fall back to javascript: URLs
                synchronized (ScriptSupport.class) {
                    if (ScriptSupport.evaluateSupported == null) {
                        try {
                            webView.evaluateJavascript("(function(){})()", null);
                            ScriptSupport.evaluateSupported = Boolean.TRUE;
                        } catch (IllegalStateException unused3) {
                            ScriptSupport.evaluateSupported = Boolean.FALSE;
                        }
                    }
                    // The result is cached in ScriptSupport.evaluateSupported, so later tasks skip
                    // the probe; a probe that throws IllegalStateException records false for good.
                    evaluateSupported = ScriptSupport.evaluateSupported;
                }
                if (evaluateSupported) {
                    webView.evaluateJavascript(script, null);
                    return;
                }
                // The fallback prefixes the script, turning "foo()" into "javascript:foo()".
                webView.loadUrl("javascript:".concat(script));
                return;
        }
    }
}

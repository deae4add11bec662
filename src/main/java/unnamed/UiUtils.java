/*
 * Collects app helpers: fixed option lists, purchase acknowledgement, context unwrapping, unit
 * conversion, home-screen shortcut intents, system checks for the notification listener and the
 * foreground service, drawable backgrounds and an info dialog. The methods are independent static
 * helpers that share no mutable state, and the lists are built once at class load. Purchase
 * handling runs in a fixed order: state and acknowledged checks, signature verification, token
 * check, then the acknowledge request.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.japp.blackscreen.service.ForegroundService;

import java.io.IOException;
import java.util.List;

public final class UiUtils {

    /**
     * Each entry pairs a resource id with a numeric code and a flag. Codes here run from 101 to
     * 107 and from 1001 to 1011, and list order is kept as written.
     */
    public static final List<ErrorListener> primaryItems = ArrayUtils.asList(new ErrorListener[]{
            new ErrorListener(2131296262, 101, false),
            new ErrorListener(2131296256, 102, false),
            new ErrorListener(2131296257, 103, false),
            new ErrorListener(2131296274, 104, false),
            new ErrorListener(2131296270, 105, true),
            new ErrorListener(2131296260, 106, true),
            new ErrorListener(2131296272, 107, true),
            new ErrorListener(2131296257, 1002, false),
            new ErrorListener(2131296271, 1001, false),
            new ErrorListener(2131296268, 1003, true),
            new ErrorListener(2131296275, 1004, true),
            new ErrorListener(2131296258, 1008, true),
            new ErrorListener(2131296259, 1009, true),
            new ErrorListener(2131296267, 1010, true),
            new ErrorListener(2131296269, 1011, true)
    });

    /**
     * Codes in this list run from 201 to 208, and the last four carry the flag.
     */
    public static final List<ErrorListener> secondaryItems = ArrayUtils.asList(new ErrorListener[]{
            new ErrorListener(2131231059, 201, false),
            new ErrorListener(2131231029, 202, false),
            new ErrorListener(2131231026, 203, false),
            new ErrorListener(2131231030, 204, false),
            new ErrorListener(2131231025, 205, true),
            new ErrorListener(2131231031, 206, true),
            new ErrorListener(2131231028, 207, true),
            new ErrorListener(2131231027, 208, true)
    });

    /**
     * Tile entries pair a small index with a code from 301 to 305; only the last two carry the
     * flag.
     */
    public static final List<TileOption> tileItems = ArrayUtils.asList(new TileOption[]{
            new TileOption(1, 301, false),
            new TileOption(2, 302, false),
            new TileOption(3, 303, false),
            new TileOption(4, 304, true),
            new TileOption(5, 305, true)
    });

    public static final void acknowledgePurchase(com.android.billingclient.api.b billingClient, PurchaseRecord purchase, String msg) {
        // Acts only on a purchased item (state 1) whose JSON explicitly has acknowledged set to
        // false. A missing flag counts as acknowledged, so nothing happens. A null billingClient
        // also makes this a no-op.
        if (billingClient != null && purchase.getPurchaseState() == 1 && !purchase.parsedJson.optBoolean("acknowledged", true)) {
            String json = purchase.originalJson;
            String signature = purchase.signature;
            // These calls throw NullPointerException early if the purchase lacks its original JSON
            // or its signature.
            json.getClass();
            signature.getClass();
            boolean verified;
            try {
                verified = PurchaseSecurity.verifyPurchase(json, signature);
            } catch (IOException e) {
                // Reporter failures are swallowed, so a verification IOException always ends in
                // the unverified branch below instead of escaping.
                try {
                    ErrorReporter2.getInstance().record(e);
                } catch (Exception ignored) {
                }
                verified = false;
            }
            // An unverified purchase is only logged as an analytics event and is never
            // acknowledged.
            if (!verified) {
                Analytics.logEvent("invalid_purchase_signature", null, null, 254);
                return;
            }
            String token = purchase.getPurchaseToken();
            if (token == null) {
                Logger2.error("Purchase token must be set");
                return;
            }
            // The request carries only the token, while msg travels with the AcknowledgeCallback
            // passed alongside it.
            AcknowledgeRequest request = new AcknowledgeRequest();
            request.purchaseToken = token;
            billingClient.a(request, new AcknowledgeCallback(msg));
        }
    }

    /**
     * Walks down the ContextWrapper chain until it reaches an Activity. A context that never leads
     * to one yields null. A null base context throws at the getClass check.
     */
    public static final Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            baseContext.getClass();
            return findActivity(baseContext);
        }
        return null;
    }

    /**
     * Resolves the attribute through the theme, following references, and returns the raw data
     * word; for a color attribute this is the packed color.
     */
    public static final int resolveThemeColor(Context context, int attrRes) {
        context.getClass();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, typedValue, true);
        return typedValue.data;
    }

    /**
     * Uses the system display density rather than a context's, and the cast truncates: at density
     * 2.75, 3 dp gives 8.25 and returns 8.
     */
    public static final int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Same conversion without truncation, so 3 dp at density 2.75 returns 8.25.
     */
    public static final float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Returns an intent for the caller to deliver as a shortcut result. The branch depends only on
     * the platform level, and both branches put sKey into the launch intent as SHORTCUT_KEY.
     */
    public static final Intent createShortcutIntent(int sKey, BaseActivity activity, String appName, Class shortcutCls) {
        // Below API 26 the legacy shortcut extras alone make up the result.
        if (Build.VERSION.SDK_INT < 26) {
            Intent launchIntent = new Intent(activity, shortcutCls);
            launchIntent.putExtra("SHORTCUT_KEY", sKey);
            Intent.ShortcutIconResource fromContext = Intent.ShortcutIconResource.fromContext(activity, 2131755008);
            Intent legacyIntent = new Intent();
            legacyIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
            legacyIntent.putExtra("android.intent.extra.shortcut.NAME", appName);
            legacyIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", fromContext);
            legacyIntent.putExtra("duplicate", false);
            return legacyIntent;
        }
        // From API 26 the ShortcutManager builds the result intent, and the same legacy extras are
        // then copied onto it, so the result carries both forms.
        Object systemService = activity.getSystemService("shortcut");
        systemService.getClass();
        ShortcutManager shortcutManager = (ShortcutManager) systemService;
        Intent shortcutIntent = new Intent(activity, shortcutCls);
        // The action must be set because ShortcutInfo rejects an intent that has none.
        shortcutIntent.setAction("android.intent.action.MAIN");
        shortcutIntent.putExtra("SHORTCUT_KEY", sKey);
        ShortcutRegistry.prepare();
        String shortcutId = IdFormat.append(sKey, "toggle_black_screen_shortcut_");
        ShortcutInfo build = new ShortcutInfo.Builder(activity, shortcutId)
                .setShortLabel(appName)
                .setIcon(Icon.createWithResource(activity, 2131755008))
                .setIntent(shortcutIntent)
                .build();
        build.getClass();
        Intent createShortcutResultIntent = shortcutManager.createShortcutResultIntent(build);
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(activity, 2131755008);
        createShortcutResultIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
        createShortcutResultIntent.putExtra("android.intent.extra.shortcut.NAME", appName);
        createShortcutResultIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
        createShortcutResultIntent.putExtra("duplicate", false);
        return createShortcutResultIntent;
    }

    /**
     * Reads the secure setting that lists enabled notification listeners and returns true when
     * this package name appears anywhere in it as a substring. An absent setting gives false.
     */
    public static final boolean isNotificationListenerEnabled(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String packageName = context.getPackageName();
        if (string != null) {
            packageName.getClass();
            if (StringSearch.contains(string, packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans every running service visible to the app, with no count limit, and matches
     * ForegroundService by class name. The service must also be in the foreground state, so an
     * instance running in the background returns false.
     */
    public static final boolean isForegroundServiceRunning(ContextWrapper ctx) {
        Object systemService = ctx.getSystemService("activity");
        systemService.getClass();
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) systemService).getRunningServices(Integer.MAX_VALUE)) {
            if (ForegroundService.class.getName().equals(runningServiceInfo.service.getClassName()) && runningServiceInfo.foreground) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any Exception from the reporter itself is dropped, so reporting never passes an Exception
     * back to the caller.
     */
    public static final void logException(Exception exc) {
        try {
            ErrorReporter2.getInstance().record(exc);
        } catch (Exception ignored) {
        }
    }

    public static final void setRoundedBackground(TextView textView, int color, List radii) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is a rectangle. The radii list must supply eight values, a pair per corner, as
        // setCornerRadii expects.
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(CollectionConversions.toFloatArray(radii));
        textView.setBackground(gradientDrawable);
    }

    public static final void setRippleBackground(FrameLayout frameLayout, float cornerRadius, int strokeColor, float strokeWidth) {
        if (frameLayout == null) {
            return;
        }
        // Eight equal entries give every corner the same x and y radius.
        List radii = ArrayUtils.asList(new Float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(-16777216);
        gradientDrawable.setCornerRadii(CollectionConversions.toFloatArray(radii));
        // A zero dash width and gap draw a solid stroke, and the width is truncated to whole
        // pixels.
        gradientDrawable.setStroke((int) strokeWidth, strokeColor, 0.0f, 0.0f);
        frameLayout.setBackground(gradientDrawable);
        // A single empty state set makes the ripple color apply in every state.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{frameLayout.getContext().getColor(2131100775)});
        Drawable background = frameLayout.getBackground();
        // The rounded background serves as the ripple mask, which keeps the ripple inside the
        // corners. It sits in the foreground so it draws over the children.
        frameLayout.setForeground(new RippleDrawable(colorStateList, null, background));
    }

    public static final void showInfoDialog(Context context) {
        DialogBuilder builder = new DialogBuilder(context, 0).setTitle(context.getString(2131951996));
        String message = context.getString(2131952158);
        // The message goes onto the builder's params directly rather than through a setter, before
        // the buttons are added and the dialog is shown.
        builder.params.message = message;
        builder.setPositiveButton(context.getString(2131952017), new PermissionClickListener(context));
        builder.setNegativeButton(context.getString(2131951685), new DismissClickListener());
        builder.create().show();
    }
}

/*
 * Builds a fresh ActivityViewComponent on every get call from five sources. The three
 * InstanceFactory objects have their instance fields read directly, and the two providers have get
 * called each time.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ActivityViewFactory implements Factory {
    public final InstanceFactory configProvider;
    public final Provider modelProvider;
    public final InstanceFactory viewProvider;
    public final InstanceFactory activityProvider;
    public final Provider dataProvider;

    /**
     * The argument order differs from the field order: the two CachingProvider values come first,
     * so callers must pass model, data, config, view and activity in that sequence.
     */
    public ActivityViewFactory(CachingProvider modelProvider, CachingProvider dataProvider, InstanceFactory configProvider, InstanceFactory viewProvider, InstanceFactory activityProvider) {
        this.configProvider = configProvider;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        ConfigData config = (ConfigData) this.configProvider.instance;
        ModelData model = (ModelData) this.modelProvider.get();
        View view = (View) this.viewProvider.instance;
        Activity activity = (Activity) this.activityProvider.instance;
        ExtraData data = (ExtraData) this.dataProvider.get();
        return new ActivityViewComponent(config, model, view, activity, data);
    }
}

package app.activity;

import app.paging.PageAdapter;

import io.japp.blackscreen.ui.MainActivity;

public final class MainPagerAdapter extends PageAdapter {
    /**
     * Always returns 3, whatever the activity's state.
     */
    @Override
    public final int c() {
        return 3;
    }

    public MainPagerAdapter(MainActivity activity) {
        super(activity);
    }
}

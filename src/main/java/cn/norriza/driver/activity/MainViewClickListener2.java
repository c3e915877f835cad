package cn.norriza.driver.activity;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to MainActivity.openRegBasic. It keeps no state of
 * its own.
 */
final class MainViewClickListener2 implements View.OnClickListener {

    private final MainActivity activity;

    private MainViewClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainViewClickListener2(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.openRegBasic(view);
    }
}

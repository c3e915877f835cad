/*
 * Click listener that forwards every click, with its view, to onResendClick on the
 * CheckLoginActivity bound at creation. The constructor is private, so create is the only factory.
 */
package cn.norriza.driver.activity;

import android.view.View;


final class CheckLoginClickListener implements View.OnClickListener {
    private final CheckLoginActivity activity;

    private CheckLoginClickListener(CheckLoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CheckLoginActivity activity) {
        return new CheckLoginClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onResendClick(view);
    }
}

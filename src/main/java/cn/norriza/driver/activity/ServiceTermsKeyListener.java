/*
 * Key listener that delegates every key event to ServiceTermsActivity.handleBackKey and returns
 * its result, so that method's true or false decides whether the event counts as consumed.
 */
package cn.norriza.driver.activity;

import android.view.KeyEvent;
import android.view.View;


final class ServiceTermsKeyListener implements View.OnKeyListener {
    private final ServiceTermsActivity activity;

    private ServiceTermsKeyListener(ServiceTermsActivity activity) {
        this.activity = activity;
    }

    public static View.OnKeyListener create(ServiceTermsActivity activity) {
        return new ServiceTermsKeyListener(activity);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return activity.handleBackKey(view, keyCode, keyEvent);
    }
}

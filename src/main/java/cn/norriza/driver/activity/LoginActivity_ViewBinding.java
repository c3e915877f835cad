/*
 * Wires LoginActivity's views and its two click handlers to the inflated layout, and undoes this
 * in unbind. The constructor looks up each required view, stores it in the activity's fields, and
 * attaches debouncing click listeners that call deletePhoneNum and getCaptcha. The two clicked
 * views are kept here so unbind can detach those listeners, and unbind may be called only once.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View deleteButton;
    private View captchaButton;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", TextInputEditText.class);
        target.mEtholderLoginPhone = Utils.findRequiredViewAsType(source, R.id.etholder_login_phone, "field 'mEtholderLoginPhone'", TextInputLayout.class);
        View view;
        // A view that is both a field and a click target is looked up once and then cast; the
        // description names both uses, so a missing id is reported clearly.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'deletePhoneNum'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        deleteButton = view;
        // Debouncing drops a rapid repeat tap, so one quick double tap does not clear the field
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deletePhoneNum( );
            }
        });

        target.mTvCheckLogin = Utils.findRequiredViewAsType(source, R.id.tv_check_login, "field 'mTvCheckLogin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_check_login, "field 'mCardCheckLogin' and method 'getCaptcha'");
        target.mCardCheckLogin = Utils.castView(view, R.id.card_check_login, "field 'mCardCheckLogin'", AutoCardView.class);
        captchaButton = view;
        // A quick double tap on the card cannot start two permission checks and two verification
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCaptcha( );
            }
        });
        target.mDivLoginPhone = Utils.findRequiredView(source, R.id.div_login_phone, "field 'mDivLoginPhone'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of reaching the already-null button references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtLoginPhone = null;
        target.mEtholderLoginPhone = null;
        target.mIvDelete = null;
        target.mTvCheckLogin = null;
        target.mCardCheckLogin = null;
        target.mDivLoginPhone = null;

        // Detaching the listener drops its hold on the activity, which the listener keeps through
        // target.
        deleteButton.setOnClickListener(null);
        deleteButton = null;
        captchaButton.setOnClickListener(null);
        captchaButton = null;

        this.target = null;
    }
}

/*
 * Connects AboutUsActivity's view fields to views found by id in a source view, wires its click
 * handlers, and undoes all of it in unbind. The constructor looks up each required view and casts
 * it to the field's type. The three clickable views are also kept in private fields so unbind can
 * detach their listeners after the target's fields are cleared. Clicks go through
 * DebouncingOnClickListener to the activity's onClick or onEvaluateClick. unbind can run only
 * once, since it clears target.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    protected T target;

    /**
     * Private copies of the clickable views are needed because unbind sets the target's fields to
     * null before it removes the listeners.
     */
    private View hotlineView;
    private View evaluateView;
    private View termsView;

    @UiThread
    public AboutUsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        View view;
        // findRequiredView followed by castView keeps a plain View that can take a listener and be
        // stored for unbind; the description names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.tv_about_hotline, "field 'tvAboutHotline' and method 'onClick'");
        target.tvAboutHotline = Utils.castView(view, R.id.tv_about_hotline, "field 'tvAboutHotline'", TextView.class);
        hotlineView = view;
        // Hotline and terms clicks both reach onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so the view keeps a reference to the
                // activity until unbind removes it.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_evaluate, "field 'llAboutEvaluate' and method 'onEvaluateClick'");
        target.llAboutEvaluate = Utils.castView(view, R.id.ll_about_evaluate, "field 'llAboutEvaluate'", LinearLayout.class);
        evaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEvaluateClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_terms, "field 'tvAboutTerms' and method 'onClick'");
        target.tvAboutTerms = Utils.castView(view, R.id.tv_about_terms, "field 'tvAboutTerms'", TextView.class);
        termsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local and checking it for null makes a second unbind throw
        // IllegalStateException before any view is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.appbar = null;
        target.tvAboutHotline = null;
        target.llAboutEvaluate = null;
        target.tvAboutTerms = null;
        target.tvVersionNum = null;

        // Removing the listeners drops the references they hold to the activity.
        hotlineView.setOnClickListener(null);
        hotlineView = null;
        evaluateView.setOnClickListener(null);
        evaluateView = null;
        termsView.setOnClickListener(null);
        termsView = null;

        this.target = null;
    }
}

/*
 * Binds the WebView, app bar and toolbar of a ServiceTermsActivity from a source view into its
 * fields, and unbind later nulls those fields and drops the target.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

/**
 * Provides unbinding capabilities for {@link ServiceTermsActivity}.
 */
public class ServiceTermsActivity_ViewBinding<T extends ServiceTermsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceTermsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.appbar = null;
        target.toolbar = null;

        this.target = null;
    }
}

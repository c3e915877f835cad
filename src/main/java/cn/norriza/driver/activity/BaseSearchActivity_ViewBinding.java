/*
 * Binds BaseSearchActivity's mSearchView to the required SearchView found by id in the source
 * view, and sets it back to null in unbind.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

import com.lapism.searchview.SearchView;

public class BaseSearchActivity_ViewBinding<T extends BaseSearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; if target is already null, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchView = null;

        this.target = null;
    }
}

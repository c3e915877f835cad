/*
 * Connects a DetailActivity to its layout. The constructor finds eighteen views by id and assigns
 * them to the target's fields. It sets debounced click handlers on five of them, which call
 * onCancelClick, onDispatcherCall, onLoadCall, onUnloadCall and onBackClick. Each clickable view
 * is also kept in a private field, so unbind can null the target's fields, detach those five
 * handlers and clear the target, in that order; a second unbind throws.
 */
package cn.norriza.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.view.AutoCardView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.xdandroid.simplerecyclerview.SimpleRecyclerView;
import com.xdandroid.simplerecyclerview.SimpleSwipeRefreshLayout;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null means unbound.
   */
  protected T target;

  /**
   * These five private fields hold the views that received click listeners. They are the only
   * references unbind still has to those views after it has nulled the target's fields.
   */
  private View viewBtnCancel;

  private View viewFabDispatcher;

  private View viewFabLoad;

  private View viewFabUnload;

  private View viewLlDetailBack;

  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view's class does not match,
    // with the quoted field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_detail, "field 'mRecyclerView'", SimpleRecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SimpleSwipeRefreshLayout.class);
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.ll_detail_action, "field 'mLlAction'", LinearLayout.class);
    // mBtnOk is bound but gets no click handler here, unlike mBtnCancel below.
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_detail_ok, "field 'mBtnOk'", Button.class);
    // The local variable view is reused for every clickable view: it is found untyped, cast into
    // the typed field, remembered in a private field, then given its listener.
    View view = Utils.findRequiredView(source, R.id.btn_detail_cancel, "field 'mBtnCancel' and method 'onCancelClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_detail_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    // onCancelClick takes no argument, so the clicked view passed to doClick is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mBtnLarge = Utils.findRequiredViewAsType(source, R.id.btn_detail_large, "field 'mBtnLarge'", Button.class);
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFabMenu'", FloatingActionMenu.class);
    target.mIvToolbar = Utils.findRequiredViewAsType(source, R.id.iv_detail_toolbar, "field 'mIvToolbar'", ImageView.class);
    target.mTvPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_platenum, "field 'mTvPlateNum'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_goodsnum, "field 'mTvGoodsNum'", TextView.class);
    target.mCvCargoInfo = Utils.findRequiredViewAsType(source, R.id.cv_cargoinfo, "field 'mCvCargoInfo'", AutoCardView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_detail, "field 'mRootView'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_dispatcher, "field 'fabDispatcher' and method 'onDispatcherCall'");
    target.fabDispatcher = Utils.castView(view, R.id.fab_dispatcher, "field 'fabDispatcher'", FloatingActionButton.class);
    viewFabDispatcher = view;
    // Each of the three floating action buttons forwards the clicked view to its handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDispatcherCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_load, "field 'fabLoad' and method 'onLoadCall'");
    target.fabLoad = Utils.castView(view, R.id.fab_load, "field 'fabLoad'", FloatingActionButton.class);
    viewFabLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_unload, "field 'fabUnload' and method 'onUnloadCall'");
    target.fabUnload = Utils.castView(view, R.id.fab_unload, "field 'fabUnload'", FloatingActionButton.class);
    viewFabUnload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnloadCall(p0);
      }
    });
    target.llPopuParent = Utils.findRequiredViewAsType(source, R.id.ll_popu_parent, "field 'llPopuParent'", LinearLayout.class);
    // The back row is the last clickable view bound, and its handler also receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.ll_detail_back, "field 'llDetailBack' and method 'onBackClick'");
    target.llDetailBack = Utils.castView(view, R.id.ll_detail_back, "field 'llDetailBack'", LinearLayout.class);
    viewLlDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.flRootview = Utils.findRequiredViewAsType(source, R.id.fl_rootview, "field 'flRootview'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
    target.mLlAction = null;
    target.mBtnOk = null;
    target.mBtnCancel = null;
    target.mBtnLarge = null;
    target.mFabMenu = null;
    target.mIvToolbar = null;
    target.mTvPlateNum = null;
    target.mTvGoodsNum = null;
    target.mCvCargoInfo = null;
    target.mRootView = null;
    target.fabDispatcher = null;
    target.fabLoad = null;
    target.fabUnload = null;
    target.llPopuParent = null;
    target.llDetailBack = null;
    target.flRootview = null;

    // Handlers are detached through the saved views because the target's own fields were already
    // nulled above; each anonymous listener holds the target, so leaving one attached would keep
    // the activity reachable from its view.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewFabDispatcher.setOnClickListener(null);
    viewFabDispatcher = null;
    viewFabLoad.setOnClickListener(null);
    viewFabLoad = null;
    viewFabUnload.setOnClickListener(null);
    viewFabUnload = null;
    viewLlDetailBack.setOnClickListener(null);
    viewLlDetailBack = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}

/*
 * Sizes the vertical line views in detail list rows to match their content height plus padding,
 * and redraws the attached adapter once a minute. Each adjust method casts the holder to one
 * DetailAdapter view-holder type and measures later via post, once the content has been laid out.
 * setAdapter calls reset before starting a new timer, so at most one timer from this instance
 * drives a refresh at a time; reset stops the timer and drops the adapter.
 */
package cn.norriza.driver.service.support;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.norriza.driver.adapter.DetailAdapter;
import cn.norriza.driver.service.RecyclerAdapterController;
import cn.norriza.driver.util.CommonUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailLayoutAdjuster implements RecyclerAdapterController {
    /**
     * Adapter redrawn on each tick; null after reset, so a tick that still arrives does nothing.
     */
    private RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;
    /**
     * Handle of the once-a-minute timer, unsubscribed by reset.
     */
    private Subscription subscription;

    @Override
    public void adjustHeaderLine(RecyclerView.ViewHolder holder) {
        // The holder must be a HeaderVH; any other view-holder type throws ClassCastException
        // here.
        DetailAdapter.HeaderVH headerVH = (DetailAdapter.HeaderVH) holder;
        // Posting defers the read until after layout, when getHeight returns the measured content
        // height instead of 0.
        headerVH.mLlContent.post(() -> {
            int height = headerVH.mLlContent.getHeight();
            // Content height plus 3dp; for example, with 120px of content and dp2px(3) returning
            // 6, the line gets 126px.
            int totalHeight = height + CommonUtils.dp2px(3.0F);
            ViewGroup.LayoutParams lp = headerVH.mLlLine.getLayoutParams();
            lp.height = totalHeight;
            // Assigning the params back makes the view request layout; changing lp alone would not
            // redraw it.
            headerVH.mLlLine.setLayoutParams(lp);
        });
    }

    @Override
    public void adjustNormalLine(RecyclerView.ViewHolder holder) {
        // Unlike the header path, this expects a NormalVH and pads the line by 45dp instead of
        // 3dp.
        DetailAdapter.NormalVH normalVh = (DetailAdapter.NormalVH) holder;
        normalVh.mLlContent.post(() -> {
            int height = normalVh.mLlContent.getHeight();
            int totalHeight = height + CommonUtils.dp2px(45.0F);
            ViewGroup.LayoutParams lp = normalVh.mFlLine.getLayoutParams();
            lp.height = totalHeight;
            normalVh.mFlLine.setLayoutParams(lp);
        });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Stopping any previous timer first keeps two timers from both refreshing the list.
        reset();
        this.adapter = adapter;
        // A null adapter only clears state and starts no timer; ticks are produced on the
        // computation scheduler and delivered on the main thread, where notifyDataSetChanged must
        // run.
        if (this.adapter != null) {
            // Refresh the list once a minute
            subscription = Observable.interval(1L, TimeUnit.MINUTES).onBackpressureDrop().subscribeOn(Schedulers
                    .computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onIntervalTick, Throwable::printStackTrace);
        }
    }

    /**
     * Runs on the main thread once per tick; the tick count is ignored, and the adapter is read
     * again so a tick after reset does nothing.
     */
    void onIntervalTick(Long aLong) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reset() {
        // Null before the first setAdapter with a non-null adapter.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        adapter = null;
    }
}

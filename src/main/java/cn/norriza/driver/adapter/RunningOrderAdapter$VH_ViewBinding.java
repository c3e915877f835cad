/*
 * Connects a RunningOrderAdapter.VH to its row views. The constructor finds the station address
 * text, the next-station text and the card by id in the source view and writes them into the
 * holder. unbind nulls those fields and its own target. Unbinding a second time throws
 * IllegalStateException, and if any of the three ids is missing from the layout, the constructor
 * throws.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.widget.ColorCardView;

/**
 * 运行中订单的adapterViewHolder
 */
public final class RunningOrderAdapter$VH_ViewBinding implements Unbinder
{
    private RunningOrderAdapter.VH target;


    @UiThread
    public RunningOrderAdapter$VH_ViewBinding(RunningOrderAdapter.VH target, View source)
    {
        this.target = target;

        target.tvStationAddress = Utils.findRequiredViewAsType(source, R.id.tv_station_address, "field 'tvStationAddress'", TextView.class);
        target.tvNextStation = Utils.findRequiredViewAsType(source, R.id.tv_next_station, "field 'tvNextStation'", TextView.class);
        target.cardRunning = Utils.findRequiredViewAsType(source, R.id.card_running, "field 'cardRunning'", ColorCardView.class);
    }


    @Override
    public void unbind()
    {
        RunningOrderAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvStationAddress = null;
        target.tvNextStation = null;
        target.cardRunning = null;

        this.target = null;
    }
}

/*
 * Click listener holding a DetailAdapter and a DeliveryFlow. Each click forwards them, with the
 * clicked view, to openMapIfNotFinished. The listener checks nothing itself, so any test of the
 * flow's state happens inside the adapter.
 */
package cn.norriza.driver.adapter;

import android.view.View;

import cn.norriza.driver.domain.Delivery;

final class FlowMapIfNotFinishedClickListener implements View.OnClickListener
{
    private final DetailAdapter      adapter;
    private final Delivery.DeliveryFlow flow;


    private FlowMapIfNotFinishedClickListener(DetailAdapter adapter, Delivery.DeliveryFlow flow)
    {
        this.adapter = adapter;
        this.flow = flow;
    }


    public static View.OnClickListener create(DetailAdapter adapter, Delivery.DeliveryFlow flow)
    {
        return new FlowMapIfNotFinishedClickListener(adapter, flow);
    }


    @Override
    public void onClick(View v)
    {
        adapter.openMapIfNotFinished(flow, v);
    }
}

/*
 * Click listener that captures a DetailAdapter and a DeliveryFlow when created. On every click it
 * calls the adapter's openPickUp with that flow and the clicked view.
 */
package cn.norriza.driver.adapter;

import android.view.View;

import cn.norriza.driver.domain.Delivery;

final class FlowPickUpClickListener implements View.OnClickListener
{
    private final DetailAdapter      adapter;
    private final Delivery.DeliveryFlow flow;


    private FlowPickUpClickListener(DetailAdapter adapter, Delivery.DeliveryFlow flow)
    {
        this.adapter = adapter;
        this.flow = flow;
    }


    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(DetailAdapter adapter, Delivery.DeliveryFlow flow)
    {
        return new FlowPickUpClickListener(adapter, flow);
    }


    @Override
    public void onClick(View v)
    {
        adapter.openPickUp(flow, v);
    }
}

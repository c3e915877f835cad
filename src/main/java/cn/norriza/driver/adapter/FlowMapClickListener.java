/*
 * Click listener that captures one DetailAdapter and one DeliveryFlow when it is created. On each
 * click it passes both, plus the clicked view, to the adapter's openMap.
 */
package cn.norriza.driver.adapter;

import android.view.View;

import cn.norriza.driver.domain.Delivery;

final class FlowMapClickListener implements View.OnClickListener
{
    private final DetailAdapter      adapter;
    private final Delivery.DeliveryFlow flow;


    private FlowMapClickListener(DetailAdapter adapter, Delivery.DeliveryFlow flow)
    {
        this.adapter = adapter;
        this.flow = flow;
    }


    /**
     * The constructor is private, so this factory is the only way to build one, and callers see
     * only the View.OnClickListener type.
     */
    public static View.OnClickListener create(DetailAdapter adapter, Delivery.DeliveryFlow flow)
    {
        return new FlowMapClickListener(adapter, flow);
    }


    @Override
    public void onClick(View v)
    {
        adapter.openMap(flow, v);
    }
}

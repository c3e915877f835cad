/*
 * Gathers a Delivery's stage records into a list in fixed order (order, mentionedCabinet, load,
 * unload, finished), leaving out stages that are null.
 */
package cn.norriza.driver.util;

import cn.norriza.driver.domain.Delivery;

import java.util.ArrayList;
import java.util.List;

public class DeliveryFlowUtils {
    public static List<Delivery.DeliveryFlow> getDeliveryFlows( Delivery delivery ){
        List<Delivery.DeliveryFlow> nodes = new ArrayList<>();
        // A null delivery yields an empty list, never null, so callers can iterate without checks.
        if(delivery==null){
            return nodes;
        }
        if(delivery.order!=null){
            nodes.add(delivery.order);
        }
        if(delivery.mentionedCabinet!=null){
            nodes.add(delivery.mentionedCabinet);
        }
        if(delivery.load!=null){
            nodes.add(delivery.load);
        }
        if(delivery.unload!=null){
            nodes.add(delivery.unload);
        }
        if(delivery.finished!=null){
            nodes.add(delivery.finished);
        }
        return nodes;

    }
}

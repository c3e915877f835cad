/*
 * Connects a NormalVH to a message row's views. The constructor looks up the type icon, title,
 * date and description by id with a type check, and looks up the divider and the red point as
 * plain views. unbind then nulls all six fields and the target. The generic target lets a binding
 * for a NormalVH subclass extend this and reuse the lookups, and CallSuper requires such a
 * subclass to call unbind here. Unbinding twice throws IllegalStateException.
 */
package cn.norriza.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norriza.driver.R;

/**
 * 消息中心资讯的viewholder binding类
 */
public class SystemMsgAdapter$NormalVH_ViewBinding<T extends SystemMsgAdapter.NormalVH>
        implements Unbinder
{
    protected T target;


    @UiThread
    public SystemMsgAdapter$NormalVH_ViewBinding(T target, View source)
    {
        this.target = target;

        target.ivMsgTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_msg_type_icon,
                "field 'ivMsgTypeIcon'", ImageView.class);
        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title,
                "field 'tvMsgTitle'", TextView.class);
        target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field " +
                "'tvMsgDate'", TextView.class);
        target.tvMsgDesc = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc,
                "field 'tvMsgDesc'", TextView.class);
        // findRequiredView returns a plain View, which matches the View-typed fields, so no type
        // check is applied here.
        target.viewDividerSysmsg = Utils.findRequiredView(source, R.id.view_divider_sysmsg,
                "field 'viewDividerSysmsg'");
        target.viewRedPoint = Utils.findRequiredView(source, R.id.view_red_point,
                "field 'viewRedPoint'");
    }


    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMsgTypeIcon = null;
        target.tvMsgTitle = null;
        target.tvMsgDate = null;
        target.tvMsgDesc = null;
        target.viewDividerSysmsg = null;
        target.viewRedPoint = null;

        this.target = null;
    }
}

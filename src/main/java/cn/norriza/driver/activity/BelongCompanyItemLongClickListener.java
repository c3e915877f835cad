/*
 * Turns a list item long press into a call on BelongCompanyActivity; create is the only way to
 * build one, and it captures the activity for the listener's whole life.
 */
package cn.norriza.driver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xdandroid.simplerecyclerview.OnItemLongClickListener;

final class BelongCompanyItemLongClickListener implements OnItemLongClickListener {

    private final BelongCompanyActivity belongCompanyActivity;

    private BelongCompanyItemLongClickListener(BelongCompanyActivity belongCompanyActivity) {
        this.belongCompanyActivity = belongCompanyActivity;
    }

    public static OnItemLongClickListener create(BelongCompanyActivity belongCompanyActivity) {
        return new BelongCompanyItemLongClickListener(belongCompanyActivity);
    }

    @Override
    public boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, View view, int position, int viewType) {
        // The activity's boolean is returned untouched, so the activity alone decides whether the
        // long press counts as consumed.
        return this.belongCompanyActivity.onItemLongClick(viewHolder, view, position, viewType);
    }
}

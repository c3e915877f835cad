package cn.norriza.driver.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * The CardView that the list items and the login and detail screens use.
 */
public class AutoCardView extends CardView {

    public AutoCardView(Context context) {
        super(context);
    }

    public AutoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

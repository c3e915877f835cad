/*
 * Ties the four text fields, the OK card and the soft keyboard to one submit flow. init reads the
 * delivery, prefills the fields and feeds their text through PickUpValidateInputsFunc into
 * validateInputs, whose verdict reaches onInputValidChanged to enable or grey out the OK card.
 * When the root view shrinks enough, onLayoutChanged posts PickUpScrollRunnable to run
 * scrollToBottom. onOkClick checks the card state and the submitting flag, then builds a
 * PickContainerForm and handles the reply in a ResponseSubscriber.
 */
package cn.norriza.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.norriza.driver.R;
import cn.norriza.driver.app.App;
import cn.norriza.driver.base.BaseActivity;
import cn.norriza.driver.bean.DeliveryListRefreshEvent;
import cn.norriza.driver.bean.DetailRefreshEvent;
import cn.norriza.driver.domain.Delivery;
import cn.norriza.driver.domain.PickContainerForm;
import cn.norriza.driver.http.Api;
import cn.norriza.driver.http.VisitorRegistrar;
import cn.norriza.driver.subscriber.ResponseSubscriber;
import cn.norriza.driver.view.AutoCardView;

import com.hwangjr.rxbus.RxBus;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 确认提柜: the driver enters the container and seal numbers of the delivery in extra "delivery"
 * (Serializable). The first container and its seal are required; the second pair is filled in
 * both or in neither. OK sends them with PUT /deliveryItem/mobile/pickContainer, then asks the
 * detail and home screens to reload and closes.
 */
public class PickUpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.et_pickup_container0)
    EditText mEtPickupContainer0;
    @BindView(R.id.et_pickup_seal0)
    EditText mEtPickupSeal0;
    @BindView(R.id.et_pickup_container1)
    EditText mEtPickupContainer1;
    @BindView(R.id.et_pickup_seal1)
    EditText mEtPickupSeal1;
    @BindView(R.id.tv_pickup_ok)
    TextView mTvPickupOk;
    @BindView(R.id.card_pickup_ok)
    AutoCardView mCardPickupOk;
    @BindView(R.id.ll_pickup_root)
    LinearLayout mLlPickupRoot;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.pb_pickup_ok)
    ProgressBar mProgressBar;
    @BindView(R.id.root_view)
    ViewGroup mRootView;

    @Inject
    App app;
    @Inject
    Api api;

    /**
     * Set from the intent in init; supplies the prefilled numbers and the deliveryItemId sent by
     * onOkClick.
     */
    private Delivery delivery;
    /**
     * True from the start of a request in onOkClick until onFinished runs; while set, further OK
     * clicks return early so the form is not sent twice.
     */
    private boolean submitting;
    /**
     * A layout change larger than a third of the screen is the soft keyboard opening.
     */
    private int keyboardHeightThreshold;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pickup;
    }

    @Override
    protected void init() {
        App.component.inject(this);
        // The extra must hold a Delivery; if it is absent, delivery is null and the setText calls
        // below throw.
        delivery = (Delivery) getIntent().getSerializableExtra("delivery");
        // Numbers already picked up are shown again, so the "已提柜" row can display them.
        mEtPickupContainer0.setText(delivery.containerNo1);
        mEtPickupSeal0.setText(delivery.sealNo1);
        mEtPickupContainer1.setText(delivery.containerNo2);
        mEtPickupSeal1.setText(delivery.sealNo2);
        // combineLatest waits until all four streams have emitted; textChanges emits the current
        // text on subscription, so the prefilled values are checked at once. bindToLifecycle ends
        // the subscription with the activity.
        Observable.combineLatest(RxTextView.textChanges(mEtPickupContainer0),
                RxTextView.textChanges(mEtPickupSeal0),
                RxTextView.textChanges(mEtPickupContainer1),
                RxTextView.textChanges(mEtPickupSeal1),
                PickUpValidateInputsFunc.create(this))
                .compose(bindToLifecycle())
                .subscribe(PickUpInputValidAction.create(this));
        // Example: a display 1920 px tall gives 640, so the root must shrink by more than 640 px.
        keyboardHeightThreshold = getWindowManager().getDefaultDisplay().getHeight() / 3;
        mRootView.addOnLayoutChangeListener(PickUpLayoutChangeListener.create(this));
    }

    /**
     * Example: "A1", "S1", "", "" is valid; "A1", "S1", "B2", "" is not, since only one of the
     * second pair is blank; a first field of only spaces counts as blank.
     */
    Boolean validateInputs(CharSequence container0, CharSequence seal0,
                           CharSequence container1, CharSequence seal1) {
        return !isBlank(container0) && !isBlank(seal0) && isBlank(container1) == isBlank(seal1);
    }

    private static boolean isBlank(CharSequence s) {
        return TextUtils.isEmpty(s) || TextUtils.getTrimmedLength(s) == 0;
    }

    void onInputValidChanged(Boolean valid) {
        // onOkClick checks this enabled state; the colours below only show it, orange with white
        // text when valid and translucent black when not.
        mCardPickupOk.setEnabled(valid);
        if (valid) {
            mTvPickupOk.setBackgroundColor(Color.parseColor("#ff9800"));
            mTvPickupOk.setTextColor(Color.parseColor("#ffffff"));
        } else {
            mTvPickupOk.setBackgroundColor(Color.parseColor("#1f000000"));
            mTvPickupOk.setTextColor(Color.parseColor("#42000000"));
        }
    }

    /**
     * When the keyboard opens, the form is scrolled so that the OK card stays in sight.
     */
    void onLayoutChanged(View v, int left, int top, int right, int bottom,
                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on a first layout, are skipped. Example: with a threshold of 640, a
        // bottom going from 1920 to 1100 shrinks by 820 and scrolls; a shrink of 300 does not.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardHeightThreshold) {
            // The scroll runs 100 ms later on the UI thread, outside this layout pass.
            mScrollView.postDelayed(PickUpScrollRunnable.create(this), 100);
        }
    }

    void scrollToBottom() {
        // Skips the scroll when the scroll view is null at the time the delayed runnable runs.
        if (mScrollView != null) {
            mScrollView.smoothScrollTo(0, mLlPickupRoot.getBottom());
        }
    }

    void onOkClick(View v) {
        // A disabled card means invalid input; submitting blocks a second request while one is
        // pending.
        if (!mCardPickupOk.isEnabled() || submitting) {
            return;
        }
        submitting = true;
        mProgressBar.setVisibility(View.VISIBLE);
        mTvPickupOk.setVisibility(View.INVISIBLE);
        PickContainerForm form = new PickContainerForm();
        form.deliveryItemId = delivery.deliveryItemId;
        // Fields are trimmed before sending, so a blank second pair goes out as empty strings.
        form.containerNo1 = mEtPickupContainer0.getText().toString().trim();
        form.sealNo1 = mEtPickupSeal0.getText().toString().trim();
        form.containerNo2 = mEtPickupContainer1.getText().toString().trim();
        form.sealNo2 = mEtPickupSeal1.getText().toString().trim();
        // The call runs on the io scheduler and the callbacks on the main thread, since they touch
        // views; bindToLifecycle drops them once the activity ends.
        api.postPickContainer(VisitorRegistrar.toJsonBody(form))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseSubscriber() {
                    @Override protected void onFailure(int code, String msg) {
                        // 400 and 404 messages show in a Snackbar on the OK card; any other code
                        // uses a long Toast on app.
                        if (code == 400 || code == 404) {
                            Snackbar.make(mCardPickupOk, msg, Snackbar.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override protected void onUnauthorized() {
                        startActivity(new Intent(PickUpActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override protected void onFinished() {
                        submitting = false;
                        mProgressBar.setVisibility(View.GONE);
                        mTvPickupOk.setVisibility(View.VISIBLE);
                    }

                    @Override protected void onSuccess(String body) {
                        // Both events are posted before finish so RxBus subscribers can reload the
                        // delivery data.
                        RxBus.get().post(new DetailRefreshEvent());
                        RxBus.get().post(new DeliveryListRefreshEvent());
                        finish();
                    }
                });
    }
}

package cn.norriza.driver.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;

import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the screens without a toolbar: applies the day/night theme, inflates getLayoutId(),
 * binds the views, registers on the RxBus and then calls the init hooks; onDestroy undoes the
 * binding and the registration.
 */
public abstract class BaseNoToolbarActivity extends RxAppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // "theme" 0 is day and 1 is night; reading it also fills ColorUIUtils.sDay.
        setTheme(SharedPreferencesMgr.getInt("theme", 0) == 1 ? R.style.theme_night : R.style.theme_day);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        RxBus.get().register(this);
        initData();
        initView();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}

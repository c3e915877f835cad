package cn.norriza.driver.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norriza.driver.R;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.colorUi.util.SharedPreferencesMgr;

import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the screens with a toolbar: applies the day/night theme, inflates getLayoutId(), binds
 * the views, makes R.id.toolbar the action bar with an up arrow that closes the screen, registers
 * on the RxBus and then calls the init hooks; onDestroy undoes the binding and the registration.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // "theme" 0 is day and 1 is night; reading it also fills ColorUIUtils.sDay.
        setTheme(SharedPreferencesMgr.getInt("theme", 0) == 1 ? R.style.theme_night : R.style.theme_day);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        View toolbar = findViewById(R.id.toolbar);
        // MainActivity hands its toolbar to the navigation drawer instead.
        if (toolbar instanceof Toolbar && !(this instanceof MainActivity)) {
            setSupportActionBar((Toolbar) toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RxBus.get().register(this);
        init();
        initData();
        initialize();
        initViews();
        initView();
    }

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initData() {
    }

    protected void initialize() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}

/*
 * Drives the history screens with Robolectric: it reaches the waybill list from the main screen's
 * drawer, pages and refreshes it, searches it, opens the detail and "more" screens, and checks
 * that the list screens go to login when there is no session. Each test first sets an account with
 * TestSupport.loginAs, or none, and then builds each screen from the intent the previous screen
 * started, so the order of build, idle and getNextStartedActivity calls matters. The private
 * helpers read the laid-out rows as text: countPrefix, months, shownRows and assertHighlighted.
 */
package cn.norriza.driver;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.norriza.driver.activity.BelongCompanyActivity;
import cn.norriza.driver.activity.DetailActivity;
import cn.norriza.driver.activity.HisMoreDetailActivity;
import cn.norriza.driver.activity.HistoryWaybillActivity;
import cn.norriza.driver.activity.LoginActivity;
import cn.norriza.driver.activity.MainActivity;
import cn.norriza.driver.activity.ResultActivity;
import cn.norriza.driver.adapter.HistoryWayBillAdapter;
import cn.norriza.driver.domain.HistoryWaybillBean;

import com.lapism.searchview.SearchView;

import static cn.norriza.driver.TestSupport.clickText;
import static cn.norriza.driver.TestSupport.find;
import static cn.norriza.driver.TestSupport.findText;
import static cn.norriza.driver.TestSupport.fromDrawer;
import static cn.norriza.driver.TestSupport.idleUntil;
import static cn.norriza.driver.TestSupport.layout;
import static cn.norriza.driver.TestSupport.pullToRefresh;
import static cn.norriza.driver.TestSupport.tap;
import static cn.norriza.driver.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 4000dp-tall screen lets a whole page, its load-more footer and the next page all be laid out
 * at once, which the paging checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class HistoryTest {

    @Test
    public void historyFromDrawerGroupsMonthsPagesRefreshesAndOpensDetail() throws Exception {
        // The logged-in account has 17 history waybills spread over six months; the assertions
        // below count them.
        TestSupport.loginAs("13800000001");
        TestSupport.bindTraceService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fromDrawer gives back the intent that the drawer's history entry (历史运单) started, so the
        // history screen is opened exactly as the app opens it.
        Intent intent = fromDrawer(main, "历史运单");
        assertEquals(HistoryWaybillActivity.class.getName(), intent.getComponent().getClassName());

        HistoryWaybillActivity history = Robolectric.buildActivity(HistoryWaybillActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_hiswaybill);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) history.findViewById(R.id.swipe_container_hiswaybill);
        // Two passes share the same checks. The first checks the first load, then ends with a
        // pull-to-refresh. The second proves that a refresh replaces the rows: a list that
        // appended them would count 34, not 17.
        for (int pass = 0; pass < 2; pass++) {
            // The screen is tall enough to show the footer, so the second page follows the first.
            idleUntil(() -> list.getAdapter().getItemCount() == 17 && !swipe.isRefreshing());
            layout(history);
            List<String> shown = texts(list);
            // Every waybill row starts with the pick-up label "提货地 - ", so this prefix counts rows
            // and skips month headers and footers.
            assertEquals(17, countPrefix(shown, "提货地 - "));
            // Month headers are collected in display order, so June down to January shows that the
            // list is newest first, with one header per month.
            assertEquals(Arrays.asList("6月", "5月", "4月", "3月", "2月", "1月"), months(shown));
            // The newest row's time, on page 1.
            assertTrue(shown.contains("06月10日 22:45"));
            assertTrue(shown.contains("01月06日 16:45"));     // 5001, the last row of page 2
            // No ProgressBar may be left in the list after the last page, so the load-more footer
            // has to be gone.
            assertEquals(null, find(list, ProgressBar.class));
            if (pass == 0) {
                pullToRefresh(swipe);
            }
        }

        // Clicking the newest row must open its waybill, 5017.
        clickText(list, "06月10日 22:45");
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5017", detail.getStringExtra("id"));
        // Detail opened from history carries doNotGetLocation=true. HomeTest checks that a running
        // delivery opens without this extra.
        assertTrue(detail.getBooleanExtra("doNotGetLocation", false));
        DetailActivity opened = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        // The detail screen loads on its own, so each poll lays it out again before looking for
        // the address text.
        idleUntil(() -> {
            layout(opened);
            return findText(opened.getWindow().getDecorView(), "【广东省东莞市】长安镇配送中心北门") != null;
        });
    }

    @Test
    public void rowsWithoutTimeCountAsNowEvenWhenAskedOutOfOrder() {
        // The adapter's paging hooks are stubbed out, so setItems is the only data it has and
        // there is never a load-more row.
        HistoryWayBillAdapter adapter = new HistoryWayBillAdapter() {
            @Override
            protected void onLoadMore(Void v) {
            }

            @Override
            protected boolean hasMoreElements(Void v) {
                return false;
            }
        };
        List<HistoryWaybillBean.HisWaybillItem> rows = new ArrayList<>();
        // Both rows use the no-argument constructor with nothing set on them.
        rows.add(new HistoryWaybillBean.HisWaybillItem());
        rows.add(new HistoryWaybillBean.HisWaybillItem());
        // No layout happens, so getItemViewType is called directly, for position 1, before
        // position 0 has ever been asked.
        adapter.setItems(rows);
        // As after a jump down the list: the second row is asked for before the first.
        assertEquals(1, adapter.getItemViewType(1));
    }

    @Test
    public void emptyHistoryShowsTheBlankPage() throws Exception {
        // This account has no history waybills.
        TestSupport.loginAs("13800000004");
        HistoryWaybillActivity history = Robolectric.buildActivity(HistoryWaybillActivity.class).setup().get();
        View blank = history.findViewById(R.id.ll_hiswaybill_blankpage);
        // The blank page appears only after the load finishes, so the test waits for it instead of
        // checking at once.
        idleUntil(() -> blank.getVisibility() == View.VISIBLE);
        // Zero items means the adapter holds no footer row either.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recycler_hiswaybill)).getAdapter().getItemCount());
    }

    @Test
    public void searchShowsGroupsOpensHitsAndMoreAndVoiceFillsTheQuery() throws Exception {
        TestSupport.loginAs("13800000001");
        // The controller is kept so the history screen can be paused and stopped while results
        // cover it, then restarted to check the saved queries.
        ActivityController<HistoryWaybillActivity> historyScreen = Robolectric.buildActivity(HistoryWaybillActivity.class).setup();
        HistoryWaybillActivity history = historyScreen.get();
        SearchView searchView = (SearchView) history.findViewById(R.id.searchView);
        shadowOf(history).clickMenuItem(R.id.action_search);
        assertTrue(searchView.isShown());
        EditText query = find(searchView, EditText.class);
        query.setText("区");
        // The IME search action submits the query, which starts ResultActivity with the text in
        // the "text" extra.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("区", intent.getStringExtra("text"));

        // The history screen is stopped before the result screen is built, as it would be when
        // covered.
        historyScreen.pause().stop();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_result);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) result.findViewById(R.id.swipe_container_result);
        // As in the history test, the second pass after the pull-to-refresh must show the same
        // cards, which proves the refresh replaces them.
        for (int pass = 0; pass < 2; pass++) {
            idleUntil(() -> !swipe.isRefreshing());
            layout(result);
            List<String> shown = texts(list);
            // One card a field that matched; goods names hold no "区".
            assertEquals(Arrays.asList("提货地", "卸货地"), Arrays.asList(shown.get(0), shown.get(5)));
            // Two "查看更多" links, one for each card.
            assertEquals(2, countPrefix(shown, "查看更多"));
            // Only the keyword inside a hit must be coloured, not the whole line.
            assertHighlighted(findText(list, "提货地 - 龙岗区平湖物流园2号仓"), "区");
            assertHighlighted(findText(list, "卸货地 - 黄埔区港前路仓储中心"), "区");
            if (pass == 0) {
                pullToRefresh(swipe);
            }
        }
        // The blank page stays hidden when there are results.
        assertEquals(View.GONE, result.findViewById(R.id.ll_result_blankpage).getVisibility());

        // The pick-up hit belongs to the same waybill, 5017, that heads the history list.
        clickText(list, "提货地 - 龙岗区平湖物流园2号仓");
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5017", detail.getStringExtra("id"));

        // clickText takes the first "查看更多" it finds, the one on the pick-up card, which is why the
        // title below is 提货地.
        clickText(list, "查看更多");
        Intent more = shadowOf(result).getNextStartedActivity();
        assertEquals(HisMoreDetailActivity.class.getName(), more.getComponent().getClassName());
        HisMoreDetailActivity moreActivity = Robolectric.buildActivity(HisMoreDetailActivity.class, more).setup().get();
        assertEquals("提货地", moreActivity.getTitle().toString());
        RecyclerView moreList = (RecyclerView) moreActivity.findViewById(R.id.recycler);
        SwipeRefreshLayout moreSwipe = (SwipeRefreshLayout) moreActivity.findViewById(R.id.swipe_container);
        // As before, the second pass checks that a refresh gives the same 16 rows and no leftover
        // spinner.
        for (int pass = 0; pass < 2; pass++) {
            // 16 pick addresses hold "区": a page of 15, then the last one.
            idleUntil(() -> !moreSwipe.isRefreshing() && shownRows(moreActivity, moreList) == 16);
            assertEquals(null, find(moreList, ProgressBar.class));
            if (pass == 0) {
                pullToRefresh(moreSwipe);
            }
        }
        // This row is on the second page, so highlighting must also apply to rows loaded by
        // paging.
        assertHighlighted(findText(moreList, "提货地 - 宝安区松岗五金工业区8号"), "区");
        clickText(moreList, "06月10日 22:45");
        // A row in the "more" list opens its waybill's detail as well.
        assertEquals("5017", shadowOf(moreActivity).getNextStartedActivity().getStringExtra("id"));

        // A search made on the results screen; the menu icon of the bar closes the results.
        EditText resultQuery = find(searchView(result), EditText.class);
        resultQuery.setText("龙岗区");
        resultQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search from the result screen starts another ResultActivity; it does not reuse this
        // one.
        assertEquals("龙岗区", shadowOf(result).getNextStartedActivity().getStringExtra("text"));
        clickText(searchView(result), "\u2190");
        assertTrue(result.isFinishing());

        // Back on the history screen both queries are offered, and a tap on one searches it.
        historyScreen.restart().resume();
        shadowOf(history).clickMenuItem(R.id.action_search);
        layout(history);
        // Recent queries are listed newest first: the one typed on the result screen comes before
        // the one typed here.
        assertEquals(Arrays.asList("龙岗区", "区"), texts(find(searchView, RecyclerView.class)));
        clickText(find(searchView, RecyclerView.class), "区");
        assertEquals("区", shadowOf(history).getNextStartedActivity().getStringExtra("text"));

        // A spoken query fills the bar and is submitted; nothing matches it.
        shadowOf(history).clickMenuItem(R.id.action_search);
        // This click has to come before the mic check, which requires the mic ImageView to be
        // shown.
        clickText(searchView, "\u2715");
        ImageView mic = find(searchView, ImageView.class);
        assertTrue(mic.isShown());
        tap(mic);
        // The mic starts speech recognition for a result, not as a plain activity.
        Intent speech = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> spoken = new ArrayList<>(Arrays.asList("火星港"));
        // A recognizer reply is fed back with a single phrase in EXTRA_RESULTS. The screen submits
        // that phrase as the query.
        shadowOf(history).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        Intent voice = shadowOf(history).getNextStartedActivity();
        assertEquals("火星港", voice.getStringExtra("text"));
        ResultActivity none = Robolectric.buildActivity(ResultActivity.class, voice).setup().get();
        View blank = none.findViewById(R.id.ll_result_blankpage);
        // Nothing matches the spoken phrase, so the result screen ends on its blank page with an
        // empty adapter.
        idleUntil(() -> blank.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycler_result)).getAdapter().getItemCount());
    }

    /** The rows the list shows once laid out. */
    private static int shownRows(Activity activity, RecyclerView list) {
        // Laying out again on each call lets rows added by a page load since the last poll be
        // counted when this runs inside idleUntil.
        layout(activity);
        return countPrefix(texts(list), "提货地 - ");
    }

    @Test
    public void withoutSessionTheListsSendToLogin() {
        // The "more" screen reads its keyword from the "keywork" extra and its field from
        // "resulttype". Both must be present or it has nothing to query.
        Intent more = new Intent().putExtra("keywork", "区").putExtra("resulttype", "pickAddress");
        // No loginAs call is made, so all four screens start without a session.
        List<Activity> screens = Arrays.asList(
                Robolectric.buildActivity(HistoryWaybillActivity.class).setup().get(),
                Robolectric.buildActivity(ResultActivity.class, new Intent().putExtra("text", "区")).setup().get(),
                Robolectric.buildActivity(HisMoreDetailActivity.class, more).setup().get(),
                Robolectric.buildActivity(BelongCompanyActivity.class).setup().get());
        for (Activity screen : screens) {
            // Each screen finishes on its own and starts LoginActivity, which is read back from
            // that screen's own shadow.
            idleUntil(screen::isFinishing);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static SearchView searchView(Activity activity) {
        return (SearchView) activity.findViewById(R.id.searchView);
    }

    /**
     * Every ForegroundColorSpan in the text must cover exactly the keyword and use the one fixed
     * colour, so both a wrongly sized span and a wrongly coloured span fail.
     */
    private static void assertHighlighted(TextView view, String keyword) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Without this check, text with no spans would pass the loop below without running it.
        assertTrue(spans.length > 0);
        for (ForegroundColorSpan span : spans) {
            assertEquals(keyword, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            assertEquals(0xFFFF9800, span.getForegroundColor());
        }
    }

    /**
     * Counts texts that begin with the prefix. Prefix matching is used so the address after "提货地 -
     * " can be anything.
     */
    private static int countPrefix(List<String> texts, String prefix) {
        int count = 0;
        for (String text : texts) {
            count += text.startsWith(prefix) ? 1 : 0;
        }
        return count;
    }

    private static List<String> months(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            // matches needs the whole string to be digits then 月, so "6月" counts and a row time
            // such as "06月10日 22:45" does not.
            if (text.matches("\\d+月")) {
                out.add(text);
            }
        }
        return out;
    }
}

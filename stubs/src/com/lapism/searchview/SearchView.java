// Stand-in for the lapism SearchView (com.lapism.searchview): a search bar built in code with suggestions and voice input.
package com.lapism.searchview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends FrameLayout {

    public static final int VERSION_TOOLBAR = 1000;
    public static final int VERSION_MARGINS_TOOLBAR_SMALL = 2000;
    public static final int THEME_LIGHT = 3000;
    public static final int THEME_DARK = 3001;
    public static final int SPEECH_REQUEST_CODE = 4000;
    private static final int VERSION_MENU_ITEM = 1001; // the default: hidden while closed

    public interface OnMenuClickListener {
        void onMenuClick();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final LinearLayout card;
    private final TextView back;
    private final EditText editText;
    private final ImageView voice;
    private final TextView clear;
    private final RecyclerView suggestions;
    private int version = VERSION_MENU_ITEM;
    private boolean voiceEnabled;
    private int suggestionColor;
    private SearchAdapter adapter;
    private OnMenuClickListener onMenuClickListener;
    private OnQueryTextListener onQueryTextListener;

    public SearchView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes only reach FrameLayout here, so theme, version and voice must be set in code;
     * the library SearchView reads its own styled attributes from them.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(48);
        back = glyph("\u2190");
        bar.addView(back, new LinearLayout.LayoutParams(size, size));
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(android.R.string.search_go);
        bar.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voice = new ImageView(context);
        voice.setImageResource(android.R.drawable.ic_btn_speak_now);
        voice.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bar.addView(voice, new LinearLayout.LayoutParams(size, size));
        clear = glyph("\u2715");
        bar.addView(clear, new LinearLayout.LayoutParams(size, size));
        card.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size));
        suggestions = new RecyclerView(context);
        suggestions.setLayoutManager(new LinearLayoutManager(context));
        card.addView(suggestions, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        back.setOnClickListener(v -> {
            if (onMenuClickListener != null) {
                onMenuClickListener.onMenuClick();
            } else {
                close(true);
            }
        });
        clear.setOnClickListener(v -> editText.setText(null));
        voice.setOnClickListener(v -> startVoice());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                submit();
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override public void afterTextChanged(Editable s) {
                if (adapter != null) {
                    adapter.filter(s);
                }
                updateViews();
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> updateViews());
        setTheme(THEME_LIGHT, true);
        setVisibility(GONE);
    }

    /** Shows the bar and puts the cursor in it; the menu item is the one that opened it. */
    public void open(boolean animate, MenuItem menuItem) {
        // menuItem is not read and the bar simply fades in, whereas the library uses the menu item
        // to place its opening animation.
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        updateViews();
    }

    public void open(boolean animate) {
        open(animate, null);
    }

    /** Drops the focus; the menu-item version also hides the bar (the toolbar version stays). */
    public void close(boolean animate) {
        removeFocus();
        if (version == VERSION_TOOLBAR) {
            return;
        }
        if (animate && getVisibility() == VISIBLE) {
            animate().alpha(0f).setDuration(200).withEndAction(() -> {
                setVisibility(GONE);
                setAlpha(1f);
            }).start();
        } else {
            setVisibility(GONE);
        }
    }

    /** Puts the text in the bar and submits it. */
    public void setQuery(CharSequence query) {
        setTextInput(query);
        submit();
    }

    /** Puts the text in the bar without submitting it. */
    public void setTextInput(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    /** Takes the cursor out of the bar, hides the keyboard and the suggestions. */
    public void removeFocus() {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        updateViews();
    }

    public void setVersion(int version) {
        this.version = version;
        if (version == VERSION_TOOLBAR) {
            setVisibility(VISIBLE);
        }
    }

    /** VERSION_MARGINS_TOOLBAR_SMALL leaves a small margin round the bar, anything else a larger one. */
    public void setVersionMargins(int versionMargins) {
        int margin = versionMargins == VERSION_MARGINS_TOOLBAR_SMALL ? dp(4) : dp(8);
        LayoutParams lp = (LayoutParams) card.getLayoutParams();
        lp.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(lp);
    }

    /** THEME_LIGHT or THEME_DARK colours; with tint the icons take the text colour too. */
    public void setTheme(int theme, boolean tint) {
        boolean dark = theme == THEME_DARK;
        int text = dark ? Color.WHITE : Color.parseColor("#DE000000");
        card.setBackgroundColor(dark ? Color.parseColor("#303030") : Color.WHITE);
        editText.setTextColor(text);
        editText.setHintTextColor(dark ? Color.parseColor("#80FFFFFF") : Color.parseColor("#61000000"));
        int icon = tint ? text : Color.GRAY;
        back.setTextColor(icon);
        clear.setTextColor(icon);
        voice.setColorFilter(icon);
        if (adapter != null) {
            adapter.setTextColor(text);
        }
        suggestionColor = text;
    }

    public void setAdapter(SearchAdapter adapter) {
        this.adapter = adapter;
        adapter.setTextColor(suggestionColor);
        adapter.filter(editText.getText());
        suggestions.setAdapter(adapter);
        updateViews();
    }

    /** Shows a microphone that starts speech recognition from the activity, request SPEECH_REQUEST_CODE. */
    public void setVoice(boolean voice) {
        voiceEnabled = voice;
        updateViews();
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        onMenuClickListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    private void submit() {
        String query = editText.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        removeFocus();
        if (onQueryTextListener != null) {
            onQueryTextListener.onQueryTextSubmit(query);
        }
    }

    private void startVoice() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        try {
            ((Activity) context).startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            voiceEnabled = false;
            updateViews();
        }
    }

    private void updateViews() {
        boolean empty = editText.length() == 0;
        clear.setVisibility(empty ? GONE : VISIBLE);
        voice.setVisibility(voiceEnabled && empty ? VISIBLE : GONE);
        boolean show = editText.hasFocus() && adapter != null && adapter.getItemCount() > 0;
        suggestions.setVisibility(show ? VISIBLE : GONE);
    }

    private TextView glyph(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

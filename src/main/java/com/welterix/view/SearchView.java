/*
 * Builds a search bar from an inflated layout with a search icon, a clear button and a text field.
 * The keyboard's search action calls the listener's onSearch. Callers then switch to result mode
 * with showResult, which replaces the icon with the clear button. Tapping clear calls waitSearch
 * to restore the icon and empty the field, then notifies onWait. The listener must be set before
 * the user can search or clear, because both paths call it directly.
 */
package com.welterix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welterix.R;

public class SearchView extends LinearLayout {
    private Context context;
    private ImageView iv_search;
    private ImageView iv_x;
    private EditText et_search;

    OnViewListener onViewListener;

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    public SearchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Exposes the field itself, so callers can attach watchers or change its input settings
     * directly.
     */
    public EditText getEditext() {
        return et_search;
    }

    private void initView() {
        inflate(context, R.layout.view_search, this);
        iv_search = findViewById(R.id.iv_search);
        iv_x = findViewById(R.id.iv_x);
        et_search = findViewById(R.id.et_search);
        // This field initializer has already run when the constructor reaches initView, so the
        // listener passed here is not null.
        iv_x.setOnClickListener(onClickListener);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Returning true consumes only the search action; any other action falls back to
                // the field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onViewListener.onSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public String getContent() {
        return et_search.getText().toString();
    }

    public void setContent(String msg) {
        et_search.setText(msg);
    }

    public void showResult() {
        iv_search.setVisibility(GONE);
        iv_x.setVisibility(VISIBLE);
    }

    public void waitSearch() {
        iv_search.setVisibility(VISIBLE);
        iv_x.setVisibility(GONE);
        // Setting empty text here empties the field on every return to waiting mode, including the
        // reset done by the clear button.
        et_search.setText("");
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the clear button is given this listener, so the switch has a single case.
            switch (view.getId()){
                case R.id.iv_x:
                    waitSearch();
                    onViewListener.onWait();
                    break;
            }
        }
    };

    public interface OnViewListener {
        void onWait();

        void onSearch();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}

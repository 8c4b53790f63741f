/*
 * Shows a full-screen-width popup with a search box and a two-option radio group. The radio group
 * writes the chosen search mode into the shared type field. The search button reads that field
 * when the user taps it. A non-empty query is passed to the listener with the current type, and
 * then the popup is dismissed.
 */
package com.quaverio.ziwan.app.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.PositionPopupView;
import com.quaverio.ziwan.R;

public class TopSearchPopup extends PositionPopupView {
    private OnSearchListener listener;

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public TopSearchPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_search;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    protected int getPopupWidth() {
        // Width is the screen width in pixels, so the popup spans the whole screen.
        return ScreenUtils.getScreenWidth();
    }

    /**
     * Starts at 1, so a search made before any radio change is reported as type 1.
     */
    int type = 1;

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText text = findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(view -> {
            String textS = text.getText().toString();
            // Empty input shows a hint and keeps the popup open; a query made only of spaces
            // counts as non-empty.
            if (textS.isEmpty()) {
                ToastUtils.showShort("输入设备名或ID进行搜索");
                return;
            }
            if (listener != null) {
                listener.onSearch(textS, type);
            }
            dismiss();
        });

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id leaves type unchanged.
            if (checkedId == R.id.rbtn_one) {
                type = 1;
            } else if (checkedId == R.id.rbtn_two) {
                type = 2;
            }
        });
    }

    public interface OnSearchListener {
        /**
         * Within this class, type is only ever 1 or 2.
         */
        void onSearch(String text, Integer type);
    }
}

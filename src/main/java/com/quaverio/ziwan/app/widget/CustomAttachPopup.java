/*
 * Shows a white bubble popup attached to an anchor view, built on XPopup's BubbleAttachPopupView.
 * The base class inflates the layout returned by getImplLayoutId, and onCreate then styles the
 * bubble and arrow. Sizes are given in dp and converted to pixels for the current screen density.
 */
package com.quaverio.ziwan.app.widget;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.quaverio.ziwan.R;

/**
 * Description: 自定义气泡
 */
public class CustomAttachPopup extends BubbleAttachPopupView {
    public CustomAttachPopup(Context context) {
        super(context);
    }

    //返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_custom_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //设置气泡的背景色
        setBubbleBgColor(Color.WHITE);
        //设置气泡四周的阴影大小
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 6));
        //设置气泡四周阴影的颜色
        setBubbleShadowColor(Color.WHITE);

        //设置三角形箭头的宽度
        setArrowWidth(XPopupUtils.dp2px(getContext(), 8));
        //设置三角形箭头的高度
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        //设置三角形圆角弧度
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2));

        // A click on the view with id recyclerView closes the popup.
        findViewById(R.id.recyclerView).setOnClickListener(view -> {
            dismiss();
        });

    }
}

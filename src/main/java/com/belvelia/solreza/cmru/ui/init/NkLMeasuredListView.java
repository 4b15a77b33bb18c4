/*
 * A list view that, unless given an exact height, sets its height to the summed heights of at most
 * its first 99 rows plus one divider per row. Under AT_MOST, that height is capped at the parent's
 * limit.
 */
package com.belvelia.solreza.cmru.ui.init;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 初期設定画面で使用する、サイズが可変なリストビュー
 */
public class NkLMeasuredListView extends ListView {

    public NkLMeasuredListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初期設定画面で使用する、内容に合わせて大きさが変化するリストビュー
     *
     * @param widthMeasureSpec 測定に使用する幅に関する情報
     * @param heightMeasureSpec 測定に使用する高さに関する情報
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // Runs first so that the measured width, and under EXACTLY the measured height, are valid.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = 0;

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = getMeasuredHeight();
        } else {
            final ListAdapter adapter = getAdapter();

            // With no adapter or no rows, the height stays 0.
            if ((adapter == null) || adapter.isEmpty()) {
            } else {
                // 先頭から最大99件までの項目の高さを合計する
                int i = 0;
                for (; (i < adapter.getCount()) && (i < 99); i++) {
                    // No view is recycled, so each row view comes straight from the adapter.
                    final View child = adapter.getView(i, null, this);
                    if (!(child instanceof ViewGroup)) {
                    } else {
                        // Row groups get WRAP_CONTENT params so they measure to their content.
                        LayoutParams lay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        child.setLayoutParams(lay);
                    }
                    child.measure(widthMeasureSpec, heightMeasureSpec);
                    height += child.getMeasuredHeight();
                }

                // Here i counts the measured rows. For example, three rows of 40 px with a 2 px
                // divider give 120 + 6 = 126.
                height += getDividerHeight() * i;
            }

            // Under UNSPECIFIED the full sum is kept.
            if (heightMode == MeasureSpec.AT_MOST) {
                if ((height > heightSize) && (height > heightSize)) {
                    height = heightSize;
                }
            }
        }

        setMeasuredDimension(getMeasuredWidth(), height);
    }
}

/*
 * Shows a list of strings, one inflated row per item, each with a button whose tag is the item's
 * index. A tap marks that row's check image, reports the index to completionListener if one is
 * set, then animates the panel out. setItems must run before clicks or setSelect can do anything,
 * since rows is empty until then.
 */
package app.ui.navigation;

import com.belvelia.solreza.cmru.R;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 項目のリスト表示パネルを提供します。
 *
 */
public final class ItemListView extends BaseDialogView {

    /**
     * 選択完了通知先
     */
    public ResultCallback completionListener;

    /**
     * 項目リスト
     */
    public List<String> items;

    /**
     * 項目リストの表示領域
     */
    public final LinearLayout container;

    /**
     * 情報表示領域
     */
    public final TextView infoText;

    /**
     * 項目リストの行
     */
    public final ArrayList<RelativeLayout> rows;

    /**
     * 表示画面を生成します。
     */
    public ItemListView() {
        super(R.layout.view_camera_item_list);
        this.setBarType(3);
        this.items = new ArrayList<>();
        this.rows = new ArrayList<>();
        this.container = (LinearLayout) this.findViewById(R.id.main_body_container);
        this.infoText = (TextView) this.findViewById(R.id.camera_list_info_text);
    }

    @Override
    public final void onClick(View view) {
        // The tag is the row index set in setItems. A view without an Integer tag throws here.
        int i = (Integer) view.getTag();
        this.setSelect(i);
        if (this.completionListener != null) {
            this.completionListener.onResult(i);
        }
        // The panel closes after the listener is notified, even when no listener is set.
        this.animateOut(true);
    }

    /**
     * 完了通知設定
     *
     * @param listener コールバック
     */
    public void setCompletion(ResultCallback listener) {
        this.completionListener = listener;
    }

    /**
     * 情報の表示設定
     *
     * @param info 表示内容
     */
    public void setInfo(String info) {
        this.infoText.setText(info);
        this.infoText.setVisibility(View.VISIBLE);
    }

    /**
     * 項目の設定
     *
     * @param items 項目
     */
    public void setItems(List<String> items) {
        this.items = items;
        // Only rows is cleared; views already in container stay, and new rows are appended after
        // them.
        this.rows.clear();
        int i = 0;
        for (String item : this.items) {
            RelativeLayout rlLayout =
                (RelativeLayout) AppState.inflate(R.layout.view_camera_item_list_row);
            // Only the last row gets the top-and-bottom border; with 3 items, index 2 does.
            if (i == this.items.size() - 1) {
                rlLayout.setBackgroundResource(R.drawable.list_inner_only_top_bottom_selector);
            } else {
                rlLayout.setBackgroundResource(R.drawable.list_inner_only_top_selector);
            }
            // Row height is 45 dp in pixels, truncated: density 2.0 gives 90 px, density 1.5 gives
            // 67 px.
            rlLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, (int)(AppState.density * 45.0F)));
            ((TextView) rlLayout.findViewById(R.id.camera_list_title_text)).setText(item);
            Button otherView = rlLayout.findViewById(R.id.camera_list_button);
            otherView.setTag(i);
            otherView.setOnClickListener(this);
            this.container.addView(rlLayout);
            this.rows.add(rlLayout);
            i++;
        }
    }

    /**
     * 選択設定
     *
     * @param index 選択インデクス
     */
    public void setSelect(int index) {
        // Exactly the row at index shows its check. An index outside 0..rows.size()-1, such as -1,
        // hides every check.
        int i = 0;
        for (RelativeLayout rlLayout : this.rows) {
            ImageView imageView =
                (ImageView) rlLayout.findViewById(R.id.camera_list_check_image);
            imageView.setVisibility(AppState.toVisibility(index == i));
            i++;
        }
    }

}

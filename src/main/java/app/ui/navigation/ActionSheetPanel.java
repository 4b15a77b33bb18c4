/*
 * Shows up to six actions plus a cancel button as a sheet and reports which one was tapped.
 * setItems binds each ActionItem to fixed button slots and tags every bound view with an integer.
 * onClick copies the tapped view's tag into the static selectedIndex and starts the exit
 * animation. When the "closeViewByActionSheet" action later reaches handleAction, the index goes
 * to the completion callback, or the close completion receives 1 instead, and then the top panel
 * is restored.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.List;

public final class ActionSheetPanel extends TransitionPanel
{
    public Button cancelButton;
    public ResultCallback completion;
    /**
     * Static, so one value is shared by every instance. -10 means the index was already delivered,
     * so a repeated close is ignored; -9 sends the close to the close completion instead of the
     * item completion.
     */
    public static int selectedIndex;
    public Button singleButton;
    public Button singleExtraButton;
    public ImageView singleIcon;
    public Button item0Button;
    public Button item0ExtraButton;
    public ImageView item0Icon;
    public Button item1Button;
    public Button item1ExtraButton;
    public ImageView item1Icon;
    public Button item2Button;
    public Button item2ExtraButton;
    public ImageView item2Icon;
    public Button item3Button;
    public Button item3ExtraButton;
    public ImageView item3Icon;
    public Button item4Button;
    public Button item4ExtraButton;
    public ImageView item4Icon;
    public Button item5Button;
    public Button item5ExtraButton;
    public ImageView item5Icon;
    /**
     * Holds the list passed to setItems; bindItem reads the title and flags by index from it, so
     * it must not shrink while the sheet is shown.
     */
    public List<ActionItem> items;

    /**
     * The main button's tag is the plain index (0 to 5). The extra button's tag has bit 0x10 set,
     * so index 3 gives 19 and a receiver can tell an extra-button tap (16 or more) from a
     * main-button tap.
     */
    public final void bindItem(Button buttonItem, Button buttonExtraItem, ImageView iconImage, int index)
    {
        buttonItem.setVisibility(View.VISIBLE);
        buttonItem.setText(items.get(index).title);
        buttonItem.setTag(index);
        buttonItem.setEnabled(items.get(index).enabled);
        buttonExtraItem.setVisibility(items.get(index).extraVisible ? View.VISIBLE : View.GONE);
        buttonExtraItem.setTag(0x10 | index);
        iconImage.setVisibility(items.get(index).iconVisible ? View.VISIBLE : View.GONE);
    }
    
    public final void handleAction(String action) {
        AppState.interactionEnabled = true;
        // Interaction is re-enabled above even when the action is not this one or when the call
        // returns early.
        if (action.equals("closeViewByActionSheet")) {
            if (selectedIndex == -10) {
                return;
            }
            AppState.activity.onActionSheetClosed();
            // The index is reset to -10 only after the item completion runs, so a second close
            // does nothing. The -9 path and the close-completion path leave the index as it was.
            if (completion != null && selectedIndex != -9) {
                completion.onResult(selectedIndex);
                selectedIndex = -10;
            } else if (getCloseCompletion() != null) {
                getCloseCompletion().onResult(1);
            }
            TransitionPanel tp = AppState.activity.getTopPanel();
            if (tp != null) {
                tp.onRestore();
            }
        }
    }

    public final void onClick(View v)
    {
        // The tag must be an Integer, which bindItem and setItems guarantee for the buttons they
        // bind. A view with a null or non-Integer tag throws here.
        selectedIndex = (Integer)v.getTag();
        animateOut(true);
    }

    public final void setCancelText(String text)
    {
        cancelButton.setText(text);
    }

    public final void setCompletion(ResultCallback resultcallback)
    {
        completion = resultcallback;
    }

    /**
     * Lists of more than six items are ignored and nothing changes. An empty list binds no item
     * buttons but still shows the cancel button.
     */
    public final void setItems(List<ActionItem> list)
    {
        if(6 < list.size())
            return;
        items = list;
        // A single item uses its own slot. Otherwise the last item always takes slot 5 and the
        // earlier items fill slots 0 upward; with 3 items, indices 0, 1 and 2 land in slots 0, 1
        // and 5, and slots 2 to 4 are not touched.
        if(items.size() == 1)
            bindItem(singleButton, singleExtraButton, singleIcon, 0);
        else
        if(items.size() == 2)
        {
            bindItem(item0Button, item0ExtraButton, item0Icon, 0);
            bindItem(item5Button, item5ExtraButton, item5Icon, 1);
        } else
        if(items.size() == 3)
        {
            bindItem(item0Button, item0ExtraButton, item0Icon, 0);
            bindItem(item1Button, item1ExtraButton, item1Icon, 1);
            bindItem(item5Button, item5ExtraButton, item5Icon, 2);
        } else
        if(items.size() == 4)
        {
            bindItem(item0Button, item0ExtraButton, item0Icon, 0);
            bindItem(item1Button, item1ExtraButton, item1Icon, 1);
            bindItem(item2Button, item2ExtraButton, item2Icon, 2);
            bindItem(item5Button, item5ExtraButton, item5Icon, 3);
        } else
        if(items.size() == 5)
        {
            bindItem(item0Button, item0ExtraButton, item0Icon, 0);
            bindItem(item1Button, item1ExtraButton, item1Icon, 1);
            bindItem(item2Button, item2ExtraButton, item2Icon, 2);
            bindItem(item3Button, item3ExtraButton, item3Icon, 3);
            bindItem(item5Button, item5ExtraButton, item5Icon, 4);
        } else
        if(items.size() == 6)
        {
            bindItem(item0Button, item0ExtraButton, item0Icon, 0);
            bindItem(item1Button, item1ExtraButton, item1Icon, 1);
            bindItem(item2Button, item2ExtraButton, item2Icon, 2);
            bindItem(item3Button, item3ExtraButton, item3Icon, 3);
            bindItem(item4Button, item4ExtraButton, item4Icon, 4);
            bindItem(item5Button, item5ExtraButton, item5Icon, 5);
        }
        cancelButton.setVisibility(View.VISIBLE);
        // Tapping cancel makes onClick store -3, so the completion receives -3 for a cancel.
        cancelButton.setTag(-3);
    }
    
    public ActionSheetPanel(int layoutId) {
        super(layoutId);
    }

    /**
     * Immutable description of one row: its title, whether it can be tapped, and whether its extra
     * button and icon are shown.
     */
    public static final class ActionItem
    {
        public final boolean enabled;
        public final boolean extraVisible;
        public final boolean iconVisible;
        public final String title;

        public ActionItem(String title2, boolean enabled2, boolean extraVisible2, boolean iconVisible2)
        {
            super();
            title = title2;
            enabled = enabled2;
            extraVisible = extraVisible2;
            iconVisible = iconVisible2;
        }
    }
}

/*
 * Configurable alert dialog: the constructor inflates a layout through BaseDialogView and caches
 * its child views, and setters fill in text, icon, progress bar, buttons and dialog type. Setters
 * that touch views from another thread repost themselves to the UI thread as ViewTextUpdateTask,
 * ViewBoolUpdateTask or ViewIntUpdateTask with a small selector number. Button clicks turn the
 * dialog type and the check button's selected state into resultCode, report it to buttonListener
 * and may close the dialog; the "closeViewByDialog" action then passes that code to completion.
 * setType should run before any click, since onClick reads dialogType.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.frontend.ui.NklProgressView;

public final class MessageDialogView extends BaseDialogView {
    public final TextView titleView;
    public final TextView messageView;
    public final Button okButton;
    public final Button yesButton;
    public final Button noButton;
    public final ImageView iconView;
    public final NklProgressView progressView;
    public final RelativeLayout buttonContainer;

    public final ImageView badgeView;
    public final View badgeLayout;

    public final Button checkButton;
    public final TextView checkLabel;
    public final Button linkButton;
    public final ImageView backgroundImage;
    public final WebView webView;

    /**
     * Notified with resultCode by the positive, negative and neutral buttons, before any close.
     */
    public MessageDialogView.ButtonClickListener buttonListener = null;
    /**
     * When true, those three buttons close the dialog right after notifying.
     */
    public boolean dismissOnClick = true;
    /**
     * Set by setType; onClick gives types 2, 3 and 5 their own result rules.
     */
    public int dialogType;
    public int resultCode;

    /**
     * Gate for setProgressRate, which changes nothing until setProgress(true), or setIcon with one
     * of its progress icons, has set this.
     */
    public boolean progressShown;
    public ResultCallback completion;

    /**
     * Converts dp to pixels with density, truncating; e.g. 24 dp at density 2.75 gives 66 px. The
     * view must carry LinearLayout.LayoutParams or the cast throws ClassCastException.
     */
    public static void setBottomMargin(View view, int dp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int)((float)dp * AppState.density));
        view.setLayoutParams(params);
    }

    /**
     * Same conversion and cast rule as setBottomMargin, applied to the top margin.
     */
    public static void setTopMargin(View view, int dp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
        params.setMargins(params.leftMargin, (int)((float)dp * AppState.density), params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    public MessageDialogView() {
        this(R.layout.view_dialog_alert_default);
    }

    public MessageDialogView(int layoutId) {
        super(layoutId);
        this.buttonListener = null;
        this.dismissOnClick = true;
        this.setTransition(3);
        // -9 means no button result has been chosen yet
        this.resultCode = -9;
        this.progressShown = false;
        this.completion = null;
        this.titleView = (TextView)this.findViewById(R.id.dialog_title);
        this.messageView = (TextView)this.findViewById(R.id.dialog_text);
        this.okButton = this.findButton(R.id.positive_button);
        // yesButton is bound to negative_button and noButton to neutral_button; onClick handles
        // positive and negative the same way, so okButton and yesButton give equal results.
        this.yesButton = this.findButton(R.id.negative_button);
        this.noButton = this.findButton(R.id.neutral_button);
        this.findButton(R.id.button_link);
        this.iconView = (ImageView)this.findViewById(R.id.dialog_icon);
        this.progressView = (NklProgressView)this.findViewById(R.id.progress_bar);
        this.buttonContainer = (RelativeLayout)this.findViewById(R.id.button_layout);
        this.badgeView = (ImageView)this.findViewById(R.id.dialog_badge);
        this.badgeLayout = this.findViewById(R.id.dialog_icon_layout);
        this.checkButton = this.findButton(R.id.check_button);
        this.checkLabel = (TextView)this.findViewById(R.id.check_label);
        this.linkButton = this.findButton(R.id.button_link);
        this.backgroundImage = (ImageView)this.findViewById(R.id.bg_image);
        this.webView = (WebView)this.findViewById(R.id.web_view);
        // Only some layouts contain web_view, so each use of webView checks for null.
        if(this.webView != null) {
            // Layer type 1 is software rendering and background 0 is transparent; cache mode 2 is
            // LOAD_NO_CACHE, which goes with the cleared cache and history so content is never
            // served from cache.
            this.webView.setLayerType(1, null);
            this.webView.setBackgroundColor(0);
            this.webView.clearCache(true);
            this.webView.clearHistory();
            this.webView.getSettings().setCacheMode(2);
            this.webView.getSettings().setJavaScriptEnabled(true);
        }

    }

    public void setWebLoadData(String html) {
        if(this.webView != null) {
            // Content is passed inline as UTF-8 HTML; without a web view the call does nothing.
            this.webView.loadData(html, "text/html; charset=utf-8", "UTF-8");
        }

    }

    public void setCompletion(ResultCallback callback) {
        this.completion = callback;
    }

    public void setOnButtonClickListener(MessageDialogView.ButtonClickListener listener) {
        this.buttonListener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Example: a type 3 dialog with the check button selected gives -5 from positive or
        // negative and -6 from neutral; unselected it gives -1 and -2.
        int id = view.getId();
        View check = this.checkButton;
        int cancelCode = -2;
        if(id != R.id.positive_button && id != R.id.negative_button) {
            if(id == R.id.neutral_button) {
                if(this.dialogType == 3) {
                    this.resultCode = check.isSelected() ? -6 : cancelCode;
                } else {
                    this.resultCode = -2;
                }

                MessageDialogView.ButtonClickListener listener = this.buttonListener;
                if(listener != null) {
                    listener.onButtonClick(this.resultCode);
                }

                if(this.dismissOnClick) {
                    this.close(true);
                }
            } else if(id == R.id.button_link) {
                // The link button leaves resultCode, buttonListener and the dialog alone and
                // reports -4 straight to completion.
                ResultCallback callback = this.completion;
                if(callback != null) {
                    callback.onResult(-4);
                }
            } else if(id == R.id.check_button) {
                // The check button's selected state is the only record of the check box, read by
                // the result rules for the other buttons.
                check.setSelected(!check.isSelected());
            }
        } else {
            // The result of the positive/negative buttons depends on the dialog type and the check box
            int type = this.dialogType;
            // Types 3 and 5 give -1 unless checked (-5); type 2 reverses the sense, giving -1 only
            // when checked and -2 otherwise; all other types give -1.
            int checkedCode = -5;
            if(type == 5) {
                this.resultCode = !check.isSelected() ? -1 : checkedCode;
            } else if(type == 2) {
                this.resultCode = check.isSelected() ? -1 : cancelCode;
            } else if(type == 3) {
                this.resultCode = !check.isSelected() ? -1 : checkedCode;
            } else {
                this.resultCode = -1;
            }

            MessageDialogView.ButtonClickListener listener = this.buttonListener;
            if(listener != null) {
                listener.onButtonClick(this.resultCode);
            }

            if(this.dismissOnClick) {
                this.close(true);
            }
        }
    }

    public void setTitle(String title) {
        // Off the UI thread the call reposts itself with selector 0; setText uses 1 and
        // setTitleWithIcon 2.
        if(!AppState.isUiThread()) {
            AppState.runOnUiThread((Runnable)(new ViewTextUpdateTask(this, title, 0)));
        } else {
            TextView view = this.titleView;
            view.setText(title);
            // A null or empty title is hidden (8 is GONE) so updateLayout can respace the message
            // alone.
            if(title != null && !title.equals("")) {
                view.setVisibility(0);
            } else {
                view.setVisibility(8);
            }

            this.updateLayout();
        }
    }

    public void setText(String text) {
        if(!AppState.isUiThread()) {
            AppState.runOnUiThread((Runnable)(new ViewTextUpdateTask(this, text, 1)));
        } else {
            TextView view = this.messageView;
            view.setText(text);
            if(text != null && !text.equals("")) {
                view.setVisibility(0);
            } else {
                view.setVisibility(8);
            }

            this.updateLayout();
        }
    }

    public void setOkText(String text) {
        this.okButton.setText(text);
        // A null text hides the whole button container, not only okButton.
        this.buttonContainer.setVisibility(AppState.toVisibility(text != null));
    }

    public void setYesText(String text) {
        this.yesButton.setText(text);
    }

    public void setNoText(String text) {
        // An empty string hides the neutral button; a null text throws NullPointerException at
        // equals.
        if(text.equals("")) {
            this.noButton.setVisibility(8);
        } else {
            this.noButton.setVisibility(0);
        }

        this.noButton.setText(text);
    }

    public void setLinkText(String text) {
        this.linkButton.setText(text);
    }

    public void setImage(int resId) {
        this.backgroundImage.setBackgroundResource(resId);
    }

    public void setBgColor(int color) {
        this.findViewById(R.id.dialog_toplayout).setBackgroundColor(color);
    }

    public void setPreloaderVisible(boolean visible) {
        if(!AppState.isUiThread()) {
            AppState.runOnUiThread((Runnable)(new ViewBoolUpdateTask(this, visible, 0)));
        } else {
            ImageView icon = this.iconView;
            if(visible) {
                // The animation drawable is set only when showing; hiding leaves the last image in
                // place and just passes false to showAnimation.
                icon.setImageResource(R.drawable.ic_animation);
            }

            AppState.showAnimation(icon, visible);
            this.updateLayout();
        }
    }

    public void setAnimationSpeed(int speed) {
        NklProgressView progress;
        // Speed changes apply only while the progress view exists and is visible (0 is VISIBLE).
        if((progress = this.progressView) != null && progress.getVisibility() == 0) {
            progress.setAnimationSpeed(speed);
        }

    }

    public void setProgress(boolean shown) {
        this.progressShown = shown;
    }

    public void setProgressRate(int rate) {
        if(!AppState.isUiThread()) {
            AppState.runOnUiThread((Runnable)(new ViewIntUpdateTask(this, rate, 0)));
        } else {
            if(this.progressShown) {
                NklProgressView progress;
                if((progress = this.progressView) != null) {
                    // A negative rate hides the bar; any rate of 0 or more shows it.
                    progress.setVisibility(AppState.toVisibility(rate >= 0));
                    progress.setRate(rate);
                }
            }

        }
    }

    public void setProgressRateWithWait(int rate) {
        this.setProgressRate(rate);
        // Only exactly 100 blocks the caller until the bar reports its end state.
        if(rate == 100) {
            this.waitForProgressComplete();
        }

    }

    // Blocks until the progress view has drawn 100 %
    public final void waitForProgressComplete() {
        // Returns at once when the progress view is missing or not visible; otherwise it sets the
        // target to 100 and polls displayedRate every 500 ms. The closing action also forces
        // displayedRate to 100, which ends this loop.
        NklProgressView progress;
        if((progress = this.progressView) != null && progress.getVisibility() == 0) {
            progress.progressRate = 100;
            progress.postInvalidate();

            while(progress.displayedRate != 100) {
                AppState.sleep(500);
            }
        }

    }

    public final void setTitleWithIcon(String title) {
        if(!AppState.isUiThread()) {
            AppState.runOnUiThread((Runnable)(new ViewTextUpdateTask(this, title, 2)));
        } else {
            TextView view = this.titleView;
            // The icon goes on the start side; the new LinearLayout params (wrap_content width,
            // match_parent height) also keep the cast in setTopMargin valid.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_write_48px, 0, 0, 0);
            view.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
            setTopMargin(view, 24);
            // Already on the UI thread here, so setTitle applies directly and respaces through
            // updateLayout.
            this.setTitle(title);
        }
    }

    public void setIcon(int resId) {
        if(!AppState.isUiThread()) {
            AppState.runOnUiThread((Runnable)(new ViewIntUpdateTask(this, resId, 1)));
        } else {
            ImageView icon = this.iconView;
            // Any running animation is stopped before the icon changes, so a preloader started by
            // setPreloaderVisible does not keep running under a new image.
            AppState.stopAnimation(icon);
            // 0 clears the icon; the two progress icons go in as background and switch on the
            // progress bar at rate 0; any other resource goes through setIconImage.
            if(resId == 0) {
                icon.setVisibility(8);
                icon.setBackground(null);
            } else if(resId == R.drawable.ic_tick_run_48px || resId == R.drawable.ic_photo_delete_48px) {
                icon.setBackgroundResource(resId);
                icon.setVisibility(0);
                this.setProgress(true);
                this.setProgressRate(0);
            } else {
                icon.setVisibility(0);
                AppState.setIconImage(icon, resId);
            }

            this.updateLayout();
        }
    }

    public void setCheckText(String text) {
        this.checkLabel.setText(text);
    }

    public void setOkEnabled(boolean enabled) {
        if(!AppState.isUiThread()) {
            AppState.runOnUiThread((Runnable)(new ViewBoolUpdateTask(this, enabled, 1)));
        } else {
            this.okButton.setEnabled(enabled);
        }
    }

    /**
     * Visibility table: 0 and 5 show okButton only; 1 shows yes and no; 2 is okButton plus badge
     * layout and badge; 3 is yes and no plus the badge layout with the badge hidden; 4 and unknown
     * types leave every view as it was but still set dialogType.
     */
    public void setType(int type) {
        this.dialogType = type;
        View yes = this.yesButton;
        View no = this.noButton;
        View ok = this.okButton;
        switch(type) {
            case 0:
                ok.setVisibility(0);
                no.setVisibility(8);
                yes.setVisibility(8);
                break;
            case 1:
                ok.setVisibility(8);
                no.setVisibility(0);
                yes.setVisibility(0);
                break;
            case 2:
                ok.setVisibility(0);
                no.setVisibility(8);
                yes.setVisibility(8);
                View layout = this.badgeLayout;
                ImageView badge = this.badgeView;
                layout.setVisibility(0);
                badge.setVisibility(0);
                break;
            case 3:
                ok.setVisibility(8);
                no.setVisibility(0);
                yes.setVisibility(0);
                this.badgeLayout.setVisibility(0);
                this.badgeView.setVisibility(8);
                break;
            case 4:
            default:
                break;
            case 5:
                ok.setVisibility(0);
                no.setVisibility(8);
                yes.setVisibility(8);
        }

    }

    @Override
    public final void handleAction(String action) {
        // transitionDone is set for every action, even ones this method ignores.
        AppState.transitionDone = true;
        if(action.equals("closeViewByDialog")) {
            ImageView icon;
            if((icon = this.iconView) != null) {
                AppState.stopAnimation(icon);
                AppState.showAnimation(icon, false);
            }

            if(this.backgroundImage != null) {
                // Clears the image set by setImage.
                this.backgroundImage.setBackground(null);
            }

            AppState.activity.onDialogClosed();
            // Forcing both rates to 100 lets a thread blocked in waitForProgressComplete leave its
            // loop.
            if(this.progressView != null) {
                this.progressView.progressRate = 100;
                this.progressView.displayedRate = 100;
            }

            // A resultCode of -9 means no button chose a result, e.g. after only a link click, so
            // the close completion gets 1 instead; the same happens when completion is null.
            if(this.completion != null && this.resultCode != -9) {
                this.completion.onResult(this.resultCode);
            } else if(this.getCloseCompletion() != null) {
                this.getCloseCompletion().onResult(1);
            }

            BaseDialogView current;
            if((current = AppState.activity.getCurrentView()) != null) {
                current.refresh();
            }
        }

    }

    /**
     * Margins in dp: with no icon or badge visible the text block gets 32 above, with either
     * visible 0. A visible title and message get 24 between them and 32 below the message; a lone
     * title gets 32 below. When the title is hidden the message gets the margins even if it is
     * hidden too. Nothing changes when the layout has no icon view.
     */
    public final void updateLayout() {
        ImageView icon;
        if((icon = this.iconView) != null) {
            View title;
            View message;
            if(icon.getVisibility() != 0 && this.badgeView.getVisibility() != 0) {
                title = this.titleView;
                message = this.messageView;
                if(title.getVisibility() == 0 && message.getVisibility() == 0) {
                    setTopMargin(title, 32);
                    setBottomMargin(title, 24);
                    setTopMargin(message, 0);
                    setBottomMargin(message, 32);
                } else if(title.getVisibility() == 0) {
                    setTopMargin(title, 32);
                    setBottomMargin(title, 32);
                } else {
                    setTopMargin(message, 32);
                    setBottomMargin(message, 32);
                }
            } else {
                title = this.titleView;
                message = this.messageView;
                if(title.getVisibility() == 0 && message.getVisibility() == 0) {
                    setTopMargin(title, 0);
                    setBottomMargin(title, 24);
                    setTopMargin(message, 0);
                    setBottomMargin(message, 32);
                } else if(title.getVisibility() == 0) {
                    setTopMargin(title, 0);
                    setBottomMargin(title, 32);
                } else {
                    setTopMargin(message, 0);
                    setBottomMargin(message, 32);
                }
            }
        }

    }

    /**
     * Receives -1, -2, -5 or -6 from onClick; the -4 of the link button goes to completion
     * instead.
     */
    public interface ButtonClickListener {
        void onButtonClick(int result);
    }
}

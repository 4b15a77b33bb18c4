/*
 * Base class for full-screen panels that enter and leave with one of several animations chosen by
 * the transition field. Panels enter through animateIn, usually wrapped in a new CameraMainView
 * added to the activity's root layout or pushed into the top panel's body. They leave through
 * animateOut, which also disables interaction until the animation listener finishes. It also
 * provides view lookups that wire this panel as the click or check listener, and edit-text setup
 * with length limits and character filters. handleAction re-enables interaction and lets the top
 * panel restore itself.
 */
package app.ui.navigation;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.camera.control.TouchListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Switch;

import com.belvelia.solreza.cmru.frontend.ui.NklEditText;

public class TransitionPanel extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    public static final int DEFAULT_TRANSITION = 0;
    /**
     * Kept here so animateIn can copy it into a newly created CameraMainView. setBarTitle also
     * pushes it to an existing one.
     */
    public String barTitle;
    public int barType;
    public ResultCallback closeCompletion = null;
    /**
     * Only the transition 2 enter animation reads this. Every other animation uses a fixed length.
     */
    public int duration = 300;
    public Handler handler;
    public ResultCallback openCompletion = null;
    /**
     * Selects the animation in animateIn and animateOut: 0 slides in the top panel's body, 1 fades
     * a new container, 2 slides a new container up, 3 scales and fades, 4 slides a button and
     * fades, 5 adds without animation, 6 removes at once.
     */
    public int transition = 0;

    public final class HexFilter implements InputFilter
    {
        /**
         * Rejects the whole insertion if any character is not a hex digit, so typing or pasting
         * "1G" inserts nothing. The check covers all of source, not only start to end.
         */
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            String str = source.toString();
            String allow = "0123456789ABCDEFabcdef";
            for (int i = 0; i < str.length(); i++)
                if (!allow.contains(str.substring(i, i + 1)))
                    return "";
            return source;
        }
    }

    public final class IpAddressFilter implements InputFilter
    {
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            // Deletions pass unchecked, so a field that already holds a valid address can always
            // be shortened.
            if (start >= end)
                return source;
            String str = dest.toString();
            // Builds the text as it would be after the edit, then checks it. For example, dest
            // "10.0.0" with "1" typed at the end becomes "10.0.01".
            String str2 = str.substring(0, dstart) + source.subSequence(start, end) + str.substring(dend);
            int i = 0;
            for (int j = 0; j < str2.length(); j++)
                if (str2.charAt(j) == '.')
                    i++;
            // More than three dots can never form an address, so a fourth dot is refused.
            if (i > 3)
                return "";
            for (int j = 0; j < end; j++)
            {
                char c = source.charAt(j);
                if (((c < '0') || (c > '9')) && (c != '.'))
                    return "";
            }
            // Without a dot, the whole text is one octet. "255" passes, while "256" or "0255" is
            // refused.
            if (!str2.contains("."))
                try
                {
                    if ((Integer.parseInt(str2) <= 255) && (str2.length() <= 3))
                        return source;
                    return "";
                }
                catch (NumberFormatException e)
                {
                    return "";
                }
            String[] parts = str2.split("\\.");
            for (String s : parts)
                if (!s.equals(""))
                    try
                    {
                        if ((Integer.parseInt(s) > 255) || (s.length() > 3))
                            return "";
                    }
                    catch (NumberFormatException e)
                    {
                        return "";
                    }

            return source;
        }
    }

    public final class PhoneCharFilter implements InputFilter
    {
        /**
         * Keeps digits, spaces and hyphens and drops everything else instead of refusing the edit.
         * Pasting "+1 (555)-0100" inserts "1 555-0100".
         */
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            StringBuffer sb = new StringBuffer(end);
            for (int i = 0; i < end; i++)
            {
                char c = source.charAt(i);
                if ((((c >= '0') && (c <= '9')) || (c == ' ') || (c == '-')))
                    sb.append(c);
            }
            return sb.toString();
        }
    }

    public final class PrintableAsciiFilter implements InputFilter
    {
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            String str = source.toString();
            // The allowed set runs from '!' to '~' and has no space, so any insertion containing a
            // space is refused whole.
            String allow = "!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";
            for (int i = 0; i < str.length(); i++)
                if (!allow.contains(str.substring(i, i + 1)))
                    return "";
            return source;
        }
    }

    public final class PrintableCharFilter implements InputFilter
    {
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            StringBuffer sb = new StringBuffer(end);
            for (int i = 0; i < end; i++)
            {
                char c = source.charAt(i);
                if ((c >= ' ') && (c <= '~'))
                    sb.append(c);
            }
            return sb.toString();
        }
    }

    /**
     * Must run after AppState.activity is set, since that activity is the context. The panel fills
     * its parent (-1 is MATCH_PARENT) with the inflated layout as its only child. The Handler
     * binds to the looper of the constructing thread.
     */
    public TransitionPanel(int layoutId)
    {
        super(AppState.activity);
        setLayoutParams(new LayoutParams(-1, -1));
        addView(AppState.inflateLayout(layoutId));
        setOnTouchListener(new TouchListener(2));
        handler = new Handler();
    }

    public void onAttached()
    {
    }

    public void dismiss()
    {
        hide();
    }

    /**
     * Default action handling re-enables interaction and asks whichever panel is now on top to
     * restore itself. Subclasses such as ActionSheetPanel add their own steps before this.
     */
    public void handleAction(String action)
    {
        AppState.interactionEnabled = true;
        TransitionPanel tp = AppState.activity.getTopPanel();
        if (tp != null)
            tp.onRestore();
    }

    public void onRestore()
    {
    }

    public void hide()
    {
        animateOut(true);
    }

    public void onDetached()
    {
    }

    public String getBarTitle()
    {
        return barTitle;
    }

    public int getBarType()
    {
        return barType;
    }

    public ResultCallback getCloseCompletion()
    {
        return closeCompletion;
    }

    public void onGlobalLayout()
    {
    }

    public void onClick(View v)
    {
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
    }

    public CameraMainView getNavigationView()
    {
        // Walks up the ancestors and returns the nearest CameraMainView, or null when the panel is
        // not inside one, for example before animateIn has run.
        for (ViewParent view = getParent(); view != null; view = view.getParent())
        {
            if ((view instanceof CameraMainView))
                return (CameraMainView)view;
        }
        return null;
    }

    public void onPrepareTransition()
    {
    }

    public void animateOut(boolean animated)
    {
        // Transition 0 slides only this panel out to the right by one screen width. The listener
        // receives the animated flag, and onPrepareTransition runs only when animated is true.
        if (transition == 0)
        {
            AppState.interactionEnabled = false;
            if (animated)
                onPrepareTransition();
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", new float[]
                    {
                            0.0F, AppState.screenSize.x
                    });
            animator.setDuration(300L);
            animator.setInterpolator(AppState.secondaryInterpolator);
            animator.addListener(new NavigationAnimationListener(this, animated));
            animator.start();
            return;
        }
        else if ((transition == 1) || (transition == 5))
        {
            AppState.interactionEnabled = false;
            Point point = AppState.screenSize;
            // With a 1920x1080 screen, bool is false. If the activity also requests portrait
            // (value 1), f is 0, so the fade runs from 0 to 0 and the container vanishes without a
            // visible fade.
            boolean bool = point.x < point.y;
            if (animated)
                onPrepareTransition();
            CameraMainView cameraMainView = getNavigationView();
            TransitionPanel currentPanel = null;
            if (AppState.activity.getNavigationHost() != null)
                currentPanel = AppState.activity.getNavigationHost().getCurrentView();
            // The panel that will be revealed under the closing container gets onAttached before
            // the fade starts, but only for an animated close.
            if ((animated) && (currentPanel != null))
                currentPanel.onAttached();
            float f = 1.0F;
            if ((!bool) && (AppState.activity.getRequestedOrientation() == 1))
                f = 0.0F;
            ObjectAnimator animator = ObjectAnimator.ofFloat(cameraMainView, "alpha", new float[]
                    {
                            f, 0.0F
                    });
            animator.setDuration(300L);
            animator.setInterpolator(AppState.secondaryInterpolator);
            animator.addListener(new CloseAnimationListener(cameraMainView, 4));
            animator.start();
            return;
        }
        else if (transition == 2)
        {
            AppState.interactionEnabled = false;
            if (animated)
                onPrepareTransition();
            CameraMainView cameraMainView = getNavigationView();
            TransitionPanel currentPanel = null;
            if (AppState.activity.getNavigationHost() != null)
                currentPanel = AppState.activity.getNavigationHost().getCurrentView();
            if ((animated) && (currentPanel != null))
                currentPanel.onAttached();
            // Transition 2 moves the whole container down by one screen height. The closing length
            // is fixed at 300 ms even if setDuration changed the opening length.
            ObjectAnimator animator = ObjectAnimator.ofFloat(cameraMainView, "translationY", new float[]
                    {
                            0.0F, AppState.screenSize.y
                    });
            animator.setDuration(300L);
            animator.setInterpolator(AppState.secondaryInterpolator);
            animator.addListener(new RemoveViewAnimationListener(this, cameraMainView));
            animator.start();
            return;
        }
        else if (transition == 3)
        {
            AppState.interactionEnabled = false;
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", new float[]
                    {
                            1.0F, 0.0F
                    });
            // A zero duration makes the fade end at once, so the close listener runs almost
            // immediately.
            animator.setDuration(0L);
            animator.setInterpolator(AppState.secondaryInterpolator);
            animator.addListener(new CloseAnimationListener(this, 3));
            animator.start();
            return;
        }
        else if (transition == 4)
        {
            AppState.interactionEnabled = false;
            // 315 dp is converted to pixels and truncated to an int. A density of 2.75 gives
            // 866.25, so the button moves 866 px. touchDetectButton must exist in the inflated
            // layout.
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(findViewById(R.id.touchDetectButton), "translationY", new float[]
                    {
                            0.0F, (int)(AppState.density * 315.0F)
            });
            float[] alphaValues = new float[2];
            alphaValues[0] = 1.0F;
            alphaValues[1] = 0.0F;
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", alphaValues);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{slideAnimator, alphaAnimator});
            animatorSet.setDuration(300L);
            animatorSet.setInterpolator(AppState.primaryInterpolator);
            animatorSet.addListener(new CloseAnimationListener(this, 0));
            animatorSet.start();
            return;
        }
        else if (transition == 6)
        {
            AppState.interactionEnabled = false;
            // Transition 6 removes the container with no animation and no listener. It re-enables
            // interaction itself and restores the new top panel right away.
            CameraMainView cameraMainView = getNavigationView();
            AppState.activity.rootLayout.removeView(cameraMainView);
            AppState.interactionEnabled = true;
            TransitionPanel tp = AppState.activity.getTopPanel();
            if (tp != null)
                tp.onRestore();
            return;
        }
    }

    public final Button findButton(int viewId)
    {
        // Returns null when the id is absent. Found buttons send clicks to this panel's onClick,
        // and removing the state list animator drops the default press elevation animation.
        Button button = findViewById(viewId);
        if (button != null)
        {
            button.setOnClickListener(this);
            button.setStateListAnimator(null);
        }
        return button;
    }

    public final ImageButton findImageButton(int viewId)
    {
        ImageButton imageButton = findViewById(viewId);
        if (imageButton != null)
        {
            imageButton.setOnClickListener(this);
            imageButton.setStateListAnimator(null);
        }
        return imageButton;
    }

    public final WebView findWebView(int viewId)
    {
        WebView webView = findViewById(viewId);
        // Software layer (1), a transparent background, and cache mode 2 (LOAD_NO_CACHE) make each
        // load start fresh. The view must exist, because this method does not check for null.
        webView.setLayerType(1, null);
        webView.setBackgroundColor(0);
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setCacheMode(2);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ErrorPageWebClient());
        return webView;
    }

    public final Switch findSwitch(int viewId)
    {
        // The switch must exist. Check changes then reach onCheckedChanged, which
        // setSwitchCheckedSilently relies on reattaching.
        Switch switch_ = findViewById(viewId);
        switch_.setOnCheckedChangeListener(this);
        return switch_;
    }

    public final NklEditText findEditText(int viewId, int filterType)
    {
        NklEditText editText = findViewById(viewId);
        // The length filter runs before the character filter, so the text is first cut to the
        // limit and then checked. Types 7 and 8 set no input type, and any type above 8 leaves the
        // field as inflated.
        if (filterType == 0)
        {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(64), new PrintableAsciiFilter() });
        }
        else if (filterType == 1)
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(15), new PrintableAsciiFilter() });
        }
        else if (filterType == 2)
        {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(23), new PrintableAsciiFilter() });
        }
        else if (filterType == 3)
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(20) });
        }
        else if (filterType == 4)
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(32), new PrintableCharFilter() });
        }
        else if (filterType == 5)
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(63), new PrintableCharFilter() });
        }
        else if (filterType == 6)
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(64), new HexFilter() });
        }
        else if (filterType == 7)
        {
            editText.setFilters(new InputFilter[] { new PhoneCharFilter() });
        }
        else if (filterType == 8)
        {
            editText.setFilters(new InputFilter[]
                    { new InputFilter.LengthFilter(15), new IpAddressFilter() });
        }
        return editText;
    }

    /**
     * Only transitions 0, 1, 2 and 5 need a top panel; with no top panel they do nothing, and
     * interaction stays as it was.
     */
    public final void animateIn()
    {
        // Transition 0 needs the top panel to sit inside a CameraMainView, because its body
        // container receives this panel.
        if (transition == 0)
        {
            TransitionPanel tp = AppState.activity.getTopPanel();
            if (tp != null)
            {
                AppState.interactionEnabled = false;
                tp.onPrepareTransition();
                tp.getNavigationView().bodyContainer.addView(this);
                onAttached();
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", new float[]
                        {
                                AppState.screenSize.x, 0.0F
                        });
                animator.setDuration(300L);
                animator.setInterpolator(AppState.primaryInterpolator);
                animator.addListener(new CloseAnimationListener(this, 1));
                animator.start();
            }
        }
        else if (transition == 1)
        {
            TransitionPanel tp = AppState.activity.getTopPanel();
            if (tp != null)
            {
                AppState.interactionEnabled = false;
                tp.onPrepareTransition();
                // Transitions 1, 2 and 5 wrap the panel in a new CameraMainView. The bar title and
                // type must be set before animateIn, because they are copied only once here.
                CameraMainView cameraMainView = new CameraMainView();
                cameraMainView.setBarTitle(getBarTitle());
                cameraMainView.setBarType(getBarType());
                cameraMainView.bodyContainer.addView(this);
                onAttached();
                AppState.activity.rootLayout.addView(cameraMainView);
                ObjectAnimator animator = ObjectAnimator.ofFloat(cameraMainView, "alpha", new float[]
                        {
                                0.0F, 1.0F
                        });
                animator.setDuration(300L);
                animator.setInterpolator(AppState.primaryInterpolator);
                animator.addListener(new ResetAnimationListener(0));
                animator.start();
            }
        }
        else if (transition == 2)
        {
            TransitionPanel topPanel = AppState.activity.getTopPanel();
            if (topPanel != null)
            {
                AppState.interactionEnabled = false;
                topPanel.onPrepareTransition();
                CameraMainView cameraMainView = new CameraMainView();
                cameraMainView.setBarTitle(getBarTitle());
                cameraMainView.setBarType(getBarType());
                cameraMainView.bodyContainer.addView(this);
                AppState.activity.rootLayout.addView(cameraMainView);
                onAttached();
                ObjectAnimator animator = ObjectAnimator.ofFloat(cameraMainView, "translationY", new float[]
                        {
                                AppState.screenSize.y, 0.0F
                        });
                // This is the only enter animation that uses the duration field. The others are
                // fixed at 300 ms or 200 ms.
                animator.setDuration(duration);
                animator.setInterpolator(AppState.primaryInterpolator);
                animator.addListener(new CloseAnimationListener(this, 2));
                animator.start();
            }
        }
        else if (transition == 3)
        {
            AppState.interactionEnabled = false;
            // Transition 3 works on the panel itself and does not add it to any parent. The caller
            // must have attached it already.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, "scaleX", new float[]
                    {
                            1.1F, 1.0F
                    });
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "scaleY", new float[]
                    {
                            1.1F, 1.0F
                    });
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(this, "alpha", new float[]
                    {
                            0.0F, 1.0F
                    });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2, animator3);
            animatorSet.setDuration(200L);
            animatorSet.setInterpolator(AppState.primaryInterpolator);
            animatorSet.addListener(new HandlerAnimationListener(this));
            animatorSet.start();
        }
        else if (transition == 4)
        {
            AppState.interactionEnabled = false;
            // Mirrors the transition 4 close: touchDetectButton rises 315 dp while the panel fades
            // in.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(findViewById(R.id.touchDetectButton), "translationY", new float[]
                    {
                            (int)(AppState.density * 315.0F), 0.0F
            });
            float[] alphaValues = new float[2];
            alphaValues[0] = 0.0F;
            alphaValues[1] = 1.0F;
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, "alpha", alphaValues);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[] { animator1, animator2 });
            animatorSet.setDuration(300L);
            animatorSet.setInterpolator(AppState.secondaryInterpolator);
            animatorSet.addListener(new ResetAnimationListener(1));
            animatorSet.start();
            return;
        }
        else if (transition == 5)
        {
            TransitionPanel tp = AppState.activity.getTopPanel();
            if (tp != null)
            {
                // Transition 5 neither disables interaction nor animates. The container appears at
                // once with its bar set to GONE (8).
                tp.onPrepareTransition();
                CameraMainView cameraMainView = new CameraMainView();
                cameraMainView.getBar().setVisibility(8);
                cameraMainView.bodyContainer.addView(this);
                onAttached();
                AppState.activity.rootLayout.addView(cameraMainView);
            }
        }
        else if (transition == 6)
        {
            throw new IllegalArgumentException("U.TRANSITION_NONE not support");
        }
    }

    public void setBarTitle(String title)
    {
        barTitle = title;
        // Also pushed to an enclosing container if one exists, so a title change shows on a panel
        // that is already displayed.
        CameraMainView cameraMainView = getNavigationView();
        if (cameraMainView != null)
            cameraMainView.setBarTitle(title);
    }

    public void setBarType(int barType)
    {
        this.barType = barType;
        CameraMainView cameraMainView = getNavigationView();
        if (cameraMainView != null)
            cameraMainView.setBarType(barType);
    }

    public void setCloseCompletion(ResultCallback completion)
    {
        closeCompletion = completion;
    }

    public void setDuration(int delay)
    {
        duration = delay;
    }

    public void setOpenCompletion(ResultCallback completion)
    {
        openCompletion = completion;
    }

    public void setTransition(int transition)
    {
        this.transition = transition;
    }

    public final void setSwitchCheckedSilently(Switch switch_, boolean checked)
    {
        // Returns early when the switch already has the requested state. Otherwise the listener is
        // detached during setChecked so onCheckedChanged does not fire. The switch ends up enabled
        // even if it was disabled before.
        if (switch_.isChecked() == checked)
            return;
        switch_.setEnabled(false);
        switch_.setOnCheckedChangeListener(null);
        switch_.setChecked(checked);
        switch_.setOnCheckedChangeListener(this);
        switch_.setEnabled(true);
    }
}

/*
 * Wraps a label and a CompoundButton in one bar and broadcasts the checked state to registered
 * OnSwitchChangeListeners. A click anywhere on the bar toggles the switch through setChecked. The
 * switch's own change callback then runs propagateChecked, which notifies the listeners in the
 * order they were registered. The constructor registers the first listener, which keeps the label
 * at on or off. hide and show detach and reattach the switch callback, so changes made while the
 * bar is hidden reach no listener.
 */
package com.belvelia.solreza.cmru.ui.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.R;

import java.util.ArrayList;

/**
 * 仕様に即したSwitchBarクラス
 */
public class SwitchBar extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The first entry is the label updater added in the constructor. Adding an equal listener
     * again throws.
     */
    private ArrayList<OnSwitchChangeListener> listeners = new ArrayList<>();

    private TextView switchText;

    private CompoundButton switchWidget;

    public SwitchBar(Context context) {
        this(context, null);
    }

    public SwitchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SwitchBar(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {

        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.switch_bar, this);

        switchText = (TextView) findViewById(R.id.switch_text);
        switchText.setText(R.string.IDS_COMMON_OFF);
        switchWidget = (CompoundButton) findViewById(R.id.switch_widget);
        // With saving off, the framework does not restore this widget's checked state after
        // recreation, so the state comes only from setChecked or from the user.
        switchWidget.setSaveEnabled(false);

        addOnSwitchChangeListener(new OnSwitchChangeListener() {

            @Override
            public void onSwitchChanged(CompoundButton switchView, boolean isChecked) {
                setTextViewLabel(isChecked);
            }
        });

        setOnClickListener(this);
        switchWidget.setOnCheckedChangeListener(this);
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        if (listeners.contains(listener)) {
            throw new IllegalStateException("Cannot add twice the same OnSwitchChangeListener");
        }
        listeners.add(listener);
    }

    /**
     * @return The Switch associated with the Switch bar
     */
    public final CompoundButton getSwitch() {

        return switchWidget;
    }

    public void hide() {

        if (isShowing()) {
            setVisibility(View.GONE);
            // While detached, toggles update neither the label nor any listener until show
            // reattaches the callback.
            switchWidget.setOnCheckedChangeListener(null);
        }
    }

    public boolean isChecked() {

        return switchWidget.isChecked();
    }

    public boolean isShowing() {

        return (getVisibility() == View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        propagateChecked(isChecked);
    }

    @Override
    public void onClick(View v) {

        // The new value comes from the widget itself, so bar and widget never disagree. For
        // example, a checked switch leads to setChecked(false).
        boolean isChecked = !switchWidget.isChecked();
        setChecked(isChecked);
    }

    /**
     * Call this method if you directly toggled the switch and not called
     * setChecked(). It will propagate the information to all listeners
     * attached, but won't actually "toggle" the switch.
     *
     * @param isChecked The new state of the switch.
     */
    public void propagateChecked(boolean isChecked) {

        // The size is read once, so a listener added while the loop runs is not called in this
        // pass.
        final int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onSwitchChanged(switchWidget, isChecked);
        }
    }

    public void removeOnSwitchChangeListener(OnSwitchChangeListener listener) {
        if (!listeners.contains(listener)) {
            throw new IllegalStateException("Cannot remove OnSwitchChangeListener");
        }
        listeners.remove(listener);
    }

    public void setChecked(boolean checked) {

        // The label is set before the widget, so it is correct even when the widget state does not
        // change and no callback fires, as with setChecked(true) on a switch that is already
        // checked.
        setTextViewLabel(checked);
        switchWidget.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);
        switchText.setEnabled(enabled);
        switchWidget.setEnabled(enabled);
    }

    public void setTextViewLabel(final boolean isChecked) {

        switchText.setText(isChecked ? R.string.IDS_COMMON_ON : R.string.IDS_COMMON_OFF);
    }

    public void show() {

        if (!isShowing()) {
            setVisibility(View.VISIBLE);
            switchWidget.setOnCheckedChangeListener(this);
        }
    }

    public static interface OnSwitchChangeListener {

        /**
         * Called when the checked state of the Switch has changed.
         *
         * @param switchView The Switch view whose state has changed.
         * @param isChecked The new checked state of switchView.
         */
        void onSwitchChanged(CompoundButton switchView, boolean isChecked);
    }
}

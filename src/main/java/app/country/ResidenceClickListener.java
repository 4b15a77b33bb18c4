/*
 * Handles clicks on an EulaScreen, choosing behaviour by the action code fixed at construction.
 * Code 2 marks the left side confirmed, enables and recolours its label and animates in a country
 * picker; any code other than 0, 1 or 2 does the same for the right side but opens the privacy
 * policy link. Codes 0 and 1 toggle the matching label's selection only once that side is
 * confirmed, and the submit button stays enabled only while both labels are selected.
 */
package app.country;

import app.camera.control.AppGlobals;
import app.resources.SupportLinks;

import android.view.View;
import android.widget.TextView;

public final class ResidenceClickListener implements View.OnClickListener {
    public final int action;
    public final EulaScreen screen;

    public ResidenceClickListener(EulaScreen eulaScreen, int action) {
        this.action = action;
        this.screen = eulaScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EulaScreen eulaScreen = this.screen;
                if (eulaScreen.leftConfirmed) {
                    // The new selection is the opposite of the clicked view's state, not the
                    // label's own, so the two agree only when this listener is attached to that
                    // label.
                    boolean isSelected = view.isSelected();
                    TextView textView = eulaScreen.leftLabel;
                    textView.setSelected(!isSelected);
                    // Example: left becomes selected while right is selected, so submit is
                    // enabled; if either is unselected, submit is disabled.
                    eulaScreen.submitButton.setEnabled(textView.isSelected() && eulaScreen.rightLabel.isSelected());
                    return;
                }
                return;
            case 1:
                EulaScreen eulaScreen2 = this.screen;
                if (eulaScreen2.rightConfirmed) {
                    boolean isSelected2 = view.isSelected();
                    TextView textView2 = eulaScreen2.rightLabel;
                    textView2.setSelected(!isSelected2);
                    eulaScreen2.submitButton.setEnabled(eulaScreen2.leftLabel.isSelected() && textView2.isSelected());
                    return;
                }
                return;
            case 2:
                EulaScreen eulaScreen3 = this.screen;
                eulaScreen3.leftConfirmed = true;
                TextView textView3 = eulaScreen3.leftLabel;
                textView3.setEnabled(true);
                textView3.setTextColor(AppGlobals.context.getColor(2131034404));
                CountryPickerView countryPickerView = new CountryPickerView();
                countryPickerView.setTransition(2);
                countryPickerView.animateIn();
                return;
            // Any action other than 0, 1 or 2 lands here, so an unexpected code acts like the
            // right-side link.
            default:
                EulaScreen eulaScreen4 = this.screen;
                eulaScreen4.rightConfirmed = true;
                TextView textView4 = eulaScreen4.rightLabel;
                textView4.setEnabled(true);
                textView4.setTextColor(AppGlobals.context.getColor(2131034404));
                AppGlobals.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.PrivacyPolicyPage.INSTANCE));
                return;
        }
    }
}

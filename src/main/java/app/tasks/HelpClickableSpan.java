package app.tasks;

import app.camera.control.AppGlobals;
import app.resources.SupportLinks;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

/**
 * Styles and handles a tappable span for one map entry in the presenter's help text; only entries
 * whose value is HELP open a page.
 */
public final class HelpClickableSpan extends ClickableSpan {
    public final Map.Entry entry;
    public final RegisteredCameraPresenter owner;

    public HelpClickableSpan(RegisteredCameraPresenter owner, Map.Entry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // Any other entry value makes the tap do nothing.
        if (this.entry.getValue() == RegisteredCameraPresenter.HelpItemType.HELP) {
            this.owner.getClass();
            AppGlobals.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.AccountsRegistPage.INSTANCE));
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // The span is drawn in a color read from the presenter's resources, with underlining
        // turned off.
        textPaint.setColor(this.owner.getContext().getResources().getColor(2131034405, null));
        textPaint.setUnderlineText(false);
    }
}

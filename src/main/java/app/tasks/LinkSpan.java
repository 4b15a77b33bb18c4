/*
 * Link style used by WiFiStationConnectScreen: tapping the span navigates back through AppState,
 * and its text is drawn in the owner's primary color without an underline.
 */
package app.tasks;

import app.camera.control.AppState;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final WiFiStationConnectScreen owner;

    public LinkSpan(WiFiStationConnectScreen wiFiStationConnectScreen) {
        this.owner = wiFiStationConnectScreen;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        AppState.navigateBack();
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint paint) {
        // The color is looked up from the owner view's context each time the span is drawn, with a
        // null theme.
        paint.setColor(this.owner.getContext().getResources().getColor(R.color.ms_colorPrimary, null));
        paint.setUnderlineText(false);
    }
}

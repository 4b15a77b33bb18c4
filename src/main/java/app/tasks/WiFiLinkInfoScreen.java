/*
 * Informational panel that splits a string resource into up to three blank-line-separated
 * paragraphs and shows each with a tappable link to the compatible-cameras support page. The link
 * text comes from a second string resource and replaces a %s placeholder in each paragraph. The OK
 * button runs ActionRunnable(3) on the main thread, a detail view opens the Wi-Fi station mode
 * support page, and dismiss closes the panel.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.dialog.CameraDialogAction;
import app.resources.SupportLinks;
import app.ui.navigation.TransitionPanel;
import app.wifi.ActionRunnable;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ViewConstructor")
public final class WiFiLinkInfoScreen extends TransitionPanel {

    public final View line1Container;
    public final View line2Container;
    public final View line3Container;
    public final TextView line1Text;
    public final TextView line2Text;
    public final TextView line3Text;

    public WiFiLinkInfoScreen() {
        super(R.layout.ms_wifi_link_info);

        this.line1Container = findViewById(R.id.ms_wifi_link_info_container_1);
        this.line2Container = findViewById(R.id.ms_wifi_link_info_container_2);
        this.line3Container = findViewById(R.id.ms_wifi_link_info_container_3);
        this.line1Text = (TextView) findViewById(R.id.ms_wifi_link_info_text_1);
        this.line2Text = (TextView) findViewById(R.id.ms_wifi_link_info_text_2);
        this.line3Text = (TextView) findViewById(R.id.ms_wifi_link_info_text_3);
        findButton(R.id.ms_settings_ok);
        setBarTitle(AppState.appContext.getString(R.string.nkapp_common_popup_title_1));
        setBarType(12);
        setTransition(2);
    }

    private void setText(String rawText) {
        String patternText = AppState.appContext.getString(R.string.nkapp_smtcam_a_26);
        // Each paragraph gets its own link span; null text changes nothing, and only containers
        // for paragraphs that are present are made VISIBLE.
        if (rawText != null) {
            String[] parts = rawText.split("\\n\\n");
            if (parts.length >= 1) {
                SpannableString span1 = buildLinkText(parts[0], patternText);
                this.line1Text.setText(span1);
                this.line1Container.setVisibility(0);
            }
            if (parts.length >= 2) {
                SpannableString span2 = buildLinkText(parts[1], patternText);
                this.line2Text.setText(span2);
                this.line2Container.setVisibility(0);
            }
            if (parts.length >= 3) {
                SpannableString span3 = buildLinkText(parts[2], patternText);
                this.line3Text.setText(span3);
                this.line3Container.setVisibility(0);
            }
        }
    }

    @Override
    public final void onAttached() {
        // The text is rebuilt on every attach. Only the first line gets LinkMovementMethod, and
        // highlight color 0 is transparent, so no box flashes behind a tapped link.
        CharSequence text = AppState.appContext.getString(R.string.nkapp_smtcam_a_31);
        setText(text.toString());
        this.line1Text.setMovementMethod(LinkMovementMethod.getInstance());
        this.line1Text.setHighlightColor(0);
        AnalyticsTracker.sendScreen(61);
    }

    @Override
    public final void onDetached() {
        onAttached();
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ms_settings_ok) {
            AppState.runOnMain(new ActionRunnable(3));
        } else if (viewId == R.id.ms_wifi_connect_detail) {
            AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.WifiStModePage.INSTANCE));
        }
    }

    @Override
    public final void dismiss() {
        closePanel();
    }

    public final SpannableString buildLinkText(String format, String linkText) {
        // The format is joined with a space through CameraDialogAction.concatTwo before %s is
        // replaced with the link text.
        String fullText = String.format(CameraDialogAction.concatTwo(format, " "), linkText);
        SpannableString span = new SpannableString(fullText);
        Matcher matcher = Pattern.compile("%s").matcher(format);
        // without a placeholder the span stays empty
        boolean found = matcher.find();
        // The span starts where %s sits in the original format and covers the link text's length.
        // For example, "See %s" with "here" gives a span from 4 to 8. Flag 18 is
        // SPAN_INCLUSIVE_INCLUSIVE.
        int linkStart = found ? matcher.start() : 0;
        int linkEnd = found ? linkText.length() + linkStart : 0;
        span.setSpan(new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.CompatibleCamerasPage.INSTANCE));
            }

            @Override
            public final void updateDrawState(TextPaint paint) {
                // The link color is looked up from the panel's context on each draw.
                paint.setColor(getContext().getResources().getColor(R.color.ms_colorPrimary, null));
                paint.setUnderlineText(false);
            }
        }, linkStart, linkEnd, 18);
        return span;
    }
}

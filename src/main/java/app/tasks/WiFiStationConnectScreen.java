/*
 * Panel describing Wi-Fi station connection. It shows a string resource split into up to three
 * paragraphs, each with the nkapp_common_learn_more_1 text inserted at its %s placeholder and
 * styled as a LinkSpan. The OK button asks the camera service to switch to WIFI_STATION, with
 * CameraDialogAction(29) receiving the result, and a detail view opens the Wi-Fi station mode
 * support page.
 */
package app.tasks;

import app.camera.control.AppState;
import app.camera.dialog.CameraDialogAction;
import app.resources.SupportLinks;
import app.ui.navigation.TransitionPanel;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ViewConstructor")
public final class WiFiStationConnectScreen extends TransitionPanel {

    public final View line1Container;
    public final View line2Container;
    public final View line3Container;
    public final TextView line1Text;
    public final TextView line2Text;
    public final TextView line3Text;

    public WiFiStationConnectScreen() {
        super(R.layout.ms_wifi_station_connect);

        this.line1Container = findViewById(R.id.ms_wifi_link_info_container_1);
        this.line2Container = findViewById(R.id.ms_wifi_link_info_container_2);
        this.line3Container = findViewById(R.id.ms_wifi_link_info_container_3);
        this.line1Text = (TextView) findViewById(R.id.ms_wifi_station_connect_text_1);
        this.line2Text = (TextView) findViewById(R.id.ms_wifi_station_connect_text_2);
        this.line3Text = (TextView) findViewById(R.id.ms_wifi_station_connect_text_3);
        findButton(R.id.ms_settings_ok);
        setBarTitle(AppState.appContext.getString(R.string.nkapp_common_popup_title_1));
        setBarType(11);
        setTransition(0);
    }

    private void setText(String rawText) {
        String patternText = AppState.appContext.getString(R.string.nkapp_common_learn_more_1);
        // Null text changes nothing; each present paragraph, up to three, gets its own span and
        // makes its container VISIBLE.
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
        // The text is rebuilt on every attach; only the first line is made link-clickable, and the
        // transparent highlight hides the tap box.
        CharSequence text = AppState.appContext.getString(R.string.nkapp_smtcam_web_70);
        setText(text.toString());
        this.line1Text.setMovementMethod(LinkMovementMethod.getInstance());
        this.line1Text.setHighlightColor(0);
    }

    @Override
    public final void onDetached() {
        onAttached();
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ms_settings_ok) {
            AppState.cameraService.changeMode(CameraConnectionMode.WIFI_STATION, new CameraDialogAction(29));
        } else if (viewId == R.id.ms_wifi_connect_detail) {
            AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.WifiStModePage.INSTANCE));
        }
    }

    public final SpannableString buildLinkText(String format, String linkText) {
        // Placement matches WiFiLinkInfoScreen.buildLinkText, for example a span from 4 to 8 for
        // "See %s" with "here". Here, though, the span is a LinkSpan, so tapping it navigates back
        // instead of opening a page.
        String fullText = String.format(CameraDialogAction.concatTwo(format, " "), linkText);
        SpannableString span = new SpannableString(fullText);
        Matcher matcher = Pattern.compile("%s").matcher(format);
        // without a placeholder the span stays empty
        boolean found = matcher.find();
        int linkStart = found ? matcher.start() : 0;
        int linkEnd = found ? linkText.length() + linkStart : 0;
        span.setSpan(new LinkSpan(this), linkStart, linkEnd, 18);
        return span;
    }
}

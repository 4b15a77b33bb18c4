/*
 * Lets the user pick one of six stamp types, with an icon marking the current one. The constructor
 * marks the type stored in the common setting. A click on any type button maps it to an index and
 * an analytics name and marks it. It then writes the type into the common setting, asks the camera
 * service to save it when one is bound, clears the cached preview and closes the panel.
 */
package app.dorvolio;

import app.camera.control.CameraServiceHolder;
import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;

import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import app.ui.navigation.TransitionPanel;

import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;

import java.util.Arrays;
import java.util.List;

/**
 * The order of types must match the icon order in setSelect and the indexes assigned in onClick,
 * since one index drives both.
 */
public final class DorvoLioTypeScreen extends TransitionPanel
{
    // 種別ラベル定義
    public final static List<DorvoLioType> types = Arrays.asList(
            DorvoLioType.CAPTURE_INFORMATION,    // 撮影情報
            DorvoLioType.COPYRIGHT,              // 著作権
            DorvoLioType.EXIF_COMMENT,           // Exifコメント
            DorvoLioType.CAPTURE_DATE,           // 日付
            DorvoLioType.FREE_COMMENT,           // 任意コメント
            DorvoLioType.LOGO);                  // ロゴ

    // UI
    public final ImageView iconCaptureInfo;
    public final ImageView iconCopyright;
    public final ImageView iconExifComment;
    public final ImageView iconCaptureDate;
    public final ImageView iconFreeComment;
    public final ImageView iconLogo;

    public DorvoLioTypeScreen()
    {
        super(R.layout.credit_stamp_type_screen);

        setBarTitle(AppState.context.getString(R.string.credit_stamp_input_type));
        setBarType(3);

        iconCaptureInfo = findViewById(R.id.dorvolio_type_icon_capturing_info);
        iconCopyright = findViewById(R.id.dorvolio_type_icon_capturing_copyright);
        iconExifComment = findViewById(R.id.dorvolio_type_icon_capturing_exif_comment);
        iconCaptureDate = findViewById(R.id.dorvolio_type_icon_capturing_date);
        iconFreeComment = findViewById(R.id.dorvolio_type_icon_capturing_comment);
        iconLogo = findViewById(R.id.dorvolio_type_icon_capturing_logo);

        findButton(R.id.dorvolio_type_btn_capturing_info);
        findButton(R.id.dorvolio_type_btn_capturing_copyright);
        findButton(R.id.dorvolio_type_btn_capturing_exif_comment);
        findButton(R.id.dorvolio_type_btn_capturing_date);
        findButton(R.id.dorvolio_type_btn_capturing_comment);
        findButton(R.id.dorvolio_type_btn_capturing_logo);

        // 選択状態反映
        DorvoLioCommonSetting sett = AppState.cameraServiceHolder.getCommonSetting();
        DorvoLioType type = sett.getType();

        // A stored type that is not found in types leaves row 0 marked.
        int sel = 0;
        for (int i=0; i<types.size(); ++i)
        {
            if (types.get(i) == type)
            {
                sel = i;
                break;
            }
        }
        setSelect(sel);
    }

    /**
     * The selection is set only in the constructor, so nothing is refreshed on attach.
     */
    @Override
    public void onAttached()
    {
        // 何もしない
    }

    @Override
    public void onClick(View view)
    {
        int i, id;
        DorvoLioType type;
        String str;

        id = view.getId();

        // Only the six type buttons are handled; a click on any other view id does nothing.
        if ((id == R.id.dorvolio_type_btn_capturing_info) ||
                (id == R.id.dorvolio_type_btn_capturing_copyright) ||
                (id == R.id.dorvolio_type_btn_capturing_exif_comment) ||
                (id == R.id.dorvolio_type_btn_capturing_date) ||
                (id == R.id.dorvolio_type_btn_capturing_comment) ||
                (id == R.id.dorvolio_type_btn_capturing_logo))
        {
            // Each button gives an index into types and a name passed to the analytics event; for
            // the date button that is index 3 and "date".
            str = null;
            i = 0;
            if (id == R.id.dorvolio_type_btn_capturing_info)
            {
                i = 0;
                str = "photoinfo";
            }
            else if (id == R.id.dorvolio_type_btn_capturing_copyright)
            {
                i = 1;
                str = "copyright";
            }
            else if (id == R.id.dorvolio_type_btn_capturing_exif_comment)
            {
                i = 2;
                str = "cameracomment";
            }
            else if (id == R.id.dorvolio_type_btn_capturing_date)
            {
                i = 3;
                str = "date";
            }
            else if (id == R.id.dorvolio_type_btn_capturing_comment)
            {
                i = 4;
                str = "usercomment";
            }
            else if (id == R.id.dorvolio_type_btn_capturing_logo)
            {
                i = 5;
                str = "logo";
            }

            // 選択状態反映
            setSelect(i);

            // 種別更新
            CameraServiceHolder holder = AppState.cameraServiceHolder;
            // The clamp falls back to the first type for an index outside the list, though every
            // branch above assigns 0 to 5.
            i = i < 0 || i >= types.size() ? 0 : i;
            type = types.get(i);
            // The type is set on the holder's common setting before any save, so the change is
            // made whether or not a service is bound.
            DorvoLioCommonSetting sett = holder.getCommonSetting();
            sett.setType(type);
            ICameraService service = holder.cameraService;
            if (service != null)
            {
                try
                {
                    // A RemoteException from the save is ignored and the panel still closes.
                    service.saveDorvoLioCommonSetting(sett);
                }
                catch (RemoteException ex)
                {
                    // 保存失敗時は何もしない
                }
            }
            // Clearing the cached preview makes the edit screen's bitmap check find nothing, so
            // the image built for the old type is not shown again.
            AppState.previewCache.setBitmap(null);

            // The panel starts closing before the analytics event is logged.
            animateOut(true);
            AnalyticsTracker.logEvent2(9, 10, AnalyticsTracker.TrackedButton.CREDIT_TYPE_BTN, str);
        }
    }

    // 選択状態更新
    private void setSelect(int idx)
    {
        // Passes true only for the icon at position idx, so idx 0 to 5 marks one icon and any
        // other value marks none.
        iconCaptureInfo.setVisibility(AppState.toVisibility(idx == 0));
        iconCopyright.setVisibility(AppState.toVisibility(idx == 1));
        iconExifComment.setVisibility(AppState.toVisibility(idx == 2));
        iconCaptureDate.setVisibility(AppState.toVisibility(idx == 3));
        iconFreeComment.setVisibility(AppState.toVisibility(idx == 4));
        iconLogo.setVisibility(AppState.toVisibility(idx == 5));
    }
}

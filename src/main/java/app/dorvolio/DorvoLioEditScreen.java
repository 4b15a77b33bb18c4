/*
 * Shows and edits the settings of the current stamp type. The screen has a scaled preview image, a
 * row naming the type, and style, size, color and comment rows whose visibility depends on that
 * type. Each time the panel is attached, onAttached reads the common setting and the per-type
 * detail from the shared camera service holder. It fills the rows from index-aligned choice and
 * label lists, then shows the cached preview bitmap or dispatches one background load. Clicks
 * reread the same setting and open a sub-screen, a selection list or a text input; their results
 * come back through CameraActionCallback objects, not through this class.
 */
package app.dorvolio;

import app.task.DispatchRunnable;

import app.camera.control.AppState;

import app.tasks.CameraActionCallback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.navigation.InputField;
import app.ui.navigation.TransitionPanel;
import app.ui.navigation.ItemListView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioCommonSetting;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetail;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailExif;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioDetailFreeComment;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFont;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontColor;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontSize;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioFontStyle;
import com.belvelia.solreza.cmru.backend.data.entities.dorvolio.DorvoLioType;

import java.util.Arrays;
import java.util.List;

/**
 * Every label list below is built from AppState.context when an instance is constructed, so the
 * context must be set before this panel is created.
 */
public final class DorvoLioEditScreen extends TransitionPanel
{
    // 種別ラベル定義
    public final static List<DorvoLioType> types = Arrays.asList(
            DorvoLioType.CAPTURE_INFORMATION,    // 撮影情報
            DorvoLioType.COPYRIGHT,              // 著作権
            DorvoLioType.EXIF_COMMENT,           // Exifコメント
            DorvoLioType.CAPTURE_DATE,           // 日付
            DorvoLioType.FREE_COMMENT,           // 任意コメント
            DorvoLioType.LOGO);                  // ロゴ
    /**
     * Index-aligned with types: position i here is the label shown for types.get(i), so both lists
     * must be reordered together; for example EXIF_COMMENT at index 2 shows the camera label.
     */
    public final List<String> typeLabels = Arrays.asList(
            AppState.context.getString(R.string.credit_stamp_type_info),
            AppState.context.getString(R.string.credit_stamp_type_copyright),
            AppState.context.getString(R.string.credit_stamp_type_camera),
            AppState.context.getString(R.string.credit_stamp_type_date),
            AppState.context.getString(R.string.credit_stamp_type_comment),
            AppState.context.getString(R.string.credit_stamp_type_logo));

    // 飾り付け設定ラベル定義
    public final static List<DorvoLioFontStyle> styleChoices = Arrays.asList(
            DorvoLioFontStyle.NORMAL,
            DorvoLioFontStyle.BOLD,
            DorvoLioFontStyle.ITALIC);
    /**
     * Pairs with styleChoices by index; styleLabelOf and the preselected row of the style list
     * both rely on the two lists having the same order and length.
     */
    public final List<String> styleLabels = Arrays.asList(
            AppState.context.getString(R.string.credit_stamp_font_reg),
            AppState.context.getString(R.string.credit_stamp_font_bold),
            AppState.context.getString(R.string.credit_stamp_font_italic));

    /**
     * This order is the order of rows in the size list, and a row index is translated back through
     * this list, so LARGE is row 0 and SMALL row 2.
     */
    public final static List<DorvoLioFontSize> sizeChoices = Arrays.asList(
            DorvoLioFontSize.LARGE,
            DorvoLioFontSize.MEDIUM,
            DorvoLioFontSize.SMALL);
    /**
     * MEDIUM is shown with the normal-size label string.
     */
    public final List<String> sizeLabels = Arrays.asList(
            AppState.context.getString(R.string.credit_stamp_font_size_large),
            AppState.context.getString(R.string.credit_stamp_font_size_normal),
            AppState.context.getString(R.string.credit_stamp_font_size_small));

    /**
     * Five colors matched by index to colorLabels; a font color outside this list gets an empty
     * label and preselects row 0 in the color list.
     */
    public final static List<DorvoLioFontColor> colorChoices = Arrays.asList(
            DorvoLioFontColor.WHITE,
            DorvoLioFontColor.BLACK,
            DorvoLioFontColor.DARK_GRAY,
            DorvoLioFontColor.BLUE,
            DorvoLioFontColor.BROWN);
    public final List<String> colorLabels = Arrays.asList(
            AppState.context.getString(R.string.credit_stamp_font_color_white),
            AppState.context.getString(R.string.credit_stamp_font_color_black),
            AppState.context.getString(R.string.credit_stamp_font_color_dgray),
            AppState.context.getString(R.string.credit_stamp_font_color_blue),
            AppState.context.getString(R.string.credit_stamp_font_color_brown));

    // UI
    public final SubsamplingScaleImageView preview;
    /**
     * Row containers whose visibility and background drawable change per type in onAttached; the
     * style row has no field and is never hidden here.
     */
    public final View typeRow;
    public final View sizeRow;
    public final View colorRow;
    public final View commentRow;
    /**
     * Value texts for each row, refreshed on every attach rather than once in the constructor.
     */
    public final TextView typeValue;
    public final TextView styleValue;
    public final TextView sizeValue;
    public final TextView colorValue;
    public final TextView commentValue;
    /**
     * Row captions; styleLabel is reused as the logo entry caption when the type is LOGO.
     */
    public final TextView styleLabel;
    public final TextView sizeLabel;
    public final TextView colorLabel;
    public final TextView commentLabel;
    /**
     * Set once a background preview load has been dispatched, so repeated attaches while the cache
     * is still empty do not queue another load.
     */
    public boolean loadRequested;

    // 画像表示
    public static void showPreview(@NonNull SubsamplingScaleImageView preview, @Nullable Bitmap bitmap)
    {
        // A null bitmap only hides the view; setImage is not called, so the view keeps whatever
        // image it had but it is not shown.
        if (bitmap == null)
            preview.setVisibility(View.INVISIBLE);
        else
        {
            float scale;
            // The minimum scale fits the bitmap width to the screen width; for a 1080-pixel screen
            // and a 4320-pixel bitmap it is 0.25, and the maximum of 0.5 allows a two-times zoom
            // beyond that.
            scale = (float)AppState.screenSize.x / bitmap.getWidth();
            preview.setImage(ImageSource.bitmap(bitmap));
            preview.setMinScale(scale);
            preview.setMaxScale(scale * 2);
            preview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout, caches every row, caption and value view, and looks up the five buttons
     * with findButton; no setting is read here.
     */
    public DorvoLioEditScreen()
    {
        super(R.layout.credit_stamp_edit_screen);

        setBarTitle(AppState.context.getString(R.string.credit_stamp_edit));
        setBarType(3);

        // A fresh panel starts with no load dispatched.
        loadRequested = false;
        preview = findViewById(R.id.dorvolio_edit_scrn_preview);

        typeRow = findViewById(R.id.dorvolio_edit_scrn_item_type);
        sizeRow = findViewById(R.id.dorvolio_edit_scrn_item_size);
        colorRow = findViewById(R.id.dorvolio_edit_scrn_item_color);
        commentRow = findViewById(R.id.dorvolio_edit_scrn_item_comment);

        styleLabel = findViewById(R.id.credit_stamp_edit_scrn_type_font_style);
        sizeLabel = findViewById(R.id.credit_stamp_edit_scrn_type_font_size);
        colorLabel = findViewById(R.id.credit_stamp_edit_scrn_type_font_color);
        commentLabel = findViewById(R.id.credit_stamp_edit_scrn_type_comment);

        typeValue = findViewById(R.id.credit_stamp_edit_scrn_dorvolio_type);
        styleValue = findViewById(R.id.credit_stamp_edit_scrn_font_style_value);
        sizeValue = findViewById(R.id.credit_stamp_edit_scrn_font_size_value);
        colorValue = findViewById(R.id.credit_stamp_edit_scrn_font_color_value);
        commentValue = findViewById(R.id.credit_stamp_edit_scrn_comment_value);

        findButton(R.id.dorvolio_edit_scrn_dorvolio_type);
        findButton(R.id.dorvolio_edit_scrn_style_btn);
        findButton(R.id.dorvolio_edit_scrn_size_btn);
        findButton(R.id.dorvolio_edit_scrn_color_btn);
        findButton(R.id.dorvolio_edit_scrn_comment_btn);

        // スクリーン幅に合わせる
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppState.screenSize.x,
                (int)(300.0f * AppState.screenSize.y / AppState.screenSize.x));
        // The preview fills the screen width, and its height is 300 scaled by the screen's
        // height-to-width ratio; on a 1080 by 1920 screen that is 300 * 1920 / 1080 = 533 after
        // the int cast drops the fraction.
        preview.setLayoutParams(params);
    }

    /**
     * Rebuilds all row texts, visibility and backgrounds from the current setting on each attach,
     * so what is shown never depends on an earlier attach.
     */
    @Override
    public void onAttached()
    {
        DorvoLioCommonSetting sett;
        DorvoLioDetail detail;
        DorvoLioType type;
        String colorStr, commentStr, sizeStr, styleStr, str;

        // The detail is fetched for the type stored in the common setting, so its concrete class
        // follows that type; the casts below rely on that pairing.
        sett = AppState.cameraServiceHolder.getCommonSetting();
        type = sett.getType();
        detail = AppState.cameraServiceHolder.getSetting(type).getDetail();

        // 選択中の種別ラベル取得
        str = "";
        // Linear search over the parallel lists; a type missing from types leaves the type value
        // empty.
        for (int i=0; i<types.size(); i++)
        {
            if (types.get(i) == type)
            {
                str = typeLabels.get(i);
                break;
            }
        }
        typeValue.setText(str);

        // visible is true only for FREE_COMMENT, the one type that shows all four rows including
        // the comment row.
        boolean visible = type == DorvoLioType.FREE_COMMENT;
        // Default ripple background for rows that do not get the single variant below.
        int opt = R.drawable.ripple_white_background;
        if (visible)
        {
            // This cast assumes a FREE_COMMENT setting always carries a
            // DorvoLioDetailFreeComment detail.
            DorvoLioDetailFreeComment free = (DorvoLioDetailFreeComment)detail;
            // The free comment font feeds the same three label lookups as the other font-bearing
            // types.
            DorvoLioFont font = free.getFont();

            styleStr = styleLabelOf(font.getStyle());
            sizeStr = sizeLabelOf(font.getSize());
            colorStr = colorLabelOf(font.getColor());
            commentStr = free.getComment();

            styleLabel.setText(AppState.context.getString(R.string.credit_stamp_font_item));
            styleValue.setText(styleStr);
            sizeLabel.setText(AppState.context.getString(R.string.credit_stamp_font_size_item));
            sizeValue.setText(sizeStr);
            sizeRow.setVisibility(View.VISIBLE);
            colorLabel.setText(AppState.context.getString(R.string.credit_stamp_font_color_item));
            colorValue.setText(colorStr);
            colorRow.setVisibility(View.VISIBLE);
            str = AppState.context.getString(R.string.credit_stamp_comment_item);
            commentLabel.setText(str);
            commentValue.setText(commentStr);
            commentRow.setVisibility(View.VISIBLE);

            typeRow.setBackgroundResource(opt);
            sizeRow.setBackgroundResource(opt);
            colorRow.setBackgroundResource(opt);
            commentRow.setBackgroundResource(R.drawable.ripple_white_background_single);
        }
        else
        {
            // The logo type has no font: the style caption is replaced by the logo caption with an
            // empty value, the size, color and comment rows are hidden, and the type row gets the
            // single background.
            if (type == DorvoLioType.LOGO)
            {
                str = AppState.context.getString(R.string.credit_stamp_logo_item);
                styleLabel.setText(str);
                styleValue.setText("");

                sizeRow.setVisibility(View.GONE);
                colorRow.setVisibility(View.GONE);
                commentRow.setVisibility(View.GONE);
                typeRow.setBackgroundResource(R.drawable.ripple_white_background_single);
            }
            else
            {
                // Every type other than FREE_COMMENT and LOGO is expected to carry a
                // DorvoLioDetailExif detail. Any other detail class fails this cast.
                DorvoLioDetailExif free = (DorvoLioDetailExif)detail;
                // The remaining types show the style, size and color rows with font labels but
                // hide the comment row, and the color row gets the single background.
                DorvoLioFont font = free.getFont();

                styleStr = styleLabelOf(font.getStyle());
                sizeStr = sizeLabelOf(font.getSize());
                colorStr = colorLabelOf(font.getColor());

                styleLabel.setText(AppState.context.getString(R.string.credit_stamp_font_item));
                styleValue.setText(styleStr);
                sizeLabel.setText(AppState.context.getString(R.string.credit_stamp_font_size_item));
                sizeValue.setText(sizeStr);
                sizeRow.setVisibility(View.VISIBLE);
                colorLabel.setText(AppState.context.getString(R.string.credit_stamp_font_color_item));
                colorValue.setText(colorStr);
                colorRow.setVisibility(View.VISIBLE);
                commentRow.setVisibility(View.GONE);

                typeRow.setBackgroundResource(opt);
                sizeRow.setBackgroundResource(opt);
                colorRow.setBackgroundResource(R.drawable.ripple_white_background_single);
            }
        }

        // Bitmap取得(生成済みなら取得処理はスキップ)
        Bitmap bitmap = AppState.previewCache.getBitmap();
        // A cached bitmap is shown directly; otherwise at most one load is dispatched per panel
        // instance, and the view is hidden meanwhile.
        if (bitmap != null)
            showPreview(preview, bitmap);
        else if (!loadRequested)
        {
            loadRequested = true;
            preview.setVisibility(View.INVISIBLE);
            // The task receives this panel and the current type; on this path no preview is drawn
            // by this method.
            AppState.execute(new DispatchRunnable(15, this, type));
        }
    }

    /**
     * Every click rereads the common setting and detail, so it acts on the type stored now rather
     * than the one shown at the last attach.
     */
    @Override
    public void onClick(View view)
    {
        DorvoLioCommonSetting sett;
        DorvoLioDetail detail;
        DorvoLioFont font;
        DorvoLioFontColor color;
        DorvoLioFontSize size;
        DorvoLioFontStyle style;
        DorvoLioType type;
        ItemListView list;
        InputField input;
        String text;
        int id, i;

        id = view.getId();

        sett = AppState.cameraServiceHolder.getCommonSetting();
        type = sett.getType();
        detail = AppState.cameraServiceHolder.getSetting(type).getDetail();

        if (id == R.id.dorvolio_edit_scrn_dorvolio_type)
        {
            // Opens the type chooser; the type it stores is read by the next onAttached of this
            // panel.
            new DorvoLioTypeScreen().animateIn();
        }
        else if (id == R.id.dorvolio_edit_scrn_style_btn)
        {
            // For LOGO the style button opens the logo screen instead, so that row doubles as the
            // logo entry.
            if (type != DorvoLioType.LOGO)
            {
                if (type == DorvoLioType.FREE_COMMENT)
                {
                    DorvoLioDetailFreeComment dtl;
                    dtl = (DorvoLioDetailFreeComment)detail;
                    font = dtl.getFont();
                }
                else if (type == DorvoLioType.LOGO)
                    return;
                else
                {
                    DorvoLioDetailExif dtl;
                    dtl = (DorvoLioDetailExif)detail;
                    font = dtl.getFont();
                }

                // Finds the current style's row; when the style is not in styleChoices the loop
                // ends with i equal to the list size and row 0 is preselected.
                style = font.getStyle();
                list = new ItemListView();
                list.setBarTitle(AppState.context.getString(R.string.credit_stamp_font_item));
                list.setItems(styleLabels);
                // Each font list gets a completion callback bound to this panel with its own code:
                // 7 for style, 8 for size and 9 for color.
                list.setCompletion(new CameraActionCallback(this, 7));
                for (i=0; i<styleChoices.size(); ++i)
                {
                    if (styleChoices.get(i) == style)
                        break;
                }
                list.setSelect(i < styleChoices.size() ? i : 0);
                list.animateIn();
            }
            else
                new DorvoLioLogoScreen().animateIn();
        }
        else if (id == R.id.dorvolio_edit_scrn_size_btn)
        {
            // The size and color buttons do nothing when the type is LOGO, matching the rows
            // hidden for it in onAttached.
            if (type != DorvoLioType.LOGO)
            {
                if (type == DorvoLioType.FREE_COMMENT)
                {
                    DorvoLioDetailFreeComment dtl;
                    dtl = (DorvoLioDetailFreeComment)detail;
                    font = dtl.getFont();
                }
                else if (type == DorvoLioType.LOGO)
                    return;
                else
                {
                    DorvoLioDetailExif dtl;
                    dtl = (DorvoLioDetailExif)detail;
                    font = dtl.getFont();
                }

                // Same lookup as for style: an unknown size preselects LARGE at row 0.
                size = font.getSize();
                list = new ItemListView();
                list.setBarTitle(AppState.context.getString(R.string.credit_stamp_font_size_item));
                list.setItems(sizeLabels);
                list.setCompletion(new CameraActionCallback(this, 8));
                for (i=0; i<sizeChoices.size(); ++i)
                {
                    if (sizeChoices.get(i) == size)
                        break;
                }
                list.setSelect(i < sizeChoices.size() ? i : 0);
                list.animateIn();
            }
        }
        else if (id == R.id.dorvolio_edit_scrn_color_btn)
        {
            if (type != DorvoLioType.LOGO)
            {
                if (type == DorvoLioType.FREE_COMMENT)
                {
                    DorvoLioDetailFreeComment dtl;
                    dtl = (DorvoLioDetailFreeComment)detail;
                    font = dtl.getFont();
                }
                else if (type == DorvoLioType.LOGO)
                    return;
                else
                {
                    DorvoLioDetailExif dtl;
                    dtl = (DorvoLioDetailExif)detail;
                    font = dtl.getFont();
                }

                // An unknown color preselects WHITE at row 0.
                color = font.getColor();
                list = new ItemListView();
                list.setBarTitle(AppState.context.getString(R.string.credit_stamp_font_color_item));
                list.setItems(colorLabels);
                list.setCompletion(new CameraActionCallback(this, 9));
                for (i=0; i<colorChoices.size(); ++i)
                {
                    if (colorChoices.get(i) == color)
                        break;
                }
                list.setSelect(i < colorChoices.size() ? i : 0);
                list.animateIn();
            }
        }
        else if (id == R.id.dorvolio_edit_scrn_comment_btn)
        {
            // Any type other than FREE_COMMENT starts the input empty, although onAttached hides
            // the comment row for those types.
            if (type == DorvoLioType.FREE_COMMENT)
            {
                DorvoLioDetailFreeComment dtl;
                dtl = (DorvoLioDetailFreeComment)detail;
                text = dtl.getComment();
            }
            else
                text = "";

            // The input is prefilled both through initialText and its edit text, and its hint and
            // error message are set before it is shown.
            input = new InputField();
            input.setInputType(3);
            input.setBarTitle(AppState.context.getString(R.string.credit_stamp_comment_item));
            input.initialText = text;
            input.editText.setText(text);
            input.editText.setHint(AppState.context.getString(R.string.credit_stamp_comment_item));
            input.errorText.setText(AppState.context.getString(R.string.credit_stamp_error_comment));
            // Unlike the list callbacks, this callback is built without a reference to this panel.
            input.setListener(new CameraActionCallback(10));
            input.animateIn();
        }
    }

    // 表示用ラベル取得
    @NonNull
    public String colorLabelOf(@NonNull DorvoLioFontColor color)
    {
        // Linear scan; returns an empty string for a color not in colorChoices.
        for (int i=0; i<colorChoices.size(); ++i)
        {
            if (colorChoices.get(i) == color)
                return colorLabels.get(i);
        }

        return "";
    }

    /**
     * Returns an empty string when the size is not in sizeChoices, so the size value then shows
     * blank.
     */
    @NonNull
    public String sizeLabelOf(@NonNull DorvoLioFontSize size)
    {
        for (int i=0; i<sizeChoices.size(); ++i)
        {
            if (sizeChoices.get(i) == size)
                return sizeLabels.get(i);
        }

        return "";
    }

    @NonNull
    public String styleLabelOf(@NonNull DorvoLioFontStyle style)
    {
        for (int i=0; i<styleChoices.size(); ++i)
        {
            if (styleChoices.get(i) == style)
                return styleLabels.get(i);
        }

        // Unlike the color and size lookups, an unknown style falls back to the first label, the
        // regular font label.
        return styleLabels.get(0);
    }
}

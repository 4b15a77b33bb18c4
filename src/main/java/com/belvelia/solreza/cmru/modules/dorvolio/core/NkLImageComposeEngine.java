/*
 * Draws one overlay onto a bitmap, chosen by the setting kind in an NkLSettingSet. Text credits go
 * to an NkLCreditRenderEngine and stamp images go to an NkLStampRenderEngine; both engines are
 * built once in the constructor and reused on every call. exec builds the credit text from photo
 * metadata, while preview draws fixed placeholder text of similar shape, so the layout can be
 * shown without a photo. Both methods share the comment and stamp paths and return the renderer's
 * boolean, or false for any setting kind not handled here.
 */
package com.belvelia.solreza.cmru.modules.dorvolio.core;

import android.graphics.Bitmap;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerResources;
import com.belvelia.solreza.cmru.modules.dorvolio.setting.NkLSettingSet;
import com.belvelia.solreza.cmru.modules.juno.NkLPhotoInfo;

public class NkLImageComposeEngine {
    private final NkLStampRenderEngine stampEngine;
    private final NkLCreditRenderEngine creditEngine;

    /**
     * Only the stamp engine needs the resources, which it uses to load stamp images; it throws on
     * null, so construction fails too.
     */
    public NkLImageComposeEngine(NkLStampComposerResources resources) {
        stampEngine = new NkLStampRenderEngine(resources);
        creditEngine = new NkLCreditRenderEngine();
    }

    /**
     * Font size, colour, classify value and position pass unchanged from settings, and every
     * metadata case draws a single line.
     */
    public boolean exec(Bitmap image, NkLSettingSet settings, NkLPhotoInfo info) {
        boolean flag;
        switch (settings.mSetting) {
            case NKL_CAPTURE_DATE:
                flag = creditEngine.exec(image, info.getDateTime(), settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_COMMENT_EXIF:
                flag = creditEngine.exec(image, info.getComment(), settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_COPYRIGHT:
                String creditText = info.getCopyRight();
                if (creditText.isEmpty()) {
                    creditText = info.getArtist();
                }
                flag = creditEngine.exec(image, creditText, settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_CAPTURE_INFO:
                // Joins the four values with comma-space separators, so values A, B, C and D
                // become "A, B, C, D".
                StringBuilder sb = new StringBuilder();
                sb.append(info.getCamera());
                sb.append(", ");
                sb.append(info.getForcalLength());
                sb.append(", ");
                sb.append(info.getAperture());
                sb.append(", ");
                sb.append(info.getShutter());
                flag = creditEngine.exec(image, sb.toString(), settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_COMMENT:
                flag = drawComment(image, settings);
                break;
            case NKL_STAMP:
                flag = drawStamp(image, settings);
                break;
            default:
                flag = false;
                break;
        }

        return flag;
    }

    /**
     * Metadata kinds draw X-filled placeholders so that the credit's size and position can be
     * judged, while the comment and stamp kinds draw exactly as in exec because they depend only
     * on settings.
     */
    public boolean preview(Bitmap image, NkLSettingSet settings) {
        boolean flag;
        switch (settings.mSetting) {
            case NKL_CAPTURE_DATE:
                flag = creditEngine.exec(image, "XXXX/XX/XX XX:XX:XX", settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_COMMENT_EXIF:
                flag = creditEngine.exec(image, "XXXXXXXXXXXXXXXX", settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_COPYRIGHT:
                flag = creditEngine.exec(image, "XXXXXXXXXXXXXXXX", settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_CAPTURE_INFO:
                flag = creditEngine.exec(image, "Nikon XXXXX, XXXXmm, f/X.X, 1/XXXXs", settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
                break;
            case NKL_COMMENT:
                flag = drawComment(image, settings);
                break;
            case NKL_STAMP:
                flag = drawStamp(image, settings);
                break;
            default:
                flag = false;
                break;
        }

        return flag;
    }

    private boolean drawComment(Bitmap image, NkLSettingSet settings) {
        // A limit of 0 drops trailing empty strings, so "Hello\n" counts as one line and text made
        // only of line breaks gives zero lines.
        String[] lines = settings.mCommentText.split("\n", 0);
        int lineCount = lines.length;
        boolean flag;
        // One line uses the single layout and two lines use the upper and lower layouts at the
        // same position; zero lines, or three or more, draw nothing and return false.
        if (lineCount == 1) {
            flag = creditEngine.exec(image, lines[0], settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_SINGLE);
        }
        else if (lineCount == 2) {
            boolean flagUpper = creditEngine.exec(image, lines[0], settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_DOUBLE_UPPER);
            boolean flagLower = creditEngine.exec(image, lines[1], settings.mCreditFontSize, settings.mCreditFontColor, settings.mCreditFontClassify, settings.mCreditPosition, NkLCreditRenderEngine.NklCreditLines.NKL_DOUBLE_LOWER);
            // Both lines are drawn before their results are combined, so a failed upper line does
            // not stop the lower one; the result is true only if both succeed.
            flag = (flagUpper & flagLower);
        }
        else {
            flag = false;
        }
        return flag;
    }

    private boolean drawStamp(Bitmap image, NkLSettingSet settings) {
        // The stamp size reuses the credit font size setting, but the stamp engine scales by the
        // image's short side rather than by a font.
        boolean flag = stampEngine.exec(image, settings.mStampType, settings.mCreditFontSize, settings.mCreditPosition);
        return flag;
    }
}

/*
 * Pastes one of four stamp images onto a mutable bitmap in place. exec loads the stamp for the
 * given type and scales its width to a percentage of the image's shorter side, keeping its aspect
 * ratio. It then anchors the stamp at one of seven positions, draws it through a Canvas and
 * recycles the temporary bitmaps. It returns false if the image is null or immutable, or if no
 * stamp is loaded.
 */
package com.belvelia.solreza.cmru.modules.dorvolio.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerResources;
import com.belvelia.solreza.cmru.modules.dorvolio.setting.NkLSettingSet;

import java.security.InvalidParameterException;

public class NkLStampRenderEngine {
    private final NkLStampComposerResources resources;

    /**
     * Rejects null resources at once, so exec never has to check them.
     */
    public NkLStampRenderEngine(NkLStampComposerResources resources) {
        if (resources == null) {
            throw new InvalidParameterException();
        }
        this.resources = resources;
    }

    public boolean exec(Bitmap image, NkLSettingSet.NklStampType type, NkLSettingSet.NklCreditFontSize size, NkLSettingSet.NklCreditPosition position) {
        boolean flag = true;

        // イメージの有効判定
        if (image != null && image.isMutable()) {
            // 画像の短辺の長さ
            int value_length = image.getWidth() < image.getHeight() ? image.getWidth() : image.getHeight();

            // 合成対象に合ったリソースを取得
            Bitmap stamp = null;
            // Each type maps to a fixed resource index from 0 to 3; an unlisted type leaves stamp
            // null, which makes exec return false.
            switch (type) {
                case NKL_A_COLOR: stamp = this.resources.loadStampImage(0); break;
                case NKL_A_WHITE: stamp = this.resources.loadStampImage(1); break;
                case NKL_B_COLOR: stamp = this.resources.loadStampImage(2); break;
                case NKL_B_WHITE: stamp = this.resources.loadStampImage(3); break;
            }

            // 取得したリソースのスタンプ画像のサイズの調整
            if (stamp != null) {
                // 拡大率の計算
                float mag = 0;
                // These are percentages of the short side: the A types use 10, 20 or 30 and the B
                // types use 20, 40 or 60, for small, medium and large.
                switch (type) {
                    case NKL_A_COLOR:
                    case NKL_A_WHITE:
                        // Aタイプについて
                        switch (size) {
                            case NKL_SMALL: mag = 10; break;
                            case NKL_MEDIUM: mag = 20; break;
                            case NKL_LARGE: mag = 30; break;
                        }
                        break;

                    case NKL_B_COLOR:
                    case NKL_B_WHITE:
                        // Bタイプについて
                        switch (size) {
                            case NKL_SMALL: mag = 20; break;
                            case NKL_MEDIUM: mag = 40; break;
                            case NKL_LARGE: mag = 60; break;
                        }
                        break;
                }

                // With a 3000 px short side and a B stamp at medium, the width is 3000 * 0.40 =
                // 1200, and a 400x100 source gets a height of 100/400 * 1200 = 300.
                int stampWidth  = (int)(value_length * (mag / 100));  // 短辺に対する割合(%)
                int stampHeight = (int)((float)stamp.getHeight() / stamp.getWidth() * stampWidth);
                Bitmap stamp_resized = Bitmap.createScaledBitmap(stamp, stampWidth, stampHeight, true);
                // The loaded bitmap is recycled and replaced by its scaled copy, which frees its
                // pixel memory early.
                stamp.recycle();
                System.gc();
                stamp = stamp_resized;
            }

            // 取得したリソースの存在判定
            if (stamp != null) {
                // イメージへの配置位置の計算
                int pointX, pointY;
                // Edge positions sit flush with the border, and centred axes use (image - stamp) /
                // 2, truncated. For example, a 4000 px wide image with a 1200 px stamp gives x =
                // 1400 when centred and x = 2800 when right-aligned. Unlisted positions fall
                // through default to the top left.
                switch (position) {
                    default:
                    case NKL_TOP_LEFT:      pointX = 0;   pointY = 0; break;
                    case NKL_TOP_RIGHT:     pointX = image.getWidth() - stamp.getWidth(); pointY = 0; break;
                    case NKL_CENTER:        pointX = (int) ((image.getWidth() - stamp.getWidth()) / 2.0); pointY = (int) ((image.getHeight() - stamp.getHeight()) / 2.0); break;
                    case NKL_BOTTOM_LEFT:   pointX = 0;   pointY = image.getHeight() - stamp.getHeight(); break;
                    case NKL_BOTTOM_RIGHT:  pointX = image.getWidth() - stamp.getWidth(); pointY = image.getHeight() - stamp.getHeight(); break;
                    case NKL_TOP_CENTER:    pointX = (int) ((image.getWidth() - stamp.getWidth()) / 2.0); pointY = 0; break;
                    case NKL_BOTTOM_CENTER: pointX = (int) ((image.getWidth() - stamp.getWidth()) / 2.0); pointY = image.getHeight() - stamp.getHeight(); break;
                }
                Point point = new Point(pointX, pointY);

                // 参照イメージへスタンプの貼り付け
                Canvas c = new Canvas(image);            // 画像へ描画するためのキャンパスを設定
                // The Canvas writes straight into image, which is why mutability is checked first;
                // the caller's bitmap changes in place.
                c.drawBitmap(stamp, point.x, point.y, null);

                // 後始末
                stamp.recycle();
                // The scaled stamp is recycled because drawing has already put its pixels onto
                // image.
                System.gc();

            } else {
                flag = false;
            }
        } else {
            flag = false;
        }

        return flag;

    }
}

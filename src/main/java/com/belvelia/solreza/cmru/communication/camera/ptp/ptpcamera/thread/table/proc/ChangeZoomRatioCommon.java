/*
 * Computes the focal value a zoom request should reach from the stored current value, step count
 * and zoom type.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeZoomRatio;

/**
 * ズーム倍率変更共通処理。
 */
class ChangeZoomRatioCommon {

    /**
     * ズームフォーカス値取得処理。
     * @param state ズーム倍率状態管理
     * @return ズーム後の焦点距離
     */
    public static int calcZoomFocal(final NkLChangeZoomRatio state) {
        int ret;
        // For example, 3 steps from 2400 give a step of 300, so type 0 yields 2100 and type 1
        // yields 2700; any other type keeps the lens minimum set below.
        int step = state.getStepNum() * 100;     //変化量値
        ret = state.getLensFocalMin();
        //Wide側の場合
        if (state.getZoomType() == 0) {
            ret = state.getLensFocalCurrent() - step;
        } else if (1 == state.getZoomType()) {
            ret = state.getLensFocalCurrent() + step;
        }
        return ret;
    }
}

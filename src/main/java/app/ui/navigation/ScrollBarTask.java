/*
 * A Runnable that, when run, calls the scroll bar listener's onResult with 1. index selects a
 * switch case, but both cases pass the same value.
 */
package app.ui.navigation;

import com.belvelia.solreza.cmru.frontend.ui.NklScrollBar;

/**
 * スクロールバーのリスナーへ通知するタスク
 */
public final class ScrollBarTask implements Runnable {
    public final int index;
    public final NklScrollBar scrollBar;

    public ScrollBarTask(NklScrollBar scrollBar, int i) {
        this.index = i;
        this.scrollBar = scrollBar;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.scrollBar.listener.onResult(1);
                break;
            default:
                this.scrollBar.listener.onResult(1);
        }
    }
}

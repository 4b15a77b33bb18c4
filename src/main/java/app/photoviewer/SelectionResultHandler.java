package app.photoviewer;

import app.camera.control.AppState;
import app.camera.control.ResultCallback;
import app.ui.navigation.ActionSheetPanel;

import java.util.ArrayList;

/**
 * ResultCallback of the gallery page's action sheet and delete confirmation
 */
public final class SelectionResultHandler implements ResultCallback {
    public final int mode;
    public final GalleryPage view;
    /**
     * In mode 0, list holds ActionSheetPanel.ActionItem entries. In other modes it holds the items
     * passed to the delete task.
     */
    public final ArrayList list;

    public SelectionResultHandler(GalleryPage view, ArrayList list, int mode) {
        this.mode = mode;
        this.view = view;
        this.list = list;
    }

    /**
     * @param result code of the dialog's result
     */
    @Override
    public final void onResult(int result) {
        switch (mode) {
            case 0:
                GalleryPage page = view;
                // -3 means no item was chosen. Otherwise, the result with bit 0x10 cleared is the
                // index into list: 0x12 gives 2.
                if (result != -3) {
                    // Get the title of the chosen action
                    String actionName = ((ActionSheetPanel.ActionItem) list.get(result & ~0x10)).title;
                    // Check if the edit action was chosen (string resource id)
                    if (actionName.equals(AppState.activity.getString(2131821055))) {
                        // Into edit mode
                        page.setEdit(true);
                        page.updateToolbarButtons();// Set visibility of buttons
                    }
                }
                break;
            default:
                // Delete selected images after confirmation
                page = view;
                // Only -1 confirms. deleting is set just before, so the preloader shows exactly
                // when the activity state is not active.
                if (result == -1) {
                    AppState.deleting = true;
                    AppState.idle = false;
                    // Show progress screen
                    page.setGalleryPreloaderVisible(( AppState.deleting && !AppState.activity.getState().isActive() ));
                    // Begin delete process about selected images
                    AppState.execute(new GalleryLoadTask(page, list, 1));
                }
                break;
        }
    }
}

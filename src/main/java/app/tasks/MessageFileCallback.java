/*
 * Receives one downloaded message file for a page entry. Valid text is parsed, tagged with the
 * entry's id and version, marked new and appended to the page's message items. In every case the
 * raw text is saved in preferences under a key built from the entry, and the page is told it has a
 * pending view. A download error is only logged.
 */
package app.tasks;

import app.camera.control.AppPreferences;
import app.camera.control.AppGlobals;
import app.camera.control.CallbackHolder;
import app.logging.AppLogger;

public final class MessageFileCallback implements CallbackHolder {

    public final CameraPage owner;
    public final CameraPage.MessageList.MessageEntry info;

    public MessageFileCallback(CameraPage page, CameraPage.MessageList.MessageEntry entry) {
        owner = page;
        info = entry;
    }

    @Override
    public final void onMessageData(String s) {
        CameraPage page = owner;
        CameraPage.MessageList messages = page.messages;
        CameraPage.MessageList.MessageEntry entry = info;
        String id = entry.id;
        String version = entry.version;
        CameraPage.MessageList.MessageItem item = CameraPage.MessageList.parse(s);
        // A parse failure is logged but does not stop the raw text from being stored or the page
        // from being flagged below.
        if (item == null) {
            int pageId = CameraPage.pageId;
            AppLogger.tag("p").error("setMessageData parse error.");
        } else {
            item.version = version;
            item.id = id;
            item.content = null;
            item.isNew = Boolean.TRUE;
            messages.this$0.messages.items.add(item);
        }

        AppPreferences prefs = AppGlobals.prefs;
        String entryId = entry.id;
        String entryVersion = entry.version;
        // Key is "ImportantNotice_" + id + "_" + version; for example, id "a1" and version "2"
        // give "ImportantNotice_a1_2".
        prefs.setString("ImportantNotice_" + entryId + "_" + entryVersion, s);
        page.hasPendingView(true);
    }

    @Override
    public final void onMessageError(int errorCode) {
        int pageId = CameraPage.pageId;
        AppLogger.tag("p").error("updateMessageFile onError:%d", errorCode);
    }

}

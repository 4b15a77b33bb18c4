/*
 * Runnable that replays one deferred call chosen by kind. Kinds 0 to 2 pass tag, text and a target
 * string to a global login, command or item-loading call, each with its own callback type. Kind 3
 * fills a photo detail view, and kind 4 or any higher kind asks a web client for an app-member
 * token. The typed constructors fix the field types that their kind's casts expect. The first
 * constructor takes kind from the caller, so it must be 0, 1 or 2 with a matching dispatcher.
 */
package app.camera.control;

import android.graphics.Color;

import app.photoviewer.PhotoDetailView;
import app.tasks.CameraActionCallback;
import app.ui.ActionCallback;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetAppMemberTokenListener;

import solreza.backend.WebServiceClient;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final String tag, text;
    public final Object target, payload;
    /**
     * Payload is declared as a ResultCallback here, but run casts it to ResultDispatcher,
     * CameraActionCallback or ActionCallback depending on kind.
     */
    public DeferredAction(int kind, ResultCallback dispatcher, String tag, String text, String target) {
        this.kind = kind;
        this.tag = tag;
        this.text = text;
        this.target = target;
        this.payload = dispatcher;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AppState.showLoginDialog(this.tag, this.text, (String)this.target, (ResultDispatcher)this.payload);
                return;
            }
            case 1: {
                AppState.sendCommand(this.tag, this.text, (String)this.target, (CameraActionCallback)this.payload);
                return;
            }
            case 2: {
                AppState.loadItem(this.tag, this.text, (String)this.target, (ActionCallback)this.payload);
                return;
            }
            case 3: {
                PhotoDetailView detail = (PhotoDetailView)this.target;
                // The buffered detail text is shown only while the tag is still among the pager's
                // items; otherwise the text view is cleared.
                if (detail.pager.items.contains(this.tag)) {
                    detail.detailText.setText((CharSequence)((StringBuffer)this.payload).toString());
                } else {
                    detail.detailText.setText((CharSequence)"");
                }
                // Shadow radius is twice the density and both offsets equal the density, in opaque
                // black; at density 3 that gives radius 6 with offsets 3 and 3.
                detail.detailText.setShadowLayer(2.0f * AppState.density, AppState.density, AppState.density, Color.argb((int)255, (int)0, (int)0, (int)0));
                detail.setBarTitle(this.text);
                return;
            }
            // Kind 4 and any other unlisted kind fall out of the switch to the token request.
            default:
        }
        ((WebServiceClient)this.target).fetchAppMemberToken(this.tag, this.text, (IWebGetAppMemberTokenListener)this.payload);
    }

    /**
     * Builds a kind 3 action whose payload buffer is read only when run executes.
     */
    public DeferredAction(PhotoDetailView target, String tag, StringBuffer payload, String text) {
        this.kind = 3;
        this.target = target;
        this.tag = tag;
        this.payload = payload;
        this.text = text;
    }

    /**
     * Builds a kind 4 action that requests an app-member token through the given web client.
     */
    public DeferredAction(WebServiceClient target, String tag, String text, IWebGetAppMemberTokenListener payload) {
        this.kind = 4;
        this.target = target;
        this.tag = tag;
        this.text = text;
        this.payload = payload;
    }
}

/*
 * Receives the result of a web sign-in. onCompleted delivers the sign-in response, and onError
 * delivers an error code together with a system-error response.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSignInResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSystemErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInNisErrorCode;

public interface SignInCallback {
    void onCompleted(WebNisSignInResponse webNisSignInResponse);

    void onError(WebSignInNisErrorCode webSignInNisErrorCode, WebNisSystemErrorResponse webNisSystemErrorResponse);
}

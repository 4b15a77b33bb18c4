package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest;

/**
 * Callback interface with one method, which receives a product registration request.
 */
public interface WebClmRegisterProductCallback {
	public void register(WebClmRegisterProductRequest request);
}

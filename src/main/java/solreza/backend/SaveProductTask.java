/*
 * Runnable that sends one save-product request with the given product name and code. run sets
 * everything up on the calling thread: it builds an HTTP client from the repository's client
 * settings and creates a new ClientId. It then subscribes a SaveProductSubscriber that wraps a
 * SaveProductCallback, which holds a ReferenceHolder of this task.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSaveProductListener;
import com.belvelia.solreza.cmru.webclient.ga.apis.GaSaveProductApi;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaSaveProductRequest;

public final class SaveProductTask implements Runnable {

    public final WebServiceClient backend;
    public final IWebSaveProductListener listener;
    public final String productName;
    public final String productCode;

    public SaveProductTask(
            final WebServiceClient client,
            final IWebSaveProductListener iWebSaveProductListener,
            final String productName,
            final String productCode) {
        this.backend = client;
        this.listener = iWebSaveProductListener;
        this.productName = productName;
        this.productCode = productCode;
    }

    @Override
    public final void run() {
        SaveProductRepository repository = this.backend.saveProductRepository;
        ReferenceHolder resultHolder = new ReferenceHolder(this);
        String productName = this.productName;
        String productCode = this.productCode;
        SaveProductRepositoryImpl repositoryImpl = (SaveProductRepositoryImpl) repository;
        SaveProductDataSource dataSource = repositoryImpl.dataSource;
        SaveProductCallback callback = new SaveProductCallback(resultHolder);
        u4.s_2 apiClient = HttpClientFactory.create(repositoryImpl.clientSettings);
        SaveProductDataSourceImpl dataSourceImpl = (SaveProductDataSourceImpl) dataSource;
        // The getClass() results are discarded; these calls only throw NullPointerException if the
        // reference is null.
        dataSourceImpl.getClass();
        SaveProductDataSourceImpl.logger.t("saveProduct Start");
        ((ClientIdFactory) dataSourceImpl.idFactory).getClass();
        // A new ClientId is created on every run, and its string form goes into the request with
        // productName and productCode.
        String clientId = new ClientId().toString();
        new GaSaveProductApi("https://www.photo-service.example/", apiClient)
                .saveProduct(new GaSaveProductRequest(clientId, productName, productCode))
                .c(new SaveProductSubscriber(callback));
    }
}

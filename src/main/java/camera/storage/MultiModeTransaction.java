/*
 * Defers one of three backend calls until a transaction runs. The fields are stored untyped, and
 * execute casts them back according to mode. The first constructor takes an NPNS catalog
 * downloader, a metadata holder and two maps with a caller-chosen mode. The second takes a Bonjour
 * pairing service with a byte array and strings, and it fixes mode to 2. The casts hold only when
 * mode matches the constructor that set the fields.
 */
package camera.storage;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;

import java.io.Serializable;
import java.util.HashMap;

import solreza.backend.CameraBonjourPairing;
import solreza.backend.NpnsCatalogDownloader;
import solreza.backend.NpnsMetaDataCallback;
import solreza.backend.NpnsMetaDataErrorHandler;
import solreza.backend.NpnsMetaDataHolder;

public final class MultiModeTransaction implements Transaction {
    public final Object service;
    public final Object target;
    public final String key;
    public final Object value;
    public final Serializable map;
    public final Serializable options;
    public final int mode;

    /**
     * The value must suit the mode: mode 0 casts it to NpnsMetaDataCallback and mode 1 to
     * NpnsMetaDataErrorHandler, so a mismatch surfaces as a ClassCastException inside execute.
     */
    public MultiModeTransaction(NpnsCatalogDownloader service, NpnsMetaDataHolder target, String key, Object value, HashMap map, HashMap options, int mode) {
        this.mode = mode;

        this.service = service;
        this.target = target;
        this.key = key;
        this.value = value;
        this.map = map;
        this.options = options;
    }

    public MultiModeTransaction(CameraBonjourPairing service, String key, byte[] target, String value, String map, String options) {
        this.mode = 2;

        this.service = service;
        this.key = key;
        // Here key is the first string argument and target holds the byte array, which execute
        // passes to registerCamera in that order.
        this.target = target;
        this.value = value;
        this.map = map;
        this.options = options;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        Object obj;

        switch (this.mode) {
            // Any mode other than 0 or 1 reaches this branch, so mode 2 from the pairing
            // constructor always lands here.
            default:
                obj = ( (CameraBonjourPairing) (this.service) ).registerCamera(this.key, (byte[]) this.target, (String) this.value, (String) this.map, (String) this.options, transactionData);
                break;
            case 0:
                obj = ( (NpnsCatalogDownloader) (this.service) ).download((NpnsMetaDataHolder) this.target, this.key, (NpnsMetaDataCallback) this.value, (HashMap) this.map, (HashMap) this.options, transactionData);
                break;
            case 1:
                obj = ( (NpnsCatalogDownloader) (this.service) ).downloadWithErrorHandler((NpnsMetaDataHolder) this.target, this.key, (NpnsMetaDataErrorHandler) this.value, (HashMap) this.map, (HashMap) this.options, transactionData);
                break;
        }

        return obj;
    }
}

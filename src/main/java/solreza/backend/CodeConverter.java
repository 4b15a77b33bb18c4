/*
 * Converts status, error and fault codes from the GA web client types into the matching backend
 * types, using plain static methods. Each method compares the input against named GA constants and
 * falls back to a default. Null handling differs between them: a null status means failure, a null
 * error means success, and a null fault means cause unknown.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.ErrorCode;
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.FaultCode;
import com.belvelia.solreza.cmru.backend.data.entities.web.ga.StatusCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaFaultCode;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaStatusCode;

/**
 * GAデータ型からBackendデータ型へ変換する。 <br>
 */
public abstract class CodeConverter {

    static {
        // The logger built here is not stored in any field.
        new BackendLogger(CodeConverter.class);
    }

    /**
     * ステータスコードを変換します。
     *
     * @param gaStatusCode GA ステータスコード
     * @return APP ステータスコード
     */
    public static StatusCode convertStatusCode(final GaStatusCode gaStatusCode) {
        // Only GA success maps to success; null, GA failure and every other value all give
        // STATUS_CODE_FAILURE.
        if (gaStatusCode == null) {
            return StatusCode.STATUS_CODE_FAILURE;
        }
        if (gaStatusCode.equals(GaStatusCode.GA_STATUS_CODE_SUCCESS)) {
            return StatusCode.STATUS_CODE_SUCCESS;
        }
        else if (gaStatusCode.equals(GaStatusCode.GA_STATUS_CODE_FAILURE)) {
            return StatusCode.STATUS_CODE_FAILURE;
        }
        return StatusCode.STATUS_CODE_FAILURE;
    }

    /**
     * エラーコードを変換します。
     *
     * @param gaErrorCode GA エラーコード
     * @return APP エラーコード
     */
    public static ErrorCode convertErrorCode(final GaErrorCode gaErrorCode) {
        // Null counts as success here, unlike in the other two converters; any code other than
        // success or invalid MDATA becomes ERROR_CODE_UNKNOWN.
        if (gaErrorCode == null) {
            return ErrorCode.ERROR_CODE_SUCCESS;
        }
        if (gaErrorCode.equals(GaErrorCode.GA_ERROR_CODE_SUCCESS)) {
            return ErrorCode.ERROR_CODE_SUCCESS;
        }
        else if (gaErrorCode.equals(GaErrorCode.GA_ERROR_CODE_INVALID_MDATA)) {
            return ErrorCode.ERROR_CODE_INVALID_MDATA;
        }
        return ErrorCode.ERROR_CODE_UNKNOWN;
    }

    /**
     * フォルトコードを変換します。
     *
     * @param gaFaultCode GA フォルトコード
     * @return APP フォルトコード
     */
    public static FaultCode convertFaultCode(final GaFaultCode gaFaultCode) {
        // Null and unmatched codes both fall back to CAUSE_UNKNOWN; each check below maps one GA
        // fault to the backend fault of the same name.
        if (gaFaultCode == null) {
            return FaultCode.FAULT_CODE_CAUSE_UNKNOWN;
        }
        if (gaFaultCode.equals(GaFaultCode.GA_FAULT_CODE_APPLICATION_MAINTAINING)) {
            return FaultCode.FAULT_CODE_APPLICATION_MAINTAINING;
        }
        if (gaFaultCode.equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_ACCESS)) {
            return FaultCode.FAULT_CODE_ILLEGAL_ACCESS;
        }
        if (gaFaultCode.equals(GaFaultCode.GA_FAULT_CODE_MISSING_PARAMETER)) {
            return FaultCode.FAULT_CODE_MISSING_PARAMETER;
        }
        if (gaFaultCode.equals(GaFaultCode.GA_FAULT_CODE_EXCESSIVE_PARAMETER)) {
            return FaultCode.FAULT_CODE_EXCESSIVE_PARAMETER;
        }
        if (gaFaultCode.equals(GaFaultCode.GA_FAULT_CODE_ILLEGAL_PARAMETER)) {
            return FaultCode.FAULT_CODE_ILLEGAL_PARAMETER;
        }
        if (gaFaultCode.equals(GaFaultCode.GA_FAULT_CODE_CAUSE_UNKNOWN)) {
            return FaultCode.FAULT_CODE_CAUSE_UNKNOWN;
        }
        return FaultCode.FAULT_CODE_CAUSE_UNKNOWN;
    }
}

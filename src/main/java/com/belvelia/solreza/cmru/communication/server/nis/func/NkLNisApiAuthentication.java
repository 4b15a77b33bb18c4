package com.belvelia.solreza.cmru.communication.server.nis.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Execute authentication to NIS.
 */
public class NkLNisApiAuthentication extends NkLNisApiAbstract implements NkLAsyncConnection.NkLAsyncConnectionCallback {
// ########################################
// Constructor
// ########################################

    /**
     * Constructor.
     * 
     * @param callback Interface for NIS APIs.
     */
    public NkLNisApiAuthentication( NklNisApiCallback callback ) {     
        super(callback);
    }
    
    // ------------------------------------------------------------------------------


// ########################################
// General Methods
// ########################################

    /**
     * Execute authentication to NIS.
     * It checks whether the given argument is valid.
     * When the data is valid, it will execute authentication with mdata (sent as a URL query parameter).
     * 
     * @param mdata The mdata value used to execute the authentication.
     * @return true when the request is started. Otherwise, false.
     */
    public boolean call( String mdata ) {
        
        boolean ret = false;
        
        // A null mdata starts no request and sends no callback; the caller only learns of it from
        // the false return value.
        if ( mdata != null ) {
            
            // Make URL.
            String url = "https://auth.example/myphoto/nis-auth?apiKey=" + apiKey;
            // mdata is appended to the URL as given, so any characters that need encoding in a
            // query string must already be encoded by the caller.
            url = url + "&mdata=" + mdata;
            
            // Request container for authentication.
            NkLRequestContainer request = new NkLRequestContainer( url, NkLRequestContainer.NkLRequestMethod.NKL_GET );
            
            // NIS server access work thread. It is a local class that can notify the results to the upper application.
            asyncConnection = new NkLAsyncConnection( this );
            // The result arrives later through one of the callbacks below, not through the return
            // value of this method.
            asyncConnection.execute( request );
            
            ret = true;
            
        }
        return ret;
    }
    
    
    /**
     * Callback when the execution of NIS server access is failed.
     * 
     * @param statusCode Result code when NIS server access is failed.
     */
    @Override
    public void onAPIError( Integer statusCode ) {
        
        notifyResult( NklNisApiResults.NKL_ERROR_NETWORK_ACCESS );
        
    }

    
    /**
     * Callback when the execution of NIS server access is failed. It is already checked whether failure was due to communication error.
     * 
     * @param exception Internal error.
     */
    @Override
    public void onRequestError( Exception exception ) {
        
        notifyResult( NklNisApiResults.NKL_ERROR_NETWORK_ACCESS );

    }
    
    
    /**
     * Callback when the execution of NIS server access is successfully completed.
     * It notifies the upper application of the result by parsing the response.
     * 
     * @param response Response string.
     */
    @Override
    public void onRequestSuccess( String response ) {     
        
        // Parse the response and get the result.
        NklNisApiResults result = NklNisApiResults.NKL_ERROR_API;
        // Code and tokenId start empty so that the final callback always gets non-null strings,
        // even when parsing fails early.
        String code = "";
        String tokenId = "";
        
        // Any problem in the body, such as no braces, a missing key, a non-string value or an
        // unknown status, ends up in the catch below as a parse error.
        try {
            
            // Get the body part.
            String jsonString = response.substring( response.indexOf( "{" ), response.lastIndexOf( "}" ) + 1 );
            
            // Parse JSON data in the body part.
            JSONObject jsonObject = new JSONObject( (JSONTokener) new JSONTokener( jsonString ) );
            
            // Parse the status value.
            
            switch( (String) jsonObject.get( "status" ) ) {
                
                // Inside a success status, only the listed codes change the result; any other code
                // keeps the NKL_ERROR_API default but is still passed on.
                case "success":
                    
                    // Get the Login json.
                    JSONObject LoginJson = jsonObject.getJSONObject( "Login" );
                    code = (String) LoginJson.get( "code" );
                    
                    switch( code ) {
                        
                        // Only this code comes with a tokenId, and the tokenId is the value the
                        // upload needs.
                        case "NSSCS00001":
                            
                            tokenId = (String)LoginJson.get( "tokenId" );
                            result = NklNisApiResults.NKL_SUCCESS;
                            
                            break;
                            
                        // Both codes are reported as an mdata error.
                        case "NSSYS00701":
                        case "NSSYS00702":
                            
                            result = NklNisApiResults.NKL_ERROR_API_MDATA;
                            
                            break;
                            
                    }
                    
                    break;
                    
                // A system error keeps the NKL_ERROR_API result and passes only the server code
                // upward.
                case "systemError":
                    
                    // Parse system error.
                    JSONObject SystemErrorJson = jsonObject.getJSONObject("SystemError");
                    code = (String)SystemErrorJson.get("code");
                    
                    break;
                    
                default:
                    
                    // An unknown status is thrown so it is handled the same way as a malformed
                    // body.
                    throw new JSONException( "" );

            }
                        
        } catch ( Exception e ) {
            
            NkLExceptionUtil.log( NkLNisApiAuthentication.class.getSimpleName(), e );
            // On a parse failure only the parse error is reported, with empty strings, and the
            // callback after the try block is skipped.
            notifyResult( NklNisApiResults.NKL_ERROR_RESPONSE_PARSE );
            return;
            
        }
        
        // Notify to the upper application.
        callbackRef.get().onAuthenticationSuccess( result, code, tokenId );
        
    }
    
    // ------------------------------------------------------------------------------


// ########################################
// Utility Methods
// ########################################
    
    /**
     * Notify the result to the upper application.
     */
    private void notifyResult( NklNisApiResults result ) {
        
        // Every outcome, errors included, is delivered through onAuthenticationSuccess; the result
        // value tells success from failure.
        callbackRef.get().onAuthenticationSuccess( result, "", "" );
        
    }
    
    // ------------------------------------------------------------------------------

}

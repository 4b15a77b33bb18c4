package com.belvelia.solreza.cmru.communication.server.nis.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.nis.data.NkLNisApiItemInfo;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Upload an item to NIS.
 */
public class NkLNisApiUpload extends NkLNisApiAbstract implements NkLAsyncConnection.NkLAsyncConnectionCallback, NkLAsyncConnection.NkLAsyncConnectionCancelCallback {
// ########################################
// Constructor
// ########################################

    /**
     * Constructor.
     * 
     * @param callback Interface for NIS APIs.
     */
    public NkLNisApiUpload( NklNisApiCallback callback ) {     
        super(callback);
    }
    
    // ------------------------------------------------------------------------------


// ########################################
// General Methods
// ########################################

    /**
     * Set the tokenId and NkLNisApiItemInfo and check the data.
     * If they are valid, it will be uploaded.
     * 
     * @param tokenId The tokenId for the NIS user.
     * @param item Item information class for NIS APIs.
     * @return true when the request is started. Otherwise, false.
     */
    public boolean call( String tokenId, NkLNisApiItemInfo item ) {
        
        boolean ret = false;
        
        // A null tokenId or item starts no request and sends no callback; only the false return
        // shows it.
        if ( tokenId == null ) {
            
            // There is an invalid argument.
            
        } else if ( item == null ) {
            
            // There is an invalid argument.
            
        } else {
                
            // Make URL.
            String url = "https://upload.example/myphoto/nis-upload?tokenId=" + tokenId;
            url = url + "&apiKey=" + apiKey;
            
            // Request container for upload.
            NkLRequestContainer request = new NkLRequestContainer( url, NkLRequestContainer.NkLRequestMethod.NKL_POST );
            // Each part below is turned into bytes separately, and every step depends on the one
            // before; any null result leaves isBodySet false and nothing is sent.
            request.addHeader( "Connection", "keep-alive" );
            
            // Convert the data and set it to the request.
            boolean isBodySet = false;
            
            // 1. Make boundary binary data.
            byte[] uploadBoundaryBin = convertByteArray( BOUNDARY );
            
            if ( uploadBoundaryBin != null ) {
                
                // 2. Make boundary final data (with -- on both sides) binary data.
                byte[] uploadBoundaryFinBin = convertByteArray( BOUNDARY + "--" );
                
                if ( uploadBoundaryFinBin != null ) {
                    
                    // 3. Make CRLF binary data.
                    byte[] uploadCRLFBin = convertByteArray( CRLF );
                    
                    if ( uploadCRLFBin != null ) {
                        
                        // 4. Make filename and binary image data.
                        byte[] uploadImg = null;
                        // The file name goes into the quoted filename parameter as given, so a
                        // quote or CRLF in it would change the part header.
                        byte[] uploadImgFilename = convertByteArray( "Content-Disposition: form-data; name=\"profImg\"; filename=\"" + item.getFileName() + "\"" + CRLF + "Content-Type: image/jpeg; charset=ISO-8859-1" + CRLF + "Content-Transfer-Encoding: binary" + CRLF + CRLF );
                        if ( uploadImgFilename != null ) {
                            
                            // 5. If the file name is valid, add binary image data.
                            byte[] uploadImgData = convertByteArray( item );
                            if ( uploadImgData != null ) {
                                
                                // Combine 5.
                                ByteBuffer uploadImgBuffer = ByteBuffer.allocate( uploadImgFilename.length + uploadImgData.length );
                                uploadImgBuffer.put( uploadImgFilename );
                                uploadImgBuffer.put( uploadImgData );
                                uploadImg  = uploadImgBuffer.array();
                                
                            }
                            
                        }
                        
                        if ( uploadImg != null ) {
                            
                            // 6. Make header next to the image and binary of content (JSON data).
                            byte[] uploadParamHeader = convertByteArray( "Content-Disposition: form-data; name=\"jsondata\"" + CRLF + "Content-Type: text/plain; charset=US-ASCII" + CRLF +"Content-Transfer-Encoding: 8bit" + CRLF + CRLF );
                            if ( uploadParamHeader != null ) {
                                
                                // 7. Make JSON data.
                                byte[] uploadParamBody = null;
                             
                                // The thumbnail flag is sent as a quoted string, not a JSON
                                // boolean.
                                String thumbnailType = "false";
                                if ( item.isLsaThumbnail() ) {

                                    thumbnailType = "true";
                                    
                                }
                                
                                // The JSON is built by concatenation, so values containing quotes
                                // or backslashes would break its syntax.
                                byte[] uploadParamJson = convertByteArray( PREFIX_UPLOAD_ITEM + item.getFileName() + "\",\"fileSize\":\"" + item.getSize() + "\",\"fileCreateDate\":\"" + item.getCreateDate() + "\",\"fileModifyDate\":\"" + item.getLastModifyDate() + "\",\"thumbnail\":\"" + thumbnailType + "\"}}" );
                                if ( uploadParamJson != null ) {
                                    
                                    // Combine 7.
                                    ByteBuffer uploadParam = ByteBuffer.allocate( uploadParamHeader.length + uploadParamJson.length );
                                    uploadParam.put( uploadParamHeader );
                                    uploadParam.put( uploadParamJson );
                                    uploadParamBody = uploadParam.array();
                                    
                                }
                                
                                if ( uploadParamBody != null ) {
                                
                                    // Combine all parts.
                                    ByteBuffer uploadBuffer = ByteBuffer.allocate( uploadBoundaryBin.length + uploadCRLFBin.length + uploadImg.length + uploadCRLFBin.length + uploadBoundaryBin.length + uploadCRLFBin.length + uploadParamBody.length + uploadCRLFBin.length + uploadBoundaryFinBin.length + uploadCRLFBin.length );
                                    
                                    // Layout: boundary CRLF, image part, CRLF, boundary CRLF, JSON
                                    // part, CRLF, closing boundary CRLF.
                                    uploadBuffer.put( uploadBoundaryBin );
                                    uploadBuffer.put( uploadCRLFBin );
                                    uploadBuffer.put( uploadImg );
                                    uploadBuffer.put( uploadCRLFBin );
                                    uploadBuffer.put( uploadBoundaryBin );
                                    uploadBuffer.put( uploadCRLFBin );
                                    uploadBuffer.put( uploadParamBody );
                                    uploadBuffer.put( uploadCRLFBin );
                                    uploadBuffer.put( uploadBoundaryFinBin );
                                    uploadBuffer.put( uploadCRLFBin );
                                    
                                    // The boundary in this header is written out by hand and must
                                    // stay identical to the text after the leading "--" in
                                    // BOUNDARY, or the server cannot split the parts.
                                    request.addHeader( "Content-Type", "multipart/form-data; boundary=_YuiuHoLvoNd10k4iiJw8AhYbBBDYQTFjsgC82" );
                                    request.setWriteData( uploadBuffer.array() );
                                    
                                    isBodySet = true;
                                    
                                }
                                
                            }
                            
                        }
                    }
                
                }
            
            }
            
            if ( isBodySet ) {     
                
                // NIS server access work thread. It is a local class that can notify the results to the upper application.
                asyncConnection = new NkLAsyncConnection( this, this );
                asyncConnection.execute( request );
                
                ret = true;
                
            }
            
        }
        return ret;
    }
    
    
    /**
     * Cancel the access to NIS.
     * 
     * @return Execution result (true: success, false: fail).
     */
    public boolean abort() {
        
        boolean ret = false;
        
        // Returns false before any request has started or once the current one has been cancelled,
        // so a second abort does nothing.
        if ( asyncConnection != null ) {
            
            if ( !asyncConnection.isCancelled() ) {
                
                asyncConnection.cancel( true );
                
                ret = true;
                
            }
            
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
     * Callback when the execution of NIS server access is canceled.
     */
    @Override
    public void onRequestCancel() {

        // A cancel is reported with empty strings for code, itemId and uploadStatus.
        callbackRef.get().onUploadSuccess( NklNisApiResults.NKL_ERROR_API_ABORT, "", "", "" );
        
    }
    
    
    /**
     * Callback when the execution of NIS server access is failed.  It is already checked whether failure was due to communication error.
     * 
     * @param exception Internal error.
     */
    @Override
    public void onRequestError( Exception exception ) {
        
        notifyResult( NklNisApiResults.NKL_ERROR_NETWORK_ACCESS );

    }
    
    
    /**
     * Callback when the execution of NIS server access is successfully completed.
     * It notify to the upper application by parsing the response.
     * 
     * @param response Response string.
     */
    @Override
    public void onRequestSuccess( String response ) {     
        
        // Parse the response and get the result.
        NklNisApiResults result = NklNisApiResults.NKL_ERROR_API;
        String code = "";
        String uploadStatus = "";
        String itemId = "";
        
        try {
            
            // Get the body part.
            String jsonString = response.substring( response.indexOf( "{" ), response.lastIndexOf( "}" ) + 1 );

            // Parse JSON data in the body part.
            JSONObject jsonObject = new JSONObject( (JSONTokener) new JSONTokener( jsonString ) );
            
            // Parse the status value.
            
            switch( (String) jsonObject.get( "status" ) ) {
                
                case "success":
                    
                    // Get the ClUploadItem json.
                    JSONObject ClUploadItemJson = jsonObject.getJSONObject( "ClUploadItem" );
                    code = (String)ClUploadItemJson.get( "code" );
                    
                    // uploadStatus is read in both branches; if it is missing, the failure is
                    // reported as a parse error.
                    if ( code.equals( "NSSCS00001" ) ) {
                        
                        itemId = (String)ClUploadItemJson.get( "itemId" );
                        uploadStatus = (String)ClUploadItemJson.get( "uploadStatus" );
                        
                        result = NklNisApiResults.NKL_SUCCESS;
                        
                    } else {
                        
                        uploadStatus = (String)ClUploadItemJson.get( "uploadStatus" );

                        switch( uploadStatus ) {
                            
                            // Server status values are compared as strings: "8" means out of space
                            // and "7" means the item already exists.
                            case "8":
                                
                                result = NklNisApiResults.NKL_ERROR_API_OUT_OF_SPACE;
                                
                                break;
                                
                            case "7":
                                
                                result = NklNisApiResults.NKL_ERROR_API_ALREADY_EXIST;
                                
                                break;
                                
                            default:
                                
                                result = NklNisApiResults.NKL_ERROR_API;
                                
                                break;

                        }
                        
                    }
                    
                    break;
                    
                case "systemError":
                    
                    JSONObject SystemErrorJson = jsonObject.getJSONObject("SystemError");
                    code = (String)SystemErrorJson.get("code");

                    switch( code ) {
                        
                        // This code means the tokenId has expired, so the caller needs to
                        // authenticate again.
                        case "NSSYS00201":
                            
                            result = NklNisApiResults.NKL_ERROR_API_EXPIRED_SESSION;

                            break;

                        default:
                            
                            result = NklNisApiResults.NKL_ERROR_API;
                            
                            break;

                    }
                    
                    break;
                    
                default:
                    
                    // An unknown status is thrown so it is handled the same way as a malformed
                    // body.
                    throw new JSONException( "" );

            }
            
        } catch( Exception e ) {
            
            NkLExceptionUtil.log( NkLNisApiUpload.class.getSimpleName(), e );
            // A parse failure is reported once, with NKL_ERROR_RESPONSE_PARSE only.
            notifyResult( NklNisApiResults.NKL_ERROR_RESPONSE_PARSE );
            return;
            
        }
        
        // Notify to the upper application.
        callbackRef.get().onUploadSuccess( result, code, itemId, uploadStatus );
        
    }
    
    // ------------------------------------------------------------------------------
    
    
// ########################################
// Utility Methods
// ########################################

    /**
     * Notify the result to the upper application.
     */
    private void notifyResult( NklNisApiResults result ) {
        
        callbackRef.get().onUploadSuccess( result, "", "", "" );
        
    }
    
    /**
     * Read the item file and convert it to a binary array.
     * 
     * @param item NkLNisApiItemInfo.
     * @return Binary array, or null when the file could not be read.
     */
    private static byte[] convertByteArray( NkLNisApiItemInfo item ) {
        
        byte[] ret = null;
        
        try {
        
            byte[] data = null;
            
            // This builder is created and thrown away without being used, but item.getFile()
            // here still throws a NullPointerException on a null file, which the IOException
            // catches do not handle.
            new StringBuilder( "convertByteArray(Item) FilePath " ).append( item.getFile().getPath() );
            
            data = new byte[ item.getSize() ];
            
            FileInputStream fis = new FileInputStream( item.getFile() );
            // A single read call does not have to fill the array; any bytes not read stay zero. A
            // file shorter than size leaves trailing zeros, and a longer file is cut off.
            fis.read( data );
            // close is skipped if read throws, which leaves the stream open.
            fis.close();
            
            ret = data;
        
        } catch ( FileNotFoundException e ) {
            
            NkLExceptionUtil.log( NkLNisApiUpload.class.getSimpleName(), e );
            
        } catch ( IOException e ) {
            
            NkLExceptionUtil.log( NkLNisApiUpload.class.getSimpleName(), e );

        }
        
        return ret;
        
    }
    
    
    /**
     * Convert a string in the UTF-8 character code to a binary array.
     * 
     * @param param String to be converted.
     * @return Byte array.
     */
    private static byte[] convertByteArray( String param ) {
        
        byte[] ret = null;
        
        try {
            
            // Convert to UTF-8.
            ret = param.getBytes( "UTF-8" );
            
        } catch (UnsupportedEncodingException e) {
            
            NkLExceptionUtil.log( NkLNisApiUpload.class.getSimpleName(), e );
            
        }
        
        return ret;
        
    }
    
    // ------------------------------------------------------------------------------    

    
// ########################################
// Fields
// ########################################
    
    
    /*
     * JSON string.
     */
    private static final String PREFIX_UPLOAD_ITEM = "{\"ClUploadItem\" : {\"fileName\":\"";
    
    /*
     * Boundary string.
     */
    private static final String BOUNDARY = "--" + "_YuiuHoLvoNd10k4iiJw8AhYbBBDYQTFjsgC82";
    
    /*
     * New line character.
     */
    private static final String CRLF = "\r\n";
    
    // ------------------------------------------------------------------------------

}

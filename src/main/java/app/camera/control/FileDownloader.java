/*
 * Fetches a URL with a blocking GET and buffers the whole response body in memory. It reports
 * through a FirmwareDownloadListener: onProgress after each chunk with its byte count, onCompleted
 * with the status and full body, or onError with an HTTP status or a negative code. The public
 * cancelled flag, set directly or through updateCancelled, is polled between chunks, so another
 * thread can stop the transfer. Because it does network I/O, download must run off Android's main
 * thread.
 */
package app.camera.control;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownServiceException;

import javax.net.ssl.HttpsURLConnection;

import app.logging.AppLogger;

public final class FileDownloader {
    public boolean cancelled;

    public FileDownloader() {
        cancelled = false;
    }

    public FileDownloader(int i) {
    }

    public final boolean updateCancelled(Double value, Object target) {
        // target must be non-null. Equals on a Double only matches another Double of equal value,
        // so a target of Double 1.0 cancels but Integer 1 does not.
        boolean cancelled = target.equals(value);
        this.cancelled = cancelled;
        return cancelled;
    }

    public void download(String url, FirmwareDownloadListener listener) {
        boolean isHttps = url.indexOf("https:") == 0;
        HttpURLConnection connection = null;
        ByteArrayOutputStream output = null;
        InputStream input = null;

        // Negative codes passed to onError report failures that carry no HTTP status.
        try {
            URL parsed = new URL(url);
            if (isHttps) {
                connection = (HttpsURLConnection) parsed.openConnection();
            } else {
                connection = (HttpURLConnection) parsed.openConnection();
            }

            connection.setRequestMethod("GET");
            connection.addRequestProperty("Content-Type", "text/xml");
            connection.addRequestProperty("Cache-Control", "no-cache");
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.connect();

            int statusCode = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, goes to onError with that
            // status, and no body is read.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                listener.onError(statusCode);
                return;
            }

            output = new ByteArrayOutputStream();
            input = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int count;

            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
                listener.onProgress(count);
                // Checked after the chunk is written and reported, so the listener sees progress
                // for the last chunk before the -6 error.
                if (cancelled) {
                    AppLogger.log("download canceled");
                    listener.onError(-6);
                    return;
                }
            }

            listener.onCompleted(statusCode, output.toByteArray());
        } catch (UnknownServiceException e) {
            listener.onError(-1);
        } catch (SocketTimeoutException e) {
            listener.onError(-1);
        } catch (ProtocolException e) {
            listener.onError(-3);
        } catch (MalformedURLException e) {
            listener.onError(-4);
        } catch (IOException e) {
            listener.onError(-5);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}

/*
 * Describes an HTTP request that takes headers and a Uri and exposes its body and content type.
 */
package api.core;

import android.net.Uri;

import java.util.Map;

public interface HttpRequest {

    public void setHeaders(Map<String, String> headers);

    public byte[] getBody();

    public int write(byte[] buffer);

    public String getContentType();

    public void setUri(Uri uri);

}

/*
 * Receives either a plain status string or a string-to-string map.
 */
package app.callback;

import java.util.HashMap;

public interface MapStatusListener {
    
    void onStatusReceived(String status);
    
    void onMapReceived(HashMap<String, String> map);
}

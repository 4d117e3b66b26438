package com.welnotro.mind.network;

/**
 * Addresses of the document-conversion service: the command id goes in c=, as on the app's other
 * api.php addresses.
 */
public class ApiUrls {

    public static String getUrl(int cmd) {
        return CommonParams.baseUrl + "api.php?c=" + cmd + "&v=3.0&a=andmindppt";
    }
}

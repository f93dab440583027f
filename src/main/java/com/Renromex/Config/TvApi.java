/*
 * Exposes a base API URL as a public static field that any code can reassign.
 */
package com.Renromex.Config;

public class TvApi {
    public static String mApiUrl = "http://panel.example/service/api/";
}

/*
 * Holds a public, reassignable static base URL string ending in an API path.
 */
package com;

public class PanelUrl {
    public static String _panelUrl = "http://panel.example/service/api/";
}

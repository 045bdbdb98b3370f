package com.cyrimex.dragonrise.service;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class ServiceHandler {
    /**
     * Address of the config server.
     */
    public static String CONFIG_URL = "http://127.0.0.1:8080/config";

    /**
     * GETs the config on the caller's thread. Returns the body, or null when the server can't be
     * reached or doesn't answer 200.
     */
    public String makeServiceCallInit() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(CONFIG_URL).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

// Stand-in for the app's string decoder: it decodes nothing. Every address it gives is the server
// setting (Java system property "server", default http://localhost:8080/) followed by the
// caller's key and "/", so each caller lands on the stand-in server (stubs/server) under its key.
package com.movies.hotmovie18plus;

public class StringDecoder {

    public String decode(String encoded, String key) {
        return System.getProperty("server", "http://localhost:8080/") + key + "/";
    }
}

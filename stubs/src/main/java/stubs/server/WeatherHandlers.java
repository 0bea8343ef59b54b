/*
 * Part of the local stand-in server (see LocalServer). SKELETON: to be written (issue 5).
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

class WeatherHandlers {

    static void register(HttpServer server) {
    }
}

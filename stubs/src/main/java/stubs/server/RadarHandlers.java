/*
 * Part of the local stand-in server (see LocalServer). SKELETON: to be written (issue 3).
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

class RadarHandlers {

    static void register(HttpServer server) {
    }
}

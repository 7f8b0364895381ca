/*
 * Stand-in for the per-language video script endpoints that AnimalVideos asks (a host that can't
 * be had here). It serves the video list of a language, GET /exec?lang=<code>, from the file
 * <code>.json in its folder: a JSON array of {"videoid", "title"} objects. A language with no file
 * gets 404. It listens on the loopback address only.
 */
package videoserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class VideoListServer {
    public final HttpServer server;

    public VideoListServer(Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/exec", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String lang = query != null && query.startsWith("lang=") ? query.substring(5) : "";
            Path list = folder.resolve(lang + ".json");
            byte[] body = lang.matches("[a-z]+") && Files.isRegularFile(list) ? Files.readAllBytes(list) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** The address that the app's "videoserver" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/exec";
    }

    public void stop() {
        server.stop(0);
    }
}

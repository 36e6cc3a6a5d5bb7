// Stand-in for the game's level server (not to be had here): answers the POST that Home.get_Level_data
// sends with the levels in levels.json beside this file, and with "Failed to Connect to Database" when
// that file (its database) can't be read. Start it from the project's root:
//   java stubs/levelserver/LevelServer.java [port] [levels file]   (default 8089, the port of the string "Server")
package levelserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class LevelServer {
    public static HttpServer start(int port, final Path levels) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/levels", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body;
            try {
                body = Files.readAllBytes(levels);
            } catch (IOException e) {
                body = "Failed to Connect to Database".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Paths.get(args.length > 1 ? args[1] : "stubs/levelserver/levels.json"));
        System.out.println("Level server on http://localhost:" + (args.length > 0 ? args[0] : "8089") + "/levels");
    }
}

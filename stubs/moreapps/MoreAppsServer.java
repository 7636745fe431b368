// Stand-in for the more-apps web service on 127.0.0.1: Displayrecord.php?PackageName=P lists publisher P's apps
// from stubs/moreapps.tsv; /logo/NAME serves stubs/NAME.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.StringJoiner;

public class MoreAppsServer {

    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/OUR_SHOP/OUR_SHOP/Web-services/Displayrecord.php", exchange -> {
            StringJoiner apps = new StringJoiner(",", "{\"sdk_responce\":[", "]}");
            for (String line : Files.readAllLines(Paths.get("stubs/moreapps.tsv"))) {
                String[] field = line.split("\t");
                if (("PackageName=" + field[0]).equals(exchange.getRequestURI().getQuery())) {
                    apps.add(new JSONObject(Map.of("AppName", field[1], "Logo", base + "/logo/" + field[2], "PackageName", field[3])).toString());
                }
            }
            send(exchange, apps.toString().getBytes("UTF-8"));
        });
        server.createContext("/logo/", exchange ->
                send(exchange, Files.readAllBytes(Paths.get("stubs").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()))));
        server.start();
        return base;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

/*
 * Stand-in for the web interface of a dBox2 receiver (a device that can't be had here). It listens
 * on 127.0.0.1:7575 and answers the two requests bbZap sends: /cgi-bin/listServices lists the
 * channels of the channel file named on the command line, /cgi-bin/switchService?service=DATA
 * makes that service the current one. Start: java stubs/DBox2.java stubs/kanaele.txt
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class DBox2 {
  /** Service data to channel name, in the order of the channel file. */
  final Map<String, String> sender = new LinkedHashMap<>();
  /** Service data of the current channel, null until the first switch. */
  public volatile String aktuell;
  final HttpServer server;

  /** Reads the channel file (one channel a line: service data, a space, the name) and starts. */
  public DBox2(Path kanalDatei) throws IOException {
    for (String zeile : Files.readAllLines(kanalDatei, StandardCharsets.UTF_8)) {
      if (!zeile.isBlank()) {
        String[] teile = zeile.trim().split(" ", 2);
        sender.put(teile[0], teile[1]);
      }
    }
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 7575), 0);
    server.createContext("/cgi-bin/listServices", this::listServices);
    server.createContext("/cgi-bin/switchService", this::switchService);
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  void listServices(HttpExchange exchange) throws IOException {
    StringBuilder seite = new StringBuilder("<html><body><table>\n");
    for (Map.Entry<String, String> kanal : sender.entrySet()) {
      seite.append("<tr><td><a href=\"/cgi-bin/switchService?service=").append(kanal.getKey())
          .append("\">").append(kanal.getValue()).append("</a></td></tr>\n");
    }
    seite.append("</table>\n</body></html>\n");
    antworte(exchange, 200, seite.toString());
  }

  void switchService(HttpExchange exchange) throws IOException {
    String query = exchange.getRequestURI().getQuery();
    String service = query == null ? "" : query.replaceFirst("^service=", "");
    String name = sender.get(service);
    if (name == null) {
      antworte(exchange, 404, "unbekannter Dienst: " + service + "\n");
      return;
    }
    aktuell = service;
    System.out.println("zap: " + name + " (" + service + ")");
    antworte(exchange, 200, "ok\n");
  }

  static void antworte(HttpExchange exchange, int status, String text) throws IOException {
    // bbZap takes each byte as one char, so the page goes out in ISO-8859-1.
    byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=ISO-8859-1");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    new DBox2(Path.of(args[0]));
    System.out.println("dBox2-Stand-in auf 127.0.0.1:7575");
  }
}

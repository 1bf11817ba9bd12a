/*
 * Stand-in for the project site (www.zapper-home.example, which can't be had here). It serves the
 * files below a folder by the request's path on 127.0.0.1 at a port, both named on the command
 * line, and answers 404 where there is no such file. bbZap reaches it as its HTTP proxy:
 *   java stubs/Webseite.java stubs/webseite 8080
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 -jar target/bbzap-0.4i.jar
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class Webseite {
  final Path ordner;
  final HttpServer server;

  public Webseite(Path ordner, int port) throws IOException {
    this.ordner = ordner;
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::liefere);
    server.start();
  }

  /** The port it listens on, which the system chose where 0 was named. */
  public int port() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  void liefere(HttpExchange exchange) throws IOException {
    // As a proxy it gets the whole URL as the target; its path names the file.
    Path datei = ordner.resolve(exchange.getRequestURI().getPath().substring(1));
    if (!Files.isRegularFile(datei)) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    byte[] bytes = Files.readAllBytes(datei);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    new Webseite(Path.of(args[0]), Integer.parseInt(args[1]));
    System.out.println("Webseiten-Stand-in auf 127.0.0.1:" + args[1]);
  }
}

/*
 * Stand-in for the app's exchange-rate server (not served anywhere): answers GET /rates on loopback
 * with the rates a file holds, in ExchangeRateSync's line format. The app's setting rate_server_url
 * points at it. Start by hand: java RateServer.java <rates file> [port]
 */
package com.galvitor.talent.common.service;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class RateServer {
	public static final int DEFAULT_PORT = 18731;
	private final HttpServer server;

	/** The file is read on every request, so editing it changes the rates served. */
	public RateServer(final Path file, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/rates", exchange -> {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
		new RateServer(Paths.get(args[0]), port).start();
		System.out.println("Rates of " + args[0] + " at http://localhost:" + port + "/rates");
	}
}

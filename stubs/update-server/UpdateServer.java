// Stand-in for the maker's update server (About > update): a small HTTP file server on the JDK's com.sun.net.httpserver.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * <p>Titre : UpdateServer</p>
 *
 * <p>Description : Stand-in for the maker's update server (About > update tab, UpdatePanel).
 * Serves the files of a folder over HTTP on this machine's loopback address; a folder maps to its index.html.
 * UpdatePanel reads http://www.drawing-tool.example/update/update.xml (port 80), so point that host name
 * at 127.0.0.1 and start, from the project root:</p>
 * <pre>    java stubs/update-server/UpdateServer.java [port, default 80] [folder, default stubs/update-server/site]</pre>
 */
public class UpdateServer
{
	public static void main(String[] args) throws IOException
	{
		int  port   = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/update-server/site").toAbsolutePath().normalize();

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> serve(exchange, folder));
		server.start();
		System.out.println("Update stand-in: " + folder + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/**
	 * Sends the file that the request path names under the folder, or 404.
	 */
	private static void serve(HttpExchange exchange, Path folder) throws IOException
	{
		Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
		if ( Files.isDirectory(file) )
		{
			file = file.resolve("index.html");
		}
		int status = file.startsWith(folder) && Files.isRegularFile(file) ? 200 : 404;
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
		if ( status == 404 )
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
		if ( type != null )
		{
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}

/*
 * Stand-in for the web sites that the app reads and that can't be reached here (see README).
 * An HTTP proxy on this machine that serves files from a folder by host and path: a request for
 * http://HOST/PATH gets stubs/web/HOST/PATH (index.html for a folder), and a missing file gets 404.
 * HTTPS comes as CONNECT and is answered with the certificate in stubs/stub.p12, which the app's
 * JVM trusts through javax.net.ssl.trustStore.
 *
 *   java stubs/WebStub.java [port]     (0 takes a free port; the first line printed names it)
 */
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class WebStub {
    static final String KEYSTORE = "stubs/stub.p12";
    static final String PASSWORD = "stubpass";

    private final Path root;
    private final SSLSocketFactory tls;

    private WebStub(Path root) throws Exception {
        this.root = root;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
    }

    public static void main(String[] args) throws Exception {
        WebStub stub = new WebStub(Paths.get("stubs/web"));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("web stand-in on localhost:" + server.getLocalPort());
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> stub.handle(socket)).start();
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            String[] request = readHead(s.getInputStream()).split(" ");
            // Only the first request inside a CONNECT tunnel is answered before the socket closes.
            // A real proxy instead relays bytes both ways until either side closes.
            if (request[0].equals("CONNECT")) {
                String host = request[1].split(":")[0];
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                SSLSocket inner = (SSLSocket) tls.createSocket(s, host, s.getPort(), false);
                inner.setUseClientMode(false);
                String path = readHead(inner.getInputStream()).split(" ")[1];
                serve(inner.getOutputStream(), host, URI.create(path).getPath());
                inner.close();
            } else {
                URI uri = URI.create(request[1]);
                serve(s.getOutputStream(), uri.getHost(), uri.getPath());
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void serve(OutputStream out, String host, String path) throws IOException {
        Path file = root.resolve(host + (path.endsWith("/") ? path + "index.html" : path)).normalize();
        boolean found = file.startsWith(root.resolve(host)) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : "Not Found".getBytes(StandardCharsets.US_ASCII);
        // Every answer is labelled text/html in UTF-8 with Connection: close, whatever the file
        // holds, and the request method and headers are never read. A real site sends its own
        // content type and may keep the connection open.
        String head = (found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found")
                + "\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** Reads the request line and headers, and returns the request line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            String text = head.toString(StandardCharsets.US_ASCII);
            if (text.endsWith("\r\n\r\n")) {
                return text.substring(0, text.indexOf("\r\n"));
            }
        }
        throw new IOException("connection closed before the request ended");
    }
}

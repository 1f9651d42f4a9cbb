// Stand-in for the app's SOAP server, which can't be had: serves doAct on this machine for runs and tests.
package com.melritra.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritra.zailuliang.utils.DES3;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A stand-in for the app's server. It answers the SOAP operation doAct on 127.0.0.1: the
 * parameters are operate, args (the request JSON, DES3-encoded with the key the app uses) and
 * version; the answer is the JSON {"flag","info","msg"}, DES3-encoded, in the return element.
 * <p>
 * Every operate is answered by {@link Store} from its table and its store, kept in memory while the server
 * runs; an operate the table doesn't list answers flag 0 with a message.
 * <p>
 * Start it by itself with {@code java -cp <classes and jars> com.melritra.standin.StandInServer
 * [port]} (port 0 or none picks a free one); it prints the address to give the app as the system
 * property {@code zailuliang.server}.
 */
public class StandInServer {

    /** The folder of the table (operates.txt) and the data files (data/); by default the one of this source. */
    public static final String DATA_SETTING = "zailuliang.standin.data";
    public static final String DEFAULT_DATA = "stubs/com/melritra/standin";

    private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    private final HttpServer server;
    private final Store store;
    /** the folder of the table, the data files and the files served for download (files/) */
    private final File folder;
    /** the operates asked, in order, for runs that show what the app requested */
    private final List<String> operates = new ArrayList<String>();
    private ExecutorService executor;

    private StandInServer(HttpServer server, File folder) throws IOException {
        this.server = server;
        this.folder = folder;
        this.store = new Store(folder);
    }

    /**
     * Starts a server on 127.0.0.1 with the table and data files of the folder {@link #DATA_SETTING}.
     *
     * @param port the port, or 0 for a free one
     */
    public static StandInServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StandInServer standIn = new StandInServer(httpServer, new File(System.getProperty(DATA_SETTING, DEFAULT_DATA)));
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.handle(exchange);
            }
        });
        standIn.executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "standin-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        httpServer.setExecutor(standIn.executor);
        httpServer.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as {@code zailuliang.server}. */
    public String getAddress() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The store it answers from. */
    public Store store() {
        return store;
    }

    /** The operates asked so far, in order. */
    public synchronized List<String> getOperates() {
        return new ArrayList<String>(operates);
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer standIn = start(port);
        System.out.println("zailuliang.server=" + standIn.getAddress());
    }

    // ---------------------------------------------------------------- SOAP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod()) && String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/form-data")) {
                // a file upload (multipart form): the table's operate named by the address answers, in plain text
                send(exchange, 200, "text/plain; charset=utf-8", ServicesActions.upload(store, exchange.getRequestURI().getPath(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody())));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                // a download: the file of that path under the folder's files/
                File file = new File(new File(folder, "files"), exchange.getRequestURI().getPath()).getCanonicalFile();
                if ("GET".equals(exchange.getRequestMethod()) && file.isFile()
                        && file.getPath().startsWith(new File(folder, "files").getCanonicalPath() + File.separator)) {
                    send(exchange, 200, "application/octet-stream", java.nio.file.Files.readAllBytes(file.toPath()));
                    return;
                }
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Document request;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(readAll(exchange.getRequestBody())));
            } catch (Exception e) {
                send(exchange, 500, "text/xml; charset=utf-8", fault(SOAP11, "Client", "bad SOAP request: " + e.getMessage()));
                return;
            }
            Element envelope = request.getDocumentElement();
            String envNs = envelope.getNamespaceURI();
            Element operation = firstElement(firstChildNamed(envelope, "Body"));
            if (operation == null || !"doAct".equals(operation.getLocalName())) {
                send(exchange, 500, contentType(envNs), fault(envNs, "Client", "unknown SOAP operation"));
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), n.getTextContent());
                }
            }
            String answer = encode(answer(params.get("operate"), params.get("args")).toString());
            String ns = operation.getNamespaceURI() == null ? "" : operation.getNamespaceURI();
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + envNs + "\" xmlns:ns1=\"" + escape(ns) + "\">"
                    + "<SOAP-ENV:Body><ns1:doActResponse><return>" + escape(answer) + "</return></ns1:doActResponse>"
                    + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
            send(exchange, 200, contentType(envNs), xml.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/xml; charset=utf-8", fault(SOAP11, "Server", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String envNs) {
        return SOAP12.equals(envNs) ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
    }

    private static byte[] fault(String envNs, String code, String text) {
        String body = SOAP12.equals(envNs)
                ? "<SOAP-ENV:Fault><SOAP-ENV:Code><SOAP-ENV:Value>SOAP-ENV:" + (code.equals("Client") ? "Sender" : "Receiver")
                + "</SOAP-ENV:Value></SOAP-ENV:Code><SOAP-ENV:Reason><SOAP-ENV:Text xml:lang=\"en\">" + escape(text)
                + "</SOAP-ENV:Text></SOAP-ENV:Reason></SOAP-ENV:Fault>"
                : "<SOAP-ENV:Fault><faultcode>SOAP-ENV:" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></SOAP-ENV:Fault>";
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + envNs + "\"><SOAP-ENV:Body>"
                + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static Element firstChildNamed(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element firstElement(Element parent) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- DES3

    /** The protocol's encoding, as the app's utils/DES3 does it, with the key setting they share. */
    private static Cipher cipher(int mode) throws Exception {
        byte[] key = System.getProperty(DES3.KEY_SETTING, DES3.DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)),
                new IvParameterSpec(Arrays.copyOf(key, 8)));
        return cipher;
    }

    static String encode(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decode(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- operates

    /** The answer JSON for one doAct call: the store answers it by its table. */
    synchronized JsonObject answer(String operate, String encodedArgs) {
        operates.add(String.valueOf(operate));
        if (operate == null || operate.isEmpty()) {
            return Store.failure(Store.PARAM_ERROR, "缺少operate参数");
        }
        JsonObject args;
        try {
            args = encodedArgs == null || encodedArgs.isEmpty() ? new JsonObject()
                    : JsonParser.parseString(decode(encodedArgs)).getAsJsonObject();
        } catch (Exception e) {
            return Store.failure("505", "参数解密失败");
        }
        return store.answer(operate, args);
    }
}

// Stand-in for the app's SOAP server, which can't be had: serves doAct on this machine for runs and tests.
package com.melritra.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
 * What the user sends (members, their codes, logins and profiles) is kept in memory while the
 * server runs. Every other operate is answered from the data file, one entry per operate; an
 * operate it doesn't know answers flag 0 with a message.
 * <p>
 * Start it by itself with {@code java -cp <classes and jars> com.melritra.standin.StandInServer
 * [port]} (port 0 or none picks a free one); it prints the address to give the app as the system
 * property {@code zailuliang.server}.
 */
public class StandInServer {

    /** Path of the data file; by default the one beside this source. */
    public static final String DATA_SETTING = "zailuliang.standin.data";
    public static final String DEFAULT_DATA = "stubs/com/melritra/standin/data.json";

    private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    private static final String SUCCEED = "500";
    private static final String DATA_ERROR = "507";
    private static final String PARAM_ERROR = "530";
    private static final String SERVER_ERROR = "1000";

    private final HttpServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();

    /** members by user name, in order of registration */
    private final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();
    /** codes sent to mobiles */
    private final Map<String, String> codes = new HashMap<String, String>();
    /** ids of the members logged in */
    private final Set<String> loggedIn = new HashSet<String>();
    private int nextMemberId = 10001;
    /** the operates asked, in order, for runs that show what the app requested */
    private final List<String> operates = new ArrayList<String>();
    private ExecutorService executor;

    private StandInServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Starts a server on 127.0.0.1 with the data file of {@link #DATA_SETTING}.
     *
     * @param port the port, or 0 for a free one
     */
    public static StandInServer start(int port) throws IOException {
        File dataFile = new File(System.getProperty(DATA_SETTING, DEFAULT_DATA));
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StandInServer standIn = new StandInServer(httpServer, JsonParser.parseString(json).getAsJsonObject());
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
            if (!"POST".equals(exchange.getRequestMethod())) {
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

    /** The answer JSON for one doAct call. */
    synchronized JsonObject answer(String operate, String encodedArgs) {
        operates.add(String.valueOf(operate));
        if (operate == null || operate.isEmpty()) {
            return failure(PARAM_ERROR, "缺少operate参数");
        }
        JsonObject args;
        try {
            args = encodedArgs == null || encodedArgs.isEmpty() ? new JsonObject()
                    : JsonParser.parseString(decode(encodedArgs)).getAsJsonObject();
        } catch (Exception e) {
            return failure("505", "参数解密失败");
        }
        switch (operate) {
            case "requestmsgcode":
            case "requestvoicecode":
                return sendCode(args);
            case "validatemsgcode":
                return validateCode(args);
            case "memberregister":
                return register(args);
            case "memberlogin":
                return login(args);
            case "memberlogout":
                return logout(args);
            case "memberprofilequery":
                return profile(args);
            case "memberprofilechange":
                return changeProfile(args);
            case "changepassword":
                return changePassword(args);
            case "resetpassword":
                return resetPassword(args);
            case "appindex":
                return appIndex(args);
            default:
                return fromData(operate);
        }
    }

    private JsonObject fromData(String operate) {
        JsonElement entry = data.get(operate);
        if (entry == null || !entry.isJsonObject()) {
            return failure(SERVER_ERROR, "服务暂不支持该功能(" + operate + ")");
        }
        JsonObject answer = entry.getAsJsonObject().deepCopy();
        if (!answer.has("flag")) {
            answer.addProperty("flag", SUCCEED.equals(str(answer, "info")) || !answer.has("info") ? 1 : 0);
        }
        if (!answer.has("info")) {
            answer.addProperty("info", SUCCEED);
        }
        if (!answer.has("msg")) {
            answer.addProperty("msg", "");
        }
        return answer;
    }

    /** The home data of the data file; a member whose id and password match is given back in it. */
    private JsonObject appIndex(JsonObject args) {
        JsonObject answer = fromData("appindex");
        JsonObject member = memberById(str(args, "userid"));
        if (member != null && answer.get("msg").isJsonObject() && str(member, "userpass").equals(str(args, "password"))) {
            answer.getAsJsonObject("msg").add("member", loginView(member));
        }
        return answer;
    }

    private JsonObject sendCode(JsonObject args) {
        String mobile = str(args, "mobile");
        if (mobile.isEmpty()) {
            return failure(PARAM_ERROR, "请输入手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // No SMS here: the code is given in the message the app shows.
        return success(new JsonPrimitive("验证码已发送: " + code));
    }

    private JsonObject validateCode(JsonObject args) {
        String expected = codes.get(str(args, "mobile"));
        if (expected == null || !expected.equals(str(args, "validate_code"))) {
            return failure(DATA_ERROR, "验证码不正确");
        }
        return success(new JsonPrimitive("验证成功"));
    }

    private JsonObject register(JsonObject args) {
        String username = str(args, "username");
        String userpass = str(args, "userpass");
        if (username.isEmpty() || userpass.isEmpty()) {
            return failure(PARAM_ERROR, "请输入手机号码和密码");
        }
        if (members.containsKey(username)) {
            return failure(DATA_ERROR, "该手机号已注册");
        }
        // A code is checked only when one was sent to this number.
        String expected = codes.get(username);
        if (expected != null && !expected.equals(str(args, "validate_code"))) {
            return failure(DATA_ERROR, "验证码不正确");
        }
        String id = String.valueOf(nextMemberId++);
        JsonObject member = new JsonObject();
        member.addProperty("id", id);
        member.addProperty("userid", id);
        member.addProperty("username", username);
        member.addProperty("userpass", userpass);
        member.addProperty("nickname", "用户" + id);
        member.addProperty("headimage", "");
        member.addProperty("mobile", username);
        member.addProperty("sex", 0);
        member.addProperty("isign", "");
        member.addProperty("birthday", "");
        member.addProperty("level", 1);
        member.addProperty("score", "0");
        member.addProperty("money", 0);
        member.addProperty("invite_code", str(args, "invite_code"));
        members.put(username, member);
        codes.remove(username);
        loggedIn.add(id);
        return success(loginView(member));
    }

    private JsonObject login(JsonObject args) {
        JsonObject member = members.get(str(args, "username"));
        if (args.has("verify_code") && !str(args, "verify_code").isEmpty()) {
            String expected = codes.get(str(args, "username"));
            if (member == null || expected == null || !expected.equals(str(args, "verify_code"))) {
                return failure(DATA_ERROR, "验证码不正确");
            }
        } else if (member == null || !str(member, "userpass").equals(str(args, "userpass"))) {
            return failure(DATA_ERROR, "用户名或密码错误");
        }
        loggedIn.add(str(member, "id"));
        return success(loginView(member));
    }

    private JsonObject logout(JsonObject args) {
        loggedIn.remove(str(args, "userid"));
        return success(new JsonPrimitive("退出成功"));
    }

    private JsonObject profile(JsonObject args) {
        JsonObject member = memberById(str(args, "userid"));
        if (member == null || !loggedIn.contains(str(member, "id"))) {
            return failure(DATA_ERROR, "请先登录");
        }
        return success(profileView(member));
    }

    private JsonObject changeProfile(JsonObject args) {
        JsonObject member = memberById(str(args, "userid"));
        if (member == null || !loggedIn.contains(str(member, "id"))) {
            return failure(DATA_ERROR, "请先登录");
        }
        for (String key : new String[]{"headimage", "nickname", "isign", "sex", "birthday", "province_id", "city_id"}) {
            if (args.has(key) && !str(args, key).isEmpty()) {
                member.addProperty(key, str(args, key));
            }
        }
        return success(profileView(member));
    }

    private JsonObject changePassword(JsonObject args) {
        JsonObject member = memberById(str(args, "userid"));
        if (member == null || !str(member, "userpass").equals(str(args, "old_pass"))) {
            return failure(DATA_ERROR, "原密码不正确");
        }
        member.addProperty("userpass", str(args, "new_pass"));
        return success(new JsonPrimitive("密码修改成功"));
    }

    private JsonObject resetPassword(JsonObject args) {
        String mobile = str(args, "mobile");
        JsonObject member = members.get(mobile);
        String expected = codes.get(mobile);
        if (member == null) {
            return failure(DATA_ERROR, "该手机号未注册");
        }
        if (expected == null || !expected.equals(str(args, "code"))) {
            return failure(DATA_ERROR, "验证码不正确");
        }
        member.addProperty("userpass", str(args, "new_pass"));
        codes.remove(mobile);
        return success(new JsonPrimitive("密码重置成功"));
    }

    private JsonObject memberById(String id) {
        for (JsonObject member : members.values()) {
            if (str(member, "id").equals(id)) {
                return member;
            }
        }
        return null;
    }

    /** The member as the app's login bean reads it. */
    private static JsonObject loginView(JsonObject member) {
        JsonObject view = member.deepCopy();
        view.remove("invite_code");
        view.addProperty("logintime", System.currentTimeMillis());
        view.add("coupons", new JsonArray());
        return view;
    }

    /** The member as the app's profile bean reads it. */
    private static JsonObject profileView(JsonObject member) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"username", "nickname", "headimage", "isign", "mobile", "birthday", "sex",
                "province_id", "city_id", "score"}) {
            if (member.has(key)) {
                view.add(key, member.get(key));
            }
        }
        return view;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static JsonObject success(JsonElement msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", 1);
        answer.addProperty("info", SUCCEED);
        answer.add("msg", msg);
        return answer;
    }

    private static JsonObject failure(String info, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", 0);
        answer.addProperty("info", info);
        answer.addProperty("msg", message);
        return answer;
    }
}

package cn.jaldavo.sxz.server;

import cn.jaldavo.android.http.HttpManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the courier back end, which can't be had: a JDK HttpServer on 127.0.0.1 (a free
 * port) answering the app's paths and the gateway/link.do APIs (chosen by the api_name header)
 * from an in-memory {@link Store} seeded from stubs/server/seed.json.
 * <p>
 * Pointing the app at it: {@link #start()} sets the system property
 * HttpManager.BASE_URL_PROPERTY to this server's base URL; the HTTP layer's base URL and every
 * host of StoHttpConstant (web, upload) then lead here. Start it before the app makes its HTTP
 * layer (before CsApp is created).
 * <p>
 * Envelope: plain paths answer {respCode, resMessage, data}, "000" meaning ok; the gateway answers
 * {success "true"/"false", respCode, errorMsg, data}. A request whose "token" header isn't the
 * signed-in courier's token gets respCode "1000" (token expired; the gateway checks it first,
 * plain paths unless registered as open); an unknown path or api_name gets respCode "404", and a
 * handler's refusal its own code and message.
 * <p>
 * Handlers are one class a part under handlers/, all registered in {@link Handlers}.
 */
public class BackEnd {

    public static final String BASE_URL_PROPERTY = HttpManager.BASE_URL_PROPERTY;
    public static final String OK = "000";
    public static final String TOKEN_EXPIRED = "1000";
    static final String GATEWAY = "/gateway/link.do";

    private static BackEnd running;

    private final Store store;
    private final Routes routes = new Routes();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    public BackEnd(Store store) {
        this.store = store;
        Handlers.registerAll(routes, store);
    }

    /** Starts a stand-in on the seed data (once a JVM) and points the app at it. */
    public static synchronized BackEnd start() {
        if (running == null) {
            BackEnd backEnd = new BackEnd(seed());
            backEnd.listen();
            running = backEnd;
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        return running;
    }

    /** As {@link #start()}, with the store put back to the seed data (a test class's start). */
    public static synchronized BackEnd fresh() {
        BackEnd backEnd = start();
        backEnd.store.reset(seed());
        return backEnd;
    }

    private static Store seed() {
        return Store.load(new File(System.getProperty("basedir", "."), "stubs/server/seed.json"));
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = Request.read(exchange, baseUrl());
        boolean link = GATEWAY.equals(request.path);
        Object answer;
        try {
            if (link) {
                checkToken(request);
            }
            Route route = link ? routes.byApiName.get(request.header("api_name"))
                    : routes.byPath.get(request.method + " " + request.path);
            if (route == null && !link) {
                route = routes.byPrefix(request.method, request.path);
            }
            if (route == null) {
                throw new Failure("404", "未知接口：" + (link ? request.header("api_name") : request.path));
            }
            if (route.needsToken && !link) {
                checkToken(request);
            }
            Object data = route.handler.handle(request);
            answer = data instanceof Raw ? data : envelope(link, OK, "成功", data);
        } catch (Failure f) {
            answer = envelope(link, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            answer = envelope(link, "500", "服务异常：" + e, null);
        }
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            body = ((Raw) answer).body;
            type = ((Raw) answer).contentType;
        } else {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The gateway and every path not registered as open want the signed-in courier's token. */
    private void checkToken(Request request) {
        if (!store.isValidToken(request.header("token"))) {
            throw new Failure(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
    }

    private static Map<String, Object> envelope(boolean link, String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("respCode", code);
        if (link) {
            m.put("success", OK.equals(code) ? "true" : "false");
            m.put("errorMsg", OK.equals(code) ? null : message);
        } else {
            m.put("resMessage", message);
        }
        m.put("data", data);
        return m;
    }

    /** Answers one request with the data for the envelope, a {@link Raw} body, or a {@link Failure}. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A refusal: the envelope's code and message. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is, without the envelope. */
    public static class Raw {
        final byte[] body;
        final String contentType;

        public Raw(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        /** A PNG of the QR code holding the text. */
        public static Raw qrPng(String text) {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 380, 380);
                BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return new Raw(png.toByteArray(), "image/png");
            } catch (WriterException | IOException e) {
                throw new Failure("2000", "二维码生成失败：" + e.getMessage());
            }
        }
    }

    static class Route {
        final Handler handler;
        final boolean needsToken;

        Route(Handler handler, boolean needsToken) {
            this.handler = handler;
            this.needsToken = needsToken;
        }
    }

    /** Where the handlers register: "GET /a/b" paths (a trailing "*" takes a path's rest), and api_names. */
    public static class Routes {
        final Map<String, Route> byPath = new LinkedHashMap<>();
        final Map<String, Route> byApiName = new LinkedHashMap<>();

        public void get(String path, Handler handler) {
            byPath.put("GET " + normalize(path), new Route(handler, true));
        }

        public void post(String path, Handler handler) {
            byPath.put("POST " + normalize(path), new Route(handler, true));
        }

        /** A path that answers without a signed-in courier. */
        public void open(String method, String path, Handler handler) {
            byPath.put(method + " " + normalize(path), new Route(handler, false));
        }

        public void link(String apiName, Handler handler) {
            byApiName.put(apiName, new Route(handler, true));
        }

        Route byPrefix(String method, String path) {
            for (Map.Entry<String, Route> e : byPath.entrySet()) {
                String key = e.getKey();
                if (key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                    return e.getValue();
                }
            }
            return null;
        }

        static String normalize(String path) {
            return ("/" + path).replaceAll("/+", "/");
        }
    }
}

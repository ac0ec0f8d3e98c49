// Stand-in for the app's servers (the service.example / api.example hosts and the other hosts the
// code names): it holds no data of its own, answers each path with the JSON a caller seeded for it
// and records every request for the caller to read. Only tests and the start run it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HeldCertificate;

/**
 * HTTPS on 127.0.0.1:443 and plain HTTP on 127.0.0.1:80, HTTP/1.1 only. The host names come from
 * the hosts file that points them here (-Djdk.net.hosts.file, stubs/hosts); the server's
 * certificate names them all and is trusted through javax.net.ssl.trustStore.
 *
 * <pre>
 * Backend backend = Backend.start();
 * backend.seed("/v6/User/info", "{\"code\":\"1\",\"data\":{}}");
 * ... the app's request ...
 * backend.requests();   // what the app sent
 * backend.stop();
 * </pre>
 */
public final class Backend {
    private static final String PASSWORD = "backend";
    /** Where the key and certificate are kept for the JVM, so every class loader shares them. */
    private static final String KEYSTORE_PROPERTY = "backend.keystore";

    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();
    private FileLock portLock;
    private final Map<String, String> bodies = new ConcurrentHashMap<String, String>();
    private final List<Request> requests = new CopyOnWriteArrayList<Request>();

    /** MockWebServer logs every request at INFO; the recorded requests say the same. */
    private static final java.util.logging.Logger serverLog = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    static {
        serverLog.setLevel(java.util.logging.Level.WARNING);
    }

    private Backend() {
    }

    /** Starts both servers; stop them with {@link #stop()} before starting again. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.startServers();
        forgetKeptAnswers();
        return backend;
    }

    /** The app's HTTP client keeps GET answers a second; those of an earlier backend are not this one's. */
    private static void forgetKeptAnswers() throws IOException {
        try {
            java.lang.reflect.Field kept = Class.forName("com.lidroid.xutils.HttpUtils").getDeclaredField("getCache");
            kept.setAccessible(true);
            Map<?, ?> answers = (Map<?, ?>) kept.get(null);
            synchronized (answers) {
                answers.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private void startServers() throws IOException {
        // Ports 443 and 80 serve one test JVM of this machine at a time; another waits here. A run in
        // a network namespace of its own (unshare -n) may name a lock of its own in BACKEND_LOCK_DIR.
        String lockDir = System.getenv().getOrDefault("BACKEND_LOCK_DIR", System.getProperty("java.io.tmpdir"));
        portLock = FileChannel.open(Paths.get(lockDir, "backend-ports.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        };
        List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_1_1);
        https.setProtocols(protocols);
        http.setProtocols(protocols);
        https.setDispatcher(dispatcher);
        http.setDispatcher(dispatcher);
        https.useHttps(serverContext().getSocketFactory(), false);
        InetAddress loopback = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
        try {
            https.start(loopback, 443);
            try {
                http.start(loopback, 80);
            } catch (IOException e) {
                https.shutdown();
                throw e;
            }
        } catch (IOException e) {
            portLock.release();
            portLock.channel().close();
            throw e;
        }
    }

    public void stop() throws IOException {
        try {
            https.shutdown();
        } finally {
            http.shutdown();
            portLock.release();
            portLock.channel().close();
        }
    }

    /** Answers this path (without query, e.g. "/v6/User/info") on every host with the body. */
    public Backend seed(String path, String body) {
        bodies.put(path, body);
        return this;
    }

    /**
     * Seeds from a JSON file whose object maps paths to bodies: a JSON value is answered as its
     * JSON text, a string as the string itself.
     */
    public Backend seedFile(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        JsonObject object = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            boolean isString = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString();
            seed(entry.getKey(), isString ? value.getAsString() : value.toString());
        }
        return this;
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<Request>(requests);
    }

    /** Forgets the requests received so far. */
    public void clearRequests() {
        requests.clear();
    }

    private MockResponse answer(RecordedRequest recorded) {
        Request request = Request.of(recorded);
        requests.add(request);
        String body = bodies.get(request.path);
        if (body == null) {
            body = "{\"code\":\"0\",\"msg\":\"nothing seeded for " + request.path.replace("\"", "") + "\"}";
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body);
    }

    /** One request as the stand-in received it. */
    public static final class Request {
        public final String method;
        /** From the Host header, without port. */
        public final String host;
        public final String path;
        public final Map<String, String> query;
        /** Url-encoded form fields, or the text parts of a multipart body. */
        public final Map<String, String> form;
        /** File parts of a multipart body: field name to file name. */
        public final Map<String, String> files;
        public final Headers headers;

        private Request(String method, String host, String path, Map<String, String> query,
                        Map<String, String> form, Map<String, String> files, Headers headers) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.form = form;
            this.files = files;
            this.headers = headers;
        }

        public String header(String name) {
            return headers.get(name);
        }

        static Request of(RecordedRequest recorded) {
            String target = recorded.getPath() == null ? "/" : recorded.getPath();
            HttpUrl url = HttpUrl.parse("http://localhost" + target);
            Map<String, String> query = new LinkedHashMap<String, String>();
            if (url != null) {
                for (String name : url.queryParameterNames()) {
                    query.put(name, url.queryParameter(name));
                }
            }
            String path = url != null ? url.encodedPath() : target;
            String host = recorded.getHeader("Host");
            if (host != null && host.indexOf(':') > 0) {
                host = host.substring(0, host.indexOf(':'));
            }
            Map<String, String> form = new LinkedHashMap<String, String>();
            Map<String, String> files = new LinkedHashMap<String, String>();
            String type = recorded.getHeader("Content-Type");
            byte[] body = recorded.getBody().clone().readByteArray();
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), form);
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, type, form, files);
            }
            return new Request(recorded.getMethod(), host, path, Collections.unmodifiableMap(query),
                    Collections.unmodifiableMap(form), Collections.unmodifiableMap(files), recorded.getHeaders());
        }

        private static void parseForm(String text, Map<String, String> form) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private static void parseMultipart(byte[] body, String type, Map<String, String> form, Map<String, String> files) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = type.substring(b + "boundary=".length()).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so text parts can be decoded as UTF-8 afterwards.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String partHeaders = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(partHeaders, "name");
                String fileName = attribute(partHeaders, "filename");
                if (name == null) {
                    continue;
                }
                if (fileName != null) {
                    files.put(name, fileName);
                } else {
                    form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        @Override
        public String toString() {
            return method + " " + host + path + " query=" + query + " form=" + form + " files=" + files;
        }
    }

    /**
     * The server's TLS context, on Conscrypt's provider (the one Robolectric installs). The key
     * and certificate are made once per JVM, with the trust store that the clients read.
     */
    static SSLContext serverContext() throws IOException {
        try {
            KeyStore keyStore = keyStore();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS set-up of the backend stand-in failed", e);
        }
    }

    private static synchronized KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        String kept = System.getProperty(KEYSTORE_PROPERTY);
        if (kept != null && new File(kept).exists()) {
            try (InputStream in = new FileInputStream(kept)) {
                keyStore.load(in, PASSWORD.toCharArray());
            }
            return keyStore;
        }
        HeldCertificate.Builder builder = new HeldCertificate.Builder()
                .commonName("backend stand-in")
                .rsa2048();
        for (String host : hostNames()) {
            builder.addSubjectAlternativeName(host);
        }
        HeldCertificate held = builder.build();
        keyStore.load(null, null);
        keyStore.setKeyEntry("server", held.keyPair().getPrivate(), PASSWORD.toCharArray(),
                new Certificate[]{held.certificate()});
        File dir = Files.createTempDirectory("backend").toFile();
        dir.deleteOnExit();
        File keyFile = new File(dir, "server.p12");
        try (OutputStream out = new FileOutputStream(keyFile)) {
            keyStore.store(out, PASSWORD.toCharArray());
        }
        keyFile.deleteOnExit();

        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("backend", held.certificate());
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trustStore.store(out, PASSWORD.toCharArray());
        }
        trustFile.deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trustFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty(KEYSTORE_PROPERTY, keyFile.getAbsolutePath());
        return keyStore;
    }

    /** The names of the hosts file that the JVM resolves with, "localhost" when there is none. */
    private static Set<String> hostNames() throws IOException {
        Set<String> names = new LinkedHashSet<String>();
        names.add("localhost");
        String file = System.getProperty("jdk.net.hosts.file");
        if (file == null || !new File(file).exists()) {
            return names;
        }
        for (String line : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8)) {
            int hash = line.indexOf('#');
            if (hash >= 0) {
                line = line.substring(0, hash);
            }
            String[] fields = line.trim().split("\\s+");
            for (int i = 1; i < fields.length; i++) {
                names.add(fields[i]);
            }
        }
        return names;
    }
}

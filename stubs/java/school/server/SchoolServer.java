/*
 * Stand-in for the school platform's web server (the host behind util.Constant.kBase_url, the IM
 * module's http.Constant, the Aliyun OSS bucket and its STS credential server, and the school TV
 * online-count host). A small HTTP server on the JDK's com.sun.net.httpserver, on a loopback port,
 * with its data kept in memory and seeded from stubs/school-data.json. One handler per path the
 * app calls; each computes its answer from the data and the request and stores what it changes.
 */
package school.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class SchoolServer {

    /** One handler of one path. */
    public interface Route {
        void handle(Call call) throws IOException;
    }

    /** A stored file (upload or OSS object) with its type. */
    static class Stored {
        final String type;
        final byte[] bytes;

        Stored(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static SchoolServer shared;

    private final HttpServer http;
    private final SchoolData data;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixRoutes = new ConcurrentHashMap<>();
    final Map<String, Stored> files = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    /** A server for 127.0.0.1:port (0: a free port) with the data file at dataPath; not started yet. */
    public SchoolServer(int port, String dataPath) throws IOException {
        data = SchoolData.load(new File(dataPath));
        LoginRoutes.register(this);
        UploadRoutes.register(this);
        HomeworkRoutes.register(this);
        MenuRoutes.register(this);
        StartRoutes.register(this);
        ImRoutes.register(this);
        LiveRoutes.register(this);
        ManagerRoutes.register(this);
        ParentTeacherRoutes.register(this);
        HomeRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** The one server of this JVM; starts it on a free port and sets the "school.server" property. */
    public static synchronized SchoolServer startShared() {
        if (shared == null) {
            try {
                final SchoolServer s = new SchoolServer(0, dataPath());
                // The dispatcher thread takes the daemon flag of the thread that starts it, so a
                // test JVM can still end while the server runs.
                Thread starter = new Thread(s.http::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                System.setProperty("school.server", s.base());
                shared = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("school server did not start", e);
            }
        }
        return shared;
    }

    /** Data file: property school.server.data, else stubs/school-data.json in the project dir. */
    static String dataPath() {
        String p = System.getProperty("school.server.data");
        if (p != null && !p.isEmpty()) {
            return p;
        }
        return new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/school-data.json").getPath();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** scheme://host:port, no trailing slash, as util.Constant.kBase_url is. */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public SchoolData data() {
        return data;
    }

    public void stop() {
        http.stop(0);
        synchronized (SchoolServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Adds the handler of one exact path (leading "/", no query). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds the handler of every path under prefix. */
    public void prefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    /** Adds an H5 page the WebView loads: a small HTML page that names it. */
    public void page(String path, final String title) {
        route(path, call -> call.html(title));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call(this, exchange);
        if (Boolean.getBoolean("school.server.log")) {
            System.out.println("school server: " + call.method() + " " + exchange.getRequestURI());
        }
        try {
            Route route = UploadRoutes.isOssPut(call) ? UploadRoutes::ossPut : routes.get(call.path());
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (call.path().startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null && files.containsKey(call.path())) {
                route = UploadRoutes::download;
            }
            if (route == null) {
                call.notFound();
            } else {
                synchronized (data) {
                    route.handle(call);
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            call.text(500, "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    /**
     * Starts the server alone and prints its port: port from args[0] or property school.server.port
     * (default: a free one), data file from args[1] or as startShared finds it.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("school.server.port", 0);
        SchoolServer s = new SchoolServer(port, args.length > 1 ? args[1] : dataPath());
        s.http.start();
        System.out.println("school server on " + s.base() + " (port " + s.port() + "); start the app with -Dschool.server=" + s.base());
    }
}

// Stand-in backend for tests and the start command: not the real service.
// The product catalogue (models, areas, packages and free stock), read from catalogue.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    /** One phone model ("catalogue"), as DeviceConfig sends it. */
    static final class Model {
        String catalogue, catename, Name, Size, Dpi, Mem, Flash, Cpu, Sys;
        String Icon, IconActive, CataIcon, CataIconActive, IconImg;
        boolean Virtual;
        /** Id of the built-in group of this model (<= 100 and never 10). */
        int groupId;
    }

    static final class Area {
        String id, name;
    }

    /** A package (Pro bean); types says in which product lists it appears (0 redeem, 1 trial, 2 buy/renew, 3 swap). */
    static final class Product {
        String ProId, ProName, DisplayName, catalogue;
        int ProDays, ProFlag;
        double ProPrice;
        List<Integer> types = new ArrayList<>();
    }

    final List<Model> models = new ArrayList<>();
    final List<Area> areas = new ArrayList<>();
    final List<Product> products = new ArrayList<>();
    /** Free devices per "areaId/catalogue"; allocation takes from here. Guarded by this. */
    private final Map<String, Integer> stock = new LinkedHashMap<>();

    static Catalogue load() {
        try (Reader r = open()) {
            return parse(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalogue.json: " + e, e);
        }
    }

    /**
     * Finds catalogue.json: system property stub.catalogue, then stubs/server/catalogue.json under
     * the working directory (the project root), then beside the compiled classes or the sources,
     * then the class path.
     */
    private static Reader open() throws IOException {
        List<Path> candidates = new ArrayList<>();
        String prop = System.getProperty("stub.catalogue");
        if (prop != null && !prop.isEmpty()) candidates.add(Paths.get(prop));
        candidates.add(Paths.get("stubs", "server", "catalogue.json"));
        try {
            Path classes = Paths.get(Catalogue.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            candidates.add(classes.resolve("server").resolve("catalogue.json"));
            candidates.add(classes.resolve("catalogue.json"));
        } catch (URISyntaxException | RuntimeException ignored) {
            // no usable code source: rely on the other candidates
        }
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) return Files.newBufferedReader(p, StandardCharsets.UTF_8);
        }
        InputStream in = Catalogue.class.getResourceAsStream("catalogue.json");
        if (in != null) return new InputStreamReader(in, StandardCharsets.UTF_8);
        throw new IOException("catalogue.json not found; tried " + candidates);
    }

    static Catalogue parse(JsonObject root) {
        Catalogue c = new Catalogue();
        for (JsonElement e : root.getAsJsonArray("models")) c.models.add(Reply.GSON.fromJson(e, Model.class));
        for (JsonElement e : root.getAsJsonArray("areas")) c.areas.add(Reply.GSON.fromJson(e, Area.class));
        for (JsonElement e : root.getAsJsonArray("products")) c.products.add(Reply.GSON.fromJson(e, Product.class));
        JsonArray stock = root.getAsJsonArray("stock");
        for (JsonElement e : stock) {
            JsonObject o = e.getAsJsonObject();
            c.stock.put(key(o.get("area").getAsString(), o.get("catalogue").getAsString()), o.get("nums").getAsInt());
        }
        return c;
    }

    private static String key(String area, String catalogue) {
        return area + "/" + catalogue;
    }

    Model model(String catalogue) {
        for (Model m : models) if (m.catalogue.equals(catalogue)) return m;
        return null;
    }

    Area area(String id) {
        for (Area a : areas) if (a.id.equals(id)) return a;
        return null;
    }

    String areaName(String id) {
        Area a = area(id);
        return a == null ? "" : a.name;
    }

    /** Areas where a model is sold (it has a stock line there), as {areaId: name}. */
    Map<String, String> areasOf(String catalogue) {
        Map<String, String> m = new LinkedHashMap<>();
        synchronized (this) {
            for (String k : stock.keySet()) {
                String[] p = k.split("/", 2);
                if (p[1].equals(catalogue)) m.put(p[0], areaName(p[0]));
            }
        }
        return m;
    }

    synchronized int stock(String area, String catalogue) {
        return stock.getOrDefault(key(area, catalogue), 0);
    }

    /** Takes one free device of that model in that area; false when none is left. */
    synchronized boolean take(String area, String catalogue) {
        int n = stock(area, catalogue);
        if (n <= 0) return false;
        stock.put(key(area, catalogue), n - 1);
        return true;
    }

    /** Returns a device to the free stock (expiry, swap). */
    synchronized void giveBack(String area, String catalogue) {
        stock.merge(key(area, catalogue), 1, Integer::sum);
    }

    /** First (area, model) pair with free stock, or null. */
    synchronized String[] firstInStock() {
        for (Map.Entry<String, Integer> e : stock.entrySet()) {
            if (e.getValue() > 0) return e.getKey().split("/", 2);
        }
        return null;
    }

    /** An icon path from the file made absolute against the base URL the client used. */
    static String url(String base, String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }
}

/*
 * Part of the stand-in for the shop server (api.shop.example): the catalogue, read from a line-based data file
 * (stubs/shopserver/catalogue.txt). Each line is "kind|key=value|key=value"; "#" starts a comment line.
 * Stock and sold counts change as orders are placed.
 */
package shopserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Catalogue {

    /** One line of the data file. */
    public static class Rec extends LinkedHashMap<String, String> {
        public final String kind;

        Rec(String kind) {
            this.kind = kind;
        }

        public String s(String k) {
            String v = get(k);
            return v == null ? "" : v;
        }

        public long l(String k) {
            String v = s(k);
            return v.isEmpty() ? 0 : Long.parseLong(v);
        }

        public int i(String k) {
            return (int) l(k);
        }

        public double f(String k) {
            String v = s(k);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        /** A comma-separated list value; empty list when missing. */
        public List<String> list(String k) {
            List<String> out = new ArrayList<String>();
            for (String part : s(k).split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
            return out;
        }
    }

    private final Map<String, List<Rec>> byKind = new LinkedHashMap<String, List<Rec>>();

    public Catalogue(Path file) throws IOException {
        int n = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            n++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Rec r = new Rec(parts[0].trim());
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq < 0) {
                    throw new IOException(file + ":" + n + ": no '=' in " + parts[i]);
                }
                r.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
            all(r.kind).add(r);
        }
    }

    /** Every record of a kind, in file order (a live list). */
    public List<Rec> all(String kind) {
        List<Rec> l = byKind.get(kind);
        if (l == null) {
            l = new ArrayList<Rec>();
            byKind.put(kind, l);
        }
        return l;
    }

    /** The first record of a kind whose key has the given value, or null. */
    public Rec find(String kind, String key, Object value) {
        for (Rec r : all(kind)) {
            if (r.s(key).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    /** Every record of a kind whose key has the given value. */
    public List<Rec> where(String kind, String key, Object value) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec r : all(kind)) {
            if (r.s(key).equals(String.valueOf(value))) {
                out.add(r);
            }
        }
        return out;
    }

    public Rec good(long id) {
        return find("good", "id", id);
    }

    /** The category and all categories below it. */
    public List<Long> categoryTree(long id) {
        List<Long> out = new ArrayList<Long>();
        out.add(id);
        for (int i = 0; i < out.size(); i++) {
            for (Rec c : where("cat", "parent", out.get(i))) {
                out.add(c.l("id"));
            }
        }
        return out;
    }

    /** The price a buyer pays for a good: its promotion price when set, else its phone price. */
    public static double price(Rec good) {
        return good.f("promote") > 0 ? good.f("promote") : good.f("mobile");
    }

    /**
     * The attribute values a good offers: "valueId:price:stock" entries of its attr records, or
     * "valueId:price:stock:goodId" for a value that is another good (a variant, goodId in its detail).
     */
    public List<String[]> values(Rec attr) {
        List<String[]> out = new ArrayList<String[]>();
        for (String v : attr.list("values")) {
            out.add(v.split(":"));
        }
        return out;
    }

    /** Name of a global attribute value (attrdef "values=id:name,..."), or "". */
    public String valueName(long attrId, long valueId) {
        Rec def = find("attrdef", "attrId", attrId);
        if (def != null) {
            for (String v : def.list("values")) {
                String[] p = v.split(":", 2);
                if (Long.parseLong(p[0]) == valueId) {
                    return p[1];
                }
            }
        }
        return "";
    }
}

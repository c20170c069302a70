// Build helper (run by prepare.sh): writes res/values for an include package named "android" that declares,
// at their real ids, the public framework symbols that Robolectric's android-all (API 35) has and Debian's
// framework-res.apk (API 29) lacks, so that aapt v1 can compile library resources that use them.
// Usage: java FrameworkExtras.java <android-all.jar> <framework symbols (aapt dump)> <values dir>
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the framework's own symbols first, then loads android.R classes from the jar and emits
 * only the public ids the dump lacks, writing both files at the end.
 */
public class FrameworkExtras {
    public static void main(String[] args) throws Exception {
        Set<String> known = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>();
        // The type group also admits the dump's private attribute type, written "^attr-private".
        Pattern p = Pattern.compile("spec resource 0x([0-9a-f]+) android:([a-z^-]+)/(.+)");
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            Matcher m = p.matcher(line.trim());
            if (!m.matches()) continue;
            // Parsed as long and narrowed, so an id with its top bit set does not make parsing
            // throw.
            int id = (int) Long.parseLong(m.group(1), 16);
            // Private attributes count as known attr names, so they are not emitted again.
            String type = m.group(2).equals("^attr-private") ? "attr" : m.group(2);
            known.add(type + "/" + m.group(3));
            // Only real types record their type byte; for 0x01010000, (0x01010000 >> 16) & 0xff
            // gives 0x01.
            if (type.equals(m.group(2))) typeIds.put(type, (id >> 16) & 0xff);
        }
        // A null parent leaves only the bootstrap loader above it, so android.R comes from this
        // jar and not from the running classpath.
        URLClassLoader loader = new URLClassLoader(new URL[]{Path.of(args[0]).toUri().toURL()}, null);
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder defs = new StringBuilder("<resources>\n");
        for (String type : new String[]{"attr", "color", "dimen", "drawable", "id", "integer", "bool", "string", "style"}) {
            Class<?> c;
            try {
                // A type whose R class the jar lacks is skipped.
                c = Class.forName("android.R$" + type, false, loader);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // Null when the dump has no resource of this type, which skips every field of it
            // below.
            Integer typeId = typeIds.get(type);
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                String name = f.getName();
                // Style fields use underscores where resource names use dots, so Theme_Material is
                // looked up as Theme.Material.
                String resName = type.equals("style") ? name.replace('_', '.') : name;
                int id = f.getInt(null);
                // Emits only names the dump lacks whose id has the same type byte as the dump's
                // resources of that type; an attr field at 0x0102xxxx is skipped when dump attrs
                // use 0x01.
                if (known.contains(type + "/" + resName) || typeId == null || ((id >> 16) & 0xff) != typeId) continue;
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, resName, id));
                // Each public name also needs a definition, so a neutral placeholder value is
                // written.
                switch (type) {
                    // The broad format lets any use of the attribute compile.
                    case "attr" -> defs.append("  <attr name=\"").append(resName).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
                    case "color" -> defs.append("  <color name=\"").append(resName).append("\">#ff808080</color>\n");
                    case "dimen" -> defs.append("  <dimen name=\"").append(resName).append("\">0dp</dimen>\n");
                    case "drawable" -> defs.append("  <drawable name=\"").append(resName).append("\">#00000000</drawable>\n");
                    case "id" -> defs.append("  <item type=\"id\" name=\"").append(resName).append("\"/>\n");
                    case "integer" -> defs.append("  <integer name=\"").append(resName).append("\">0</integer>\n");
                    case "bool" -> defs.append("  <bool name=\"").append(resName).append("\">false</bool>\n");
                    case "string" -> defs.append("  <string name=\"").append(resName).append("\">").append(resName).append("</string>\n");
                    // Style is the only type left in the list.
                    default -> defs.append("  <style name=\"").append(resName).append("\"/>\n");
                }
            }
        }
        // Both files land in the values directory given as the third argument.
        try (PrintWriter w = new PrintWriter(Path.of(args[2], "public.xml").toFile())) {
            w.print(pub.append("</resources>\n"));
        }
        try (PrintWriter w = new PrintWriter(Path.of(args[2], "values.xml").toFile())) {
            w.print(defs.append("</resources>\n"));
        }
    }
}

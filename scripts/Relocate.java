// Build helper (run by prepare.sh): copies a jar, renaming a package prefix in every class file's constant
// pool (e.g. org/jetbrains/kotlin/com/intellij/ -> com/intellij/), so that a compiler plugin built for
// kotlin-compiler-embeddable loads into the plain kotlin-compiler that kotlin-maven-plugin runs.
// Usage: java Relocate.java <in.jar> <out.jar> <from prefix> <to prefix>
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Relocate {
    public static void main(String[] args) throws Exception {
        // Slash prefixes match internal names and entry paths; dotted forms match class names in
        // service files and string constants.
        String from = args[2], to = args[3];
        String fromDots = from.replace('/', '.'), toDots = to.replace('/', '.');
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads only the current entry, up to its end.
                byte[] data = in.readAllBytes();
                String name = e.getName();
                // Other entries are copied unchanged apart from their names.
                if (name.endsWith(".class")) data = relocate(data, from, to, fromDots, toDots);
                else if (name.startsWith("META-INF/services/")) data = new String(data, "UTF-8").replace(fromDots, toDots).getBytes("UTF-8");
                // The entry path is renamed too, so com/intellij/X.class sits where its new name
                // says.
                out.putNextEntry(new ZipEntry(name.replace(from, to)));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    /**
     * Rewrites only the constant pool; every other part refers to it by index.
     */
    static byte[] relocate(byte[] cls, String from, String to, String fromDots, String toDots) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        // Copies the magic number and then the minor and major version.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The pool count is one more than its entries, which start at index 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Utf8 strings are replaced in both forms; writeUTF writes the new length, and
                // throws if the result exceeds 65535 encoded bytes.
                case 1 -> out.writeUTF(in.readUTF().replace(from, to).replace(fromDots, toDots));
                case 3, 4 -> out.writeInt(in.readInt());
                // Long and double constants take two pool slots, so the next index is skipped.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // A method handle holds a one-byte kind and a two-byte index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // These hold two two-byte indexes, copied as one int.
                case 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // An unknown tag has an unknown length, so parsing cannot continue.
                default -> throw new IllegalStateException("constant tag " + tag);
            }
        }
        // The pool keeps its entry count, so indexes after it stay valid and the rest is copied as
        // is.
        in.transferTo(out);
        return buf.toByteArray();
    }
}

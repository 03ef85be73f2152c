import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Extracts the classes (and Kotlin module files) of each AAR's classes.jar and libs/*.jar in the
 * folder args[0] into the class folder args[1].
 */
public class ExtractAars {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[1]);
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        // listFiles gives null when args[0] is not a readable directory; nothing is extracted
        // then.
        if (aars == null) return;
        for (File aar : aars) {
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(new ZipInputStream(zip.getInputStream(e)), out);
                    }
                }
            }
        }
    }

    static void unjar(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || !(e.getName().endsWith(".class") || e.getName().endsWith(".kotlin_module"))) continue;
            Path target = out.resolve(e.getName()).normalize();
            // Names that resolve outside the output folder after normalizing, such as ones with
            // ../, are skipped.
            if (!target.startsWith(out)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

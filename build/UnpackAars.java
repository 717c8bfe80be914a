import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/** Usage: java UnpackAars.java <dir with *.aar> <class output dir>
 *  Extracts the classes of every AAR's classes.jar (and libs/*.jar) into the output dir. */
public class UnpackAars {
    public static void main(String[] a) throws IOException {
        Path src = Paths.get(a[0]), out = Paths.get(a[1]).toAbsolutePath().normalize();
        Files.createDirectories(out);
        if (!Files.isDirectory(src)) return;
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(src, "*.aar")) { ds.forEach(aars::add); }
        Collections.sort(aars);
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                                if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                                Path t = out.resolve(c.getName()).normalize();
                                // An entry such as "../x.class" normalizes to a path outside the
                                // output root and aborts the whole run.
                                if (!t.startsWith(out)) throw new IOException("bad entry " + c.getName());
                                Files.createDirectories(t.getParent());
                                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
        System.out.println("UnpackAars: " + aars.size() + " AARs -> " + out);
    }
}

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Usage: java tools/ExtractAarClasses.java AAR_DIR OUT_DIR [RES_DIR]
 * For every *.aar in AAR_DIR, reads classes.jar (and libs/*.jar) inside it and writes their
 * entries into OUT_DIR, so the merged classes can go on a Maven class path. The first copy of a
 * path wins; later duplicates are counted and listed (MANIFEST.MF and signature files are skipped).
 * With RES_DIR, each AAR's AndroidManifest.xml and res/ go to RES_DIR/<aar name>/ for aapt.
 */
public class ExtractAarClasses {
    public static void main(String[] args) throws IOException {
        Path in = Paths.get(args[0]), out = Paths.get(args[1]);
        Path res = args.length > 2 ? Paths.get(args[2]) : null;
        Files.createDirectories(out);
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(in, "*.aar")) { ds.forEach(aars::add); }
        Collections.sort(aars);
        Map<String, String> owner = new HashMap<>();
        List<String> dups = new ArrayList<>();
        int written = 0;
        for (Path aar : aars) {
            try (ZipFile zf = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zf.entries())) {
                    String n = e.getName();
                    if (res != null && !e.isDirectory() && (n.equals("AndroidManifest.xml") || n.startsWith("res/"))) {
                        Path target = res.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", "")).resolve(n).normalize();
                        if (!target.startsWith(res)) throw new IOException("bad entry " + n);
                        Files.createDirectories(target.getParent());
                        try (InputStream is = zf.getInputStream(e)) { Files.copy(is, target, StandardCopyOption.REPLACE_EXISTING); }
                        continue;
                    }
                    if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                    try (ZipInputStream jar = new ZipInputStream(new BufferedInputStream(zf.getInputStream(e)))) {
                        for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                            String jn = je.getName();
                            if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                            Path target = out.resolve(jn).normalize();
                            if (!target.startsWith(out)) throw new IOException("bad entry " + jn);
                            String prev = owner.putIfAbsent(jn, aar.getFileName().toString());
                            if (prev != null) { dups.add(jn + " (" + prev + ", " + aar.getFileName() + ")"); continue; }
                            Files.createDirectories(target.getParent());
                            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
                            written++;
                        }
                    }
                }
            }
        }
        System.out.println("ExtractAarClasses: " + aars.size() + " AARs, " + written + " files written, " + dups.size() + " duplicate paths skipped");
        for (String d : dups) if (!d.startsWith("META-INF/") || d.contains(".kotlin_module")) System.out.println("  duplicate: " + d);
    }
}

/*
 * A build step that turns library archives plus the app's own resources into a packaged resource
 * file and compiled R classes, driven end to end by main. Arguments arrive as key=value pairs in
 * the shared opt map, which helpers such as buildFrameworkShim, stamp and the aapt calls read
 * directly, and out is set once in main before any helper writes under it. The steps depend on
 * their order: macros from every library are collected before any library is rewritten, ids are
 * gathered from the rewritten copies, the shim exists before aapt links against it, and aapt's
 * R.txt feeds the library R classes. The stamp is written last, so a run that throws leaves none
 * and the next run starts over.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources as
 * {@code java tools/AndroidResources.java key=value ...} (JDK single-file program, nothing to install).
 *
 * <ol>
 *   <li>unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}:
 *       classes.jar and libs/*.jar go into target/classes (main) or target/test-classes (test),
 *       res/, R.txt and AndroidManifest.xml into target/android/aar/NAME/</li>
 *   <li>rewrites the library resources that Debian's aapt (v1, Android 10) cannot read
 *       (aapt2-only syntax: {@code <id>}, {@code <macro>}, format on android: attrs, duplicate attrs
 *       in a declare-styleable, fraction dimens, forward {@code @id/} references)</li>
 *   <li>builds a small "framework shim" apk (package android, id 0x01) holding the framework resources
 *       newer than Android 10 that the resources use (android:lStar, @android:color/system_*),
 *       with the ids that android-all's android.R gives them; aapt gets it as a second -I</li>
 *   <li>runs aapt: target/android/resources.ap_, the app's R.java and R.txt
 *       (numeric ids pinned in res/values/public.xml keep their values)</li>
 *   <li>writes an R.java for every library package (its R.txt names, the app's values)</li>
 *   <li>compiles all R.java into target/classes</li>
 *   <li>writes com/android/tools/test_config.properties into target/test-classes for Robolectric</li>
 * </ol>
 * Skips all of it when nothing it reads has changed since the last run.
 */
public class AndroidResources {

    /**
     * A repeated key keeps its last value; insertion order is kept, and because opt's text goes
     * into the stamp, any change in the arguments or their order forces a full rebuild.
     */
    static Map<String, String> opt = new LinkedHashMap<>();
    static Path out;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // An argument without '=' gives -1 here, and substring(0, -1) throws, which ends the
            // build.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        out = Paths.get(opt.get("out"));
        Path manifest = Paths.get(opt.get("manifest"));
        Path appRes = Paths.get(opt.get("res"));
        Path assets = Paths.get(opt.get("assets"));
        Path classes = Paths.get(opt.get("classes"));
        Path testClasses = Paths.get(opt.get("testClasses"));
        // Null when the manifest text holds no package="..." attribute.
        String appPackage = manifestPackage(manifest);

        List<Path> mainAars = listAars(Paths.get(opt.get("mainAars")));
        List<Path> testAars = listAars(Paths.get(opt.get("testAars")));

        // ---- up-to-date check ------------------------------------------------------------
        String stamp = stamp(manifest, appRes, assets, mainAars, testAars);
        Path stampFile = out.resolve("stamp");
        Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
        // A matching stamp is not enough on its own: if a clean removed the compiled R class or
        // the Robolectric config, the whole run is redone.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(classes.resolve(appPackage.replace('.', '/') + "/R.class"))
                && Files.exists(testConfig)) {
            System.out.println("[android] resources up to date");
            return;
        }
        // Everything under out is rebuilt from scratch, so unpacked libraries, ids or symbols from
        // an earlier run cannot leak into this one.
        deleteTree(out);
        Files.createDirectories(out);

        // ---- 1. unpack AARs ----------------------------------------------------------------
        List<Lib> libs = new ArrayList<>();
        // Main AARs put their classes into classes, and their Lib records drive every resource
        // step below.
        for (Path aar : mainAars) libs.add(unpackAar(aar, out.resolve("aar"), classes));
        // Test AARs only get unpacked: their Lib results are dropped, so their resources are never
        // rewritten or linked by aapt.
        for (Path aar : testAars) unpackAar(aar, out.resolve("test-aar"), testClasses);

        // ---- 2. make library resources readable by aapt v1 ---------------------------------
        Map<String, String> macros = new HashMap<>();
        // All macros go into one map before any file is rewritten, so one library may use a macro
        // that another defines; on a name clash the library later in sorted order wins.
        for (Lib l : libs) if (l.res != null) collectMacros(l.res, macros);
        List<Path> resDirs = new ArrayList<>();
        for (Lib l : libs) {
            if (l.res == null) continue;
            // Each rewritten copy goes under out/res/NAME, where NAME is the AAR file name without
            // .aar.
            Path fixed = out.resolve("res").resolve(l.name);
            copyFixed(l.res, fixed, macros);
            resDirs.add(fixed);
        }
        // every @+id/NAME anywhere, declared up front (aapt v1 rejects forward @id/ references,
        // and needs ids named in public.xml declared in values)
        List<Path> allRes = new ArrayList<>();
        allRes.add(appRes);
        allRes.addAll(resDirs);
        Path idsRes = out.resolve("res-ids");
        writeIds(allRes, idsRes.resolve("values/ids.xml"));

        // ---- 3. framework shim for resources newer than framework-res.apk ------------------
        Path shim = buildFrameworkShim(allRes);

        // ---- 4. aapt ----------------------------------------------------------------------
        Path rSrc = out.resolve("r-src");
        Files.createDirectories(rSrc);
        Path apk = out.resolve("resources.ap_");
        // -m makes aapt create package folders under rSrc for the app's R.java, and
        // --output-text-symbols writes R.txt into out, which step 5 reads back.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(),
                "-I", opt.get("frameworkRes"), "-I", shim.toString(),
                "-J", rSrc.toString(), "-F", apk.toString(),
                "--output-text-symbols", out.toString()));
        // Assets are optional for aapt, but the Robolectric config below names the assets path
        // whether or not it exists.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // the first -S wins where two define the same resource: app first, then the generated ids,
        // then the libraries (overlays, --auto-add-overlay)
        for (Path r : concat(List.of(appRes, idsRes), resDirs)) { cmd.add("-S"); cmd.add(r.toString()); }
        run(cmd, out.resolve("aapt.log"));

        // ---- 5. R.java for every library package ------------------------------------------
        Map<String, String> values = readSymbols(out.resolve("R.txt"));
        // A TreeMap keeps packages sorted. Libraries that share a package have their R.txt lines
        // merged into one R class, and a library using the app's own package is skipped because
        // aapt already wrote that R.java.
        Map<String, List<String>> byPackage = new TreeMap<>();
        for (Lib l : libs) {
            if (l.rTxt == null || l.pkg == null || l.pkg.equals(appPackage)) continue;
            byPackage.computeIfAbsent(l.pkg, k -> new ArrayList<>()).addAll(Files.readAllLines(l.rTxt));
        }
        List<Path> rFiles = new ArrayList<>();
        // At this point the walk finds only the R.java files aapt wrote; library R files are added
        // to the list as they are generated.
        try (Stream<Path> s = Files.walk(rSrc)) { s.filter(p -> p.toString().endsWith(".java")).forEach(rFiles::add); }
        int missing = 0;
        for (Map.Entry<String, List<String>> e : byPackage.entrySet()) {
            Path f = rSrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            // Counts library symbols that aapt's R.txt lacks; those fields are left out of the
            // generated class.
            missing += writeLibraryR(e.getKey(), e.getValue(), values, f);
            rFiles.add(f);
        }
        if (missing > 0) System.out.println("[android] " + missing + " library R.txt symbols not in the linked resources (left out)");

        // ---- 6. compile R classes -----------------------------------------------------------
        Files.createDirectories(classes);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> jargs = new ArrayList<>(List.of("-nowarn", "-proc:none", "-encoding", "UTF-8",
                "--release", opt.getOrDefault("release", "17"), "-d", classes.toString()));
        for (Path f : rFiles) jargs.add(f.toString());
        // Only R.java files are compiled, with no class path, since they hold nothing but int and
        // int[] constants; library classes were already copied in as .class files.
        if (javac.run(null, null, null, jargs.toArray(new String[0])) != 0) throw new IllegalStateException("javac failed on R.java");

        // ---- 7. Robolectric test config ----------------------------------------------------
        Files.createDirectories(testConfig.getParent());
        // Robolectric reads these keys from test_config.properties to find the manifest, the
        // resource apk, the assets and the package of R.
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(testConfig)) { p.store(w, "written by tools/AndroidResources.java"); }

        // Written only after every step succeeded, so an interrupted run is never taken as up to
        // date.
        Files.writeString(stampFile, stamp);
        System.out.printf("[android] %d AARs (%d with resources), %d R classes, %s in %d ms%n",
                libs.size(), resDirs.size(), rFiles.size(), apk.getFileName(), System.currentTimeMillis() - t0);
    }

    // ======================================================================================

    static final class Lib { String name, pkg; Path res, rTxt; }

    /**
     * Sorted by path, so the library order, and with it which library wins a macro clash and the
     * order of the -S folders, does not depend on directory listing order. A missing folder gives
     * an empty list.
     */
    static List<Path> listAars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Reads the archive once: jars are streamed into classesDir, while only res/, R.txt and the
     * manifest are written under into/NAME. Fields of the result stay null when the archive lacks
     * res/, has a missing or empty R.txt, or has no manifest, and the later steps skip such a
     * library.
     */
    static Lib unpackAar(Path aar, Path into, Path classesDir) throws IOException {
        Lib l = new Lib();
        l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = into.resolve(l.name);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Nested jars are read straight from the open zip stream, without first extracting
                // them to disk.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    unzipClasses(z, classesDir);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path t = dir.resolve(n);
                    Files.createDirectories(t.getParent());
                    Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        if (Files.isDirectory(dir.resolve("res"))) l.res = dir.resolve("res");
        Path r = dir.resolve("R.txt");
        // An empty R.txt counts as absent, so no R class is written for that library.
        if (Files.exists(r) && Files.size(r) > 0) l.rTxt = r;
        Path m = dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) l.pkg = manifestPackage(m);
        return l;
    }

    /** Copies the .class files (and Kotlin's META-INF/*.kotlin_module) of a nested jar. */
    static void unzipClasses(InputStream jar, Path classesDir) throws IOException {
        ZipInputStream z = new ZipInputStream(jar); // not closed: it would close the outer stream
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Keeps only class files, Kotlin module files and service registrations; other jar
            // content is dropped.
            if (!(n.endsWith(".class") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"))) continue;
            // module-info and multi-release classes are skipped. Every jar writes into one shared
            // folder, so a later jar's file with the same path replaces an earlier one's.
            if (n.equals("module-info.class") || n.startsWith("META-INF/versions/")) continue;
            Path t = classesDir.resolve(n);
            Files.createDirectories(t.getParent());
            Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Takes the first package="..." match anywhere in the text, not just on the manifest element,
     * and returns null when there is none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- resource rewriting ----------------------------------------------------------------

    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Group 2 is the attr name, and groups 1 and 3 are the text around it. Group 4 is either the
     * self-closing end or a body up to the first </attr>; lazy matching keeps each match to one
     * attr element.
     */
    static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\b([^>]*?)name=\"([^\"]+)\"([^>]*?)(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern FORMAT = Pattern.compile("\\s*format=\"[^\"]*\"");
    /**
     * Matches dimens whose value is a bare percentage, such as 50% or -12.5%p, which fix turns
     * into fraction-format items.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

    /**
     * Scans only files in folders whose name starts with values. Each value is trimmed, and a
     * later definition of the same name overwrites an earlier one.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /**
     * Mirrors res into to. Files.walk visits a folder before its contents, so each folder exists
     * before its files are written; non-XML files are copied byte for byte.
     */
    static void copyFixed(Path res, Path to, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(res.relativize(f).toString());
                if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
                if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                // A file counts as a values file by its folder name, so values-v21 or values-night
                // also qualify.
                String y = fix(x, f.getParent().getFileName().toString().startsWith("values"), macros);
                Files.writeString(t, y, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Macro references are replaced in every XML file; the rewrites after the values check apply
     * only to values files.
     */
    static String fix(String x, boolean values, Map<String, String> macros) {
        if (x.contains("@macro/")) {
            // Up to five passes, so a macro whose value is itself a macro reference resolves
            // through up to five levels. For example, @macro/a with a = @macro/b and b = 12dp
            // becomes 12dp after two passes. An unknown name is left as written, and the loop then
            // runs all five passes.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                StringBuilder b = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    // quoteReplacement keeps a $ or backslash in a macro value from being read as
                    // a group reference.
                    m.appendReplacement(b, Matcher.quoteReplacement(v != null ? v : m.group()));
                }
                m.appendTail(b);
                x = b.toString();
            }
        }
        if (!values) return x;
        // Macro definitions are removed only here, after their values were already collected into
        // the map and substituted.
        x = MACRO.matcher(x).replaceAll("");
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // For example, <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
        // format="fraction">50%</item>.
        x = FRACTION_DIMEN.matcher(x).replaceAll("<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        Matcher sm = STYLEABLE.matcher(x);
        StringBuilder b = new StringBuilder();
        // seen is reset for each styleable, so an attr listed in two styleables is kept in both
        // and is dropped only when it repeats within the same one.
        while (sm.find()) {
            Set<String> seen = new HashSet<>();
            Matcher am = ATTR_IN_STYLEABLE.matcher(sm.group(2));
            StringBuilder body = new StringBuilder();
            while (am.find()) {
                String name = am.group(2);
                String rep;
                if (!seen.add(name)) rep = "";                                  // duplicate attr
                else if (name.startsWith("android:")) rep = FORMAT.matcher(am.group()).replaceAll(""); // no format on framework attrs
                else rep = am.group();
                am.appendReplacement(body, Matcher.quoteReplacement(rep));
            }
            am.appendTail(body);
            sm.appendReplacement(b, Matcher.quoteReplacement(sm.group(1) + body + sm.group(3)));
        }
        sm.appendTail(b);
        return b.toString();
    }

    /**
     * Scans every XML file of the app and of the rewritten libraries, not only layouts. The
     * TreeSet sorts the names and removes duplicates, so each id is declared once however many
     * files create it; the pattern admits only letters, digits, _ and ., so the names need no
     * escaping.
     */
    static void writeIds(List<Path> resDirs, Path idsXml) throws IOException {
        Pattern p = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        Set<String> ids = new TreeSet<>();
        for (Path r : resDirs) for (Path f : xmlFiles(r)) {
            Matcher m = p.matcher(Files.readString(f));
            while (m.find()) ids.add(m.group(1));
        }
        Files.createDirectories(idsXml.getParent());
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) b.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsXml, b.append("</resources>\n"));
    }

    // ---- framework shim ----------------------------------------------------------------------

    static Path buildFrameworkShim(List<Path> resDirs) throws Exception {
        // what framework-res.apk (Android 10) has
        Set<String> known = new HashSet<>();
        // Lists framework-res.apk through aapt dump, using only 'spec resource' lines, which give
        // entries such as attr/textColor. stderr is discarded, so a dump that prints nothing
        // leaves known empty, and every referenced name then goes through the android.R lookup
        // below.
        Process pr = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", opt.get("frameworkRes"))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1) + "/" + m.group(2));
            }
        }
        // Waits only after stdout has been read to its end, so the child is never blocked on a
        // full output pipe while this side waits.
        pr.waitFor();
        // what the resources refer to
        Pattern ref = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)|\\?android:(?:attr/)?([A-Za-z0-9_]+)"
                + "|\\bandroid:([A-Za-z0-9_]+)\\s*=|name=\"android:([A-Za-z0-9_]+)\"");
        Set<String> used = new TreeSet<>();
        for (Path r : resDirs) for (Path f : xmlFiles(r)) {
            Matcher m = ref.matcher(Files.readString(f));
            while (m.find()) {
                if (m.group(1) != null) used.add(m.group(1) + "/" + m.group(2));
                else used.add("attr/" + (m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5)));
            }
        }
        // Leaves only the names that Android 10's framework-res lacks.
        used.removeAll(known);
        // their ids in the SDK that Robolectric runs (android-all's android.R)
        StringBuilder defs = new StringBuilder(), pubs = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        // The null parent makes the loader see only the android-all jar, so android.R comes from
        // that jar and not from this tool's own class path; classes are loaded without being
        // initialised.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(opt.get("androidAll")).toUri().toURL()}, null)) {
            for (String u : used) {
                String type = u.substring(0, u.indexOf('/')), name = u.substring(u.indexOf('/') + 1);
                Integer id = null;
                // R field names use _ for ., so a style named Theme.Material is read as field
                // Theme_Material.
                try { id = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_')).getInt(null); }
                catch (ReflectiveOperationException e) { /* not a framework resource */ }
                if (id == null) { unknown.add(u); continue; }
                // Each definition only needs a name and type that link; the values are
                // placeholders. The attr lists every format so that any use of it in the resources
                // is accepted.
                switch (type) {
                    case "attr": defs.append("  <attr name=\"").append(name)
                            .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n"); break;
                    case "color": defs.append("  <color name=\"").append(name).append("\">#00000000</color>\n"); break;
                    case "style": defs.append("  <style name=\"").append(name).append("\"/>\n"); break;
                    case "dimen": defs.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n"); break;
                    case "string": defs.append("  <string name=\"").append(name).append("\"></string>\n"); break;
                    case "integer": defs.append("  <integer name=\"").append(name).append("\">0</integer>\n"); break;
                    case "bool": defs.append("  <bool name=\"").append(name).append("\">false</bool>\n"); break;
                    case "id": defs.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n"); break;
                    default: defs.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\">#00000000</item>\n");
                }
                // public.xml pins each shim resource to the android.R id, printed as eight hex
                // digits, so aapt gives it exactly that id.
                pubs.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
            }
        }
        if (!unknown.isEmpty()) System.out.println("[android] framework names that neither framework-res nor android.R know: " + unknown);
        Path dir = out.resolve("framework-shim");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/shim.xml"), "<resources>\n" + defs + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pubs + "</resources>\n");
        Path apk = out.resolve("framework-shim.apk");
        // -x: package id 0x01, like framework-res
        run(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), out.resolve("aapt-shim.log"));
        return apk;
    }

    // ---- R classes ---------------------------------------------------------------------------

    /** "type name" -> value text, from aapt's R.txt ("int attr foo 0x7f01..." / "int[] styleable X { ... }"). */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // The limit of 4 keeps an int[] value whole. For example, 'int[] styleable X {
            // 0x7f010000, 0x7f010001 }' gives the key 'int[] styleable X' and the value '{
            // 0x7f010000, 0x7f010001 }'. Lines with fewer parts are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        return m;
    }

    /**
     * Each symbol a library's R.txt names takes its value from the app-wide values, so library R
     * fields match the ids in the linked apk. A symbol with no value is counted and left out
     * rather than guessed. Nested TreeMaps sort the classes by type and the fields by name, so a
     * name repeated in merged lists is written once.
     */
    static int writeLibraryR(String pkg, List<String> symbols, Map<String, String> values, Path file) throws IOException {
        Map<String, Map<String, String>> types = new TreeMap<>();
        int missing = 0;
        for (String line : symbols) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String v = values.get(p[0] + " " + p[1] + " " + p[2]);
            if (v == null) { missing++; continue; }
            // An int[] keeps its { ... } text from R.txt, which works as an array initialiser in a
            // Java field declaration.
            String decl = p[0].equals("int[]") ? "int[] " + p[2] + " = " + v : "int " + p[2] + " = " + v;
            types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], decl);
        }
        StringBuilder b = new StringBuilder("/* generated by tools/AndroidResources.java from R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            b.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String d : t.getValue().values()) b.append("    public static final ").append(d).append(";\n");
            b.append("  }\n");
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, b.append("}\n"));
        return missing;
    }

    // ---- helpers ---------------------------------------------------------------------------

    static List<Path> xmlFiles(Path dir) throws IOException {
        // Returns a sorted list; a missing folder yields an empty list instead of an error.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
        }
    }

    static <T> List<T> concat(List<T> a, List<T> b) { List<T> l = new ArrayList<>(a); l.addAll(b); return l; }

    static void run(List<String> cmd, Path log) throws Exception {
        // stderr is merged into stdout and both overwrite the log file; the output is echoed only
        // when the exit code is not zero, and then at most 60 lines after filtering.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        if (rc != 0) {
            // aapt v1 also writes harmless "ResourceType W" lines about the shim; show the rest
            Files.readAllLines(log).stream().filter(l -> !l.startsWith("ResourceType W") && !l.contains("#01010647"))
                    .filter(l -> !l.isBlank()).limit(60).forEach(System.err::println);
            throw new IllegalStateException(cmd.get(0) + " failed (exit " + rc + "), see " + log);
        }
    }

    /**
     * Files are identified by path, size and modification time, not by content. The option self
     * adds this tool's own source, so editing it reruns everything, and opt's text covers every
     * argument.
     */
    static String stamp(Path manifest, Path res, Path assets, List<Path> mainAars, List<Path> testAars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        List<Path> files = new ArrayList<>(List.of(manifest));
        for (Path d : List.of(res, assets)) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
        }
        String self = opt.getOrDefault("self", "");
        if (!self.isEmpty()) files.add(Paths.get(self));
        for (Path f : files) md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes());
        // AARs are copied afresh in every build: name (group.artifact-version) and size identify them
        for (Path f : concat(mainAars, testAars)) md.update((f.getFileName() + ":" + Files.size(f) + "\n").getBytes());
        md.update(opt.toString().getBytes());
        // The SHA-256 digest becomes a string of 64 hex characters, compared as text with the
        // stored stamp.
        return HexFormat.of().formatHex(md.digest());
    }

    /**
     * Reverse sorting puts each path after its children, since a child's path sorts after its
     * parent's, so every folder is already empty when it is deleted.
     */
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}

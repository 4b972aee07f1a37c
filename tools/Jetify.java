import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Run by Maven (exec-maven-plugin, plugin dependency jetifier-processor) as a single-file source program:
 *   java -cp <class path> tools/Jetify.java DIR
 * Rewrites, in place, every DIR/*.aar that still uses the old support library (android.support.*)
 * to androidx.*, as the Android Gradle Plugin's android.enableJetifier=true would.
 */
public class Jetify {
    private static final byte[] OLD_CLASS = "android/support/".getBytes(StandardCharsets.UTF_8);
    private static final byte[] OLD_XML = "android.support.".getBytes(StandardCharsets.UTF_8);

    @SuppressWarnings("deprecation")  // createProcessor3: the same call as createProcessor4 without timestamps policy
    public static void main(String[] args) throws Exception {
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) return;
        Processor processor = null;
        for (File aar : aars) {
            // androidx AARs keep a few classes in android.support.* on purpose (AIDL): never touch them
            if (aar.getName().startsWith("androidx.") || !usesSupportLibrary(aar)) continue;
            if (processor == null) {
                processor = Processor.Companion.createProcessor3(
                        ConfigParser.INSTANCE.loadDefaultConfig(),
                        false,  // reversedMode
                        false,  // rewritingSupportLib
                        true,   // useFallbackIfTypeIsMissing
                        false,  // allowAmbiguousPackages
                        true,   // stripSignatures
                        null);  // dataBindingVersion
            }
            File out = new File(aar.getPath() + ".jetified");
            processor.transform2(Set.of(new FileMapping(aar, out)), true, true);  // copyUnmodified, skipLibsWithAndroidXReferences
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("[jetify] " + aar.getName());
        }
    }

    private static boolean usesSupportLibrary(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                try (InputStream in = zip.getInputStream(e)) {
                    if (e.getName().equals("classes.jar") || e.getName().startsWith("libs/") && e.getName().endsWith(".jar")) {
                        try (ZipInputStream jar = new ZipInputStream(new ByteArrayInputStream(in.readAllBytes()))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                if (c.getName().endsWith(".class") && contains(jar.readAllBytes(), OLD_CLASS)) return true;
                            }
                        }
                    } else if (e.getName().endsWith(".xml") && contains(in.readAllBytes(), OLD_XML)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }
}

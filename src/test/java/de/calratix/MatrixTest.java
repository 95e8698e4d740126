/*
 * Checks the native binding of Matrix in two ways. One test calls every native method of Matrix by
 * reflection, so a method the loaded library does not provide fails the test. The other starts
 * fresh JVMs running main under different library properties and compares their standard output
 * and error.
 */
package de.calratix;

import static org.junit.jupiter.api.Assertions.*;

import ca.nanometrics.util.Log;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class MatrixTest {

    /** Run by {@link #run} in a JVM of its own, since Matrix loads the library once a JVM. */
    public static void main(String[] args) {
        // The argument "log" installs the log at level 3; any other value leaves it silent.
        if (args[0].equals("log"))
            Log.install(System.out, 3);
        try {
            System.out.println("version " + Matrix.GetVersionAPI());
        } catch (UnsatisfiedLinkError e) {
            System.out.println("not linked");
        }
    }

    @Test
    void everyNativeMethodLinks() throws Exception {
        for (Method m : Matrix.class.getDeclaredMethods()) {
            if (!Modifier.isNative(m.getModifiers()))
                continue;
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            // Array parameters get empty arrays; any other type gets its default value from
            // element 0 of a new one-element array, such as 0 for short.
            for (int i = 0; i < types.length; i++)
                args[i] = types[i].isArray() ? Array.newInstance(types[i].getComponentType(), 0)
                        : Array.get(Array.newInstance(types[i], 1), 0);
            // Any exception the call throws ends the test as a failure.
            m.invoke(null, args);
        }
    }

    /** Answers the standard output and error of {@link #main} run with a system property. */
    private static String[] run(String property, String log) throws Exception {
        File out = File.createTempFile("out", ""), err = File.createTempFile("err", "");
        // The property goes before -cp so the child JVM takes it as an option, and waitFor makes
        // sure the output files are complete before they are read.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/java", property, "-cp",
                System.getProperty("java.class.path"), MatrixTest.class.getName(), log)
                .redirectOutput(out).redirectError(err).start().waitFor();
        return new String[] {new String(Files.readAllBytes(out.toPath())), new String(Files.readAllBytes(err.toPath()))};
    }

    @Test
    void loadPaths() throws Exception {
        String[] found = run("-Djava.library.path=target/stubs", "log");
        assertTrue(found[0].contains("Letting the VM find and load matrix DLL (libmatrix64.so)"), found[0]);
        assertTrue(found[0].contains("version "), found[0]);

        // Without the log the load failure is reported on standard error.
        String[] missing = run("-DMATRIX_DLL_LOCATION=target", "none");
        assertTrue(missing[1].startsWith("Unable to load library (libmatrix64.so)"), missing[1]);
        assertTrue(missing[0].contains("not linked"), missing[0]);

        // With the log installed the failure and its trace go to standard output and nothing to
        // standard error.
        String[] logged = run("-DMATRIX_DLL_LOCATION=target", "log");
        assertTrue(logged[0].contains("Attempting to load matrix DLL (libmatrix64.so) from target"), logged[0]);
        assertTrue(logged[0].contains("Unable to load library (libmatrix64.so)"), logged[0]);
        assertTrue(logged[0].contains("java.lang.UnsatisfiedLinkError"), logged[0]);
        assertEquals("", logged[1]);
    }
}

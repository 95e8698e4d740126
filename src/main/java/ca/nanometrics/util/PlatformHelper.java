package ca.nanometrics.util;

/** Facts about the platform that the program runs on. */
public final class PlatformHelper {

    private PlatformHelper() {}

    /** True when the VM itself is 64-bit, whatever the operating system is. */
    public static boolean is64BitJvm() {
        String model = System.getProperty("sun.arch.data.model");
        return model != null ? model.equals("64") : System.getProperty("os.arch").contains("64");
    }
}

/*
 * Loads the Matrix native library once, when the class is first initialized, and exposes its
 * functions as static native methods. The initializer picks the 64-bit or 32-bit library name to
 * match the running JVM. It loads the library from the directory in the MATRIX_DLL_LOCATION system
 * property, or lets the JVM search its library path if that property is unset. A load failure is
 * only logged, so the class still initializes and the error appears later, when a native method is
 * first called.
 */
package de.calratix;

import ca.nanometrics.util.Log;
import ca.nanometrics.util.PlatformHelper;

import java.io.File;

/**
 *  Provides access to Matrix dongles through the native Matrix API library.
 */
public class Matrix {

    // Dongle return codes
    public static final short NO_DATA               = 0;
    /**
     * Constants that callers can compare against the short results of the native methods; nothing
     * inside this class uses them.
     */
    public static final short COMMUNICATION_ERROR   = -1;
    public static final short USERCODE_DISCREPANCY  = -2;

    /**
     * Base names without any platform prefix or suffix; System.mapLibraryName adds them, so
     * "matrix64" becomes "matrix64.dll" on Windows and "libmatrix64.so" on Linux.
     */
    private static final String MATRIX_DLL_NAME = "matrix32";
    private static final String MATRIX_DLL_NAME_64BIT = "matrix64";
    /**
     * This is the name of a Java system property (for example -DMATRIX_DLL_LOCATION=/opt/lib), not
     * an environment variable, and it holds a directory rather than a file.
     */
    private static final String MATRIX_DLL_LOCATION = "MATRIX_DLL_LOCATION";

    static
    {
        // The mapped file name is needed for System.load and for the log messages, while
        // System.loadLibrary below takes the bare name because it maps the name itself.
        String libraryName = System.mapLibraryName(PlatformHelper.is64BitJvm() ? MATRIX_DLL_NAME_64BIT : MATRIX_DLL_NAME );
        try {
            // See if a specific path to the dll has been specified.
            String location = System.getProperty(MATRIX_DLL_LOCATION);
            if ( location != null ) {
               Log.debug(Matrix.class.getName(), 2,"Attempting to load matrix DLL ("+libraryName+") from "+location);
               // System.load requires an absolute path, so the directory and the mapped file name
               // are joined before the call.
               System.load(new File(location,libraryName).getAbsolutePath() );
            } else {
                 // new File(" ").getAbsolutePath() is used here only to show the current working
                 // directory in the debug log.
                 Log.debug(Matrix.class.getName(),3,"Letting the VM find and load matrix DLL ("+libraryName+").  Current working directory is "+ new File(" ").getAbsolutePath() );
                 System.loadLibrary(PlatformHelper.is64BitJvm() ? MATRIX_DLL_NAME_64BIT : MATRIX_DLL_NAME);
            }
           
        } catch ( Throwable e) {

          // Catching Throwable also traps UnsatisfiedLinkError and SecurityException. Because
          // nothing is rethrown, each later native call throws UnsatisfiedLinkError instead.
          String errorMessage = "Unable to load library ("+libraryName+") -- java.library.path = "+System.getProperty("java.library.path");
          //if log is installed use it otherwise use print
          if ( Log.isInstalled() )
            Log.error(Matrix.class.getName(), 1, errorMessage, e);
          else
            System.err.println(errorMessage);
        }
    }

    /** Private constructor to prevent instantiation. */
    private Matrix() {}

    /**
     * Each native declaration is resolved by the JVM against the loaded library the first time it
     * is called; none of them has a Java body.
     */
    public static native short Init_MatrixAPI();
    public static native short Release_MatrixAPI();
    public static native int GetVersionAPI();

    public static native int GetVersionDRV();
    public static native int GetVersionDRV_USB();

    public static native void SetW95Access(short mode);
    public static native short GetPortAdr(short port);

    public static native short PausePrinterActivity();
    public static native short ResumePrinterActivity();

    public static native short Dongle_Find();
    public static native short Dongle_FindEx(short[] ports);
    public static native short Dongle_Count(short port);
    public static native int Dongle_Version(short deviceid, short port);
    public static native int Dongle_Model(short deviceid, short port);
    public static native short Dongle_MemSize(short deviceid, short port);
    /**
     * The int[] buffers are passed through to native code along with a separate size argument, so
     * the caller must keep size and the array length consistent.
     */
    public static native short Dongle_ReadData(int adr, int[] data, short size,
                                               short mode, short deviceid);
    public static native short Dongle_ReadDataEx(int adr, int[] data,
                                                 short size,
                                                 short mode, short subAdr,
                                                 short deviceid);
    public static native int Dongle_ReadSerNr(int size, short mode,
                                              short deviceid);
    public static native short Dongle_WriteData(int adr, int[] data, short size,
                                                short mode, short deviceid);
    public static native short Dongle_WriteDataEx(int adr, int[] data,
                                                  short size, short mode,
                                                  short subAdr,
                                                  short deviceid);
    public static native short Dongle_WriteKey(int key, int[] algo,
                                               short progFlags, short deviceid);
    public static native short Dongle_GetKeyFlag(int key, short progFlags,
                                                 short deviceid);
    public static native short Dongle_EncryptData(int size, int[] data,
                                                  short mode, short deviceid);
    public static native short Dongle_DecryptData(int size, int[] data,
                                                  short mode, short deviceid);

    //-----------------------------------------------------------------------------------
    // Matrix Configuration API
    //-----------------------------------------------------------------------------------

    public static native short SetConfig_MatrixNet(short flags, String progType);
    /**
     * This getter returns an int, while its setter SetConfig_MatrixNet returns a short status.
     */
    public static native int GetConfig_MatrixNet(short flags);

    //-----------------------------------------------------------------------------------
    // Matrix Network API
    //-----------------------------------------------------------------------------------

    public static native short LogIn_MatrixNet(int userID, short progFlags,
                                               short BankAdr);
    public static native short LogOut_MatrixNet(int userID, short progFlags, short dummy);
}

/*
 * Drives the Matrix API once from start to end and prints each return value: it initialises the
 * API, queries versions and dongles, reads four words of dongle 1, logs in to MatrixNet, then
 * releases the API.
 */
import ca.nanometrics.util.Log;
import de.calratix.Matrix;

/** A calling program's use of Matrix: the API, dongle 1 on port 1 and a MatrixNet log-in. */
public class MatrixExample {
    public static void main(String[] args) {
        // Installed first so that any message of level 3 or lower logged after this point is
        // written to standard output.
        Log.install(System.out, 3);
        System.out.println("Init_MatrixAPI: " + Matrix.Init_MatrixAPI());
        System.out.println("API version: " + Matrix.GetVersionAPI());
        System.out.println("dongles found: " + Matrix.Dongle_Find());
        System.out.println("dongles on port 1: " + Matrix.Dongle_Count((short) 1));
        int[] data = new int[4];
        short read = Matrix.Dongle_ReadData(0, data, (short) 4, (short) 1, (short) 1);
        System.out.println("reading 4 words of dongle 1: " + read);
        System.out.println("MatrixNet log-in: " + Matrix.LogIn_MatrixNet(1, (short) 0, (short) 1));
        System.out.println("Release_MatrixAPI: " + Matrix.Release_MatrixAPI());
    }
}

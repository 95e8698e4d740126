/*
 * Stand-in for the vendor's native Matrix API library, which can't be had here: it starts and
 * releases, has no driver, no parallel port and no dongle attached, and refuses MatrixNet log-in.
 */
#include <jni.h>

#define F(type, name) JNIEXPORT type JNICALL Java_de_calratix_Matrix_##name(JNIEnv *env, jclass cls
#define NO_DONGLE { return -1; } /* Matrix.COMMUNICATION_ERROR */

static jshort netFlags;

F(jshort, Init_1MatrixAPI)) { return 0; }
F(jshort, Release_1MatrixAPI)) { return 0; }
F(jint, GetVersionAPI)) { return 0x0100; } /* the stand-in's own version, 1.0 */
F(jint, GetVersionDRV)) { return 0; }
F(jint, GetVersionDRV_1USB)) { return 0; }
F(void, SetW95Access), jshort mode) {}
F(jshort, GetPortAdr), jshort port) { return 0; }
F(jshort, PausePrinterActivity)) { return 0; }
F(jshort, ResumePrinterActivity)) { return 0; }
F(jshort, Dongle_1Find)) { return 0; }
F(jshort, Dongle_1FindEx), jshortArray ports) { return 0; }
F(jshort, Dongle_1Count), jshort port) { return 0; }
F(jint, Dongle_1Version), jshort id, jshort port) NO_DONGLE
F(jint, Dongle_1Model), jshort id, jshort port) NO_DONGLE
F(jshort, Dongle_1MemSize), jshort id, jshort port) NO_DONGLE
F(jshort, Dongle_1ReadData), jint adr, jintArray data, jshort size, jshort mode, jshort id) NO_DONGLE
F(jshort, Dongle_1ReadDataEx), jint adr, jintArray data, jshort size, jshort mode, jshort sub,
  jshort id) NO_DONGLE
F(jint, Dongle_1ReadSerNr), jint size, jshort mode, jshort id) NO_DONGLE
F(jshort, Dongle_1WriteData), jint adr, jintArray data, jshort size, jshort mode, jshort id) NO_DONGLE
F(jshort, Dongle_1WriteDataEx), jint adr, jintArray data, jshort size, jshort mode, jshort sub,
  jshort id) NO_DONGLE
F(jshort, Dongle_1WriteKey), jint key, jintArray algo, jshort flags, jshort id) NO_DONGLE
F(jshort, Dongle_1GetKeyFlag), jint key, jshort flags, jshort id) NO_DONGLE
F(jshort, Dongle_1EncryptData), jint size, jintArray data, jshort mode, jshort id) NO_DONGLE
F(jshort, Dongle_1DecryptData), jint size, jintArray data, jshort mode, jshort id) NO_DONGLE
F(jshort, SetConfig_1MatrixNet), jshort flags, jstring progType) { netFlags = flags; return 0; }
F(jint, GetConfig_1MatrixNet), jshort flags) { return netFlags; }
F(jshort, LogIn_1MatrixNet), jint user, jshort flags, jshort bank) NO_DONGLE
F(jshort, LogOut_1MatrixNet), jint user, jshort flags, jshort dummy) NO_DONGLE

/*
 * Stand-in for libmegjb, the native part of the carrier sign-in and billing SDK
 * (cn.cmgame.billing), which cannot be had here. SuiApplication.onCreate loads it at start;
 * this library only answers the load, as the Java stand-in in stubs/src does the SDK's work.
 */
int JNI_OnLoad(void *vm, void *reserved)
{
	return 0x00010006; /* JNI_VERSION_1_6 */
}

// Stand-in for the support library's Fragment (not served here), seen by kapt only and never
// compiled into the app: arouter-compiler 1.5.2 looks this type up by name and fails when it is
// missing (an Android build rewrites that name to androidx's Fragment with Jetifier). No @Route
// class of the app is a fragment, so the type only has to exist.
package android.support.v4.app;

public class Fragment {
}

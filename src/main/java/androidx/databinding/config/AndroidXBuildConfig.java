/*
 * Compile-time constants naming a release, non-debug build of a data-binding library package.
 */
package androidx.databinding.config;

public final class AndroidXBuildConfig {

    public static final String LIBRARY_PACKAGE_NAME = "androidx.databinding.library";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

}

/*
 * Holds compile-time constants for the SDK: package name, debug flag, build type, version strings,
 * and the endpoint addresses for metadata (production and sandbox), stats and remote
 * configuration.
 */
package lib.android.paypal.com.magnessdk;

/**
 * Build constants of the SDK.
 */
public final class SdkConstants {

    public static final String packageName = "lib.android.paypal.com.magnessdk";

    /**
     * As a static final primitive, javac inlines this into the classes that use it, so changing it
     * requires recompiling them.
     */
    public static final boolean debugMode = false;

    public static final String buildType = "release";

    public static final String sdkVersion = "4.0.3.release";
    public static final int schemaVersion = 1;

    public static final String metadataUrl = "https://c.paypal.com/r/v1/device/client-metadata";
    public static final String sandboxMetadataUrl = "https://c.sandbox.paypal.com/r/v1/device/client-metadata";

    public static final String statsUrl = "https://b.stats.paypal.com/counter.cgi";

    public static final String configUrl = "https://www.paypalobjects.com/digitalassets/c/rda-magnes/magnes_config_android_v4.json";

    public static final String emptyValue = "";
}

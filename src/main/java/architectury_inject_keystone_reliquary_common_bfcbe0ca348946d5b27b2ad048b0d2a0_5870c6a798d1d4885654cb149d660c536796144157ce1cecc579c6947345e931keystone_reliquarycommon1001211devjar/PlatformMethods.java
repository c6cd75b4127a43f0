/*
 * Reports a fixed platform name, "neoforge", through the static getCurrentTarget method, which
 * takes no input.
 */
package architectury_inject_keystone_reliquary_common_bfcbe0ca348946d5b27b2ad048b0d2a0_5870c6a798d1d4885654cb149d660c536796144157ce1cecc579c6947345e931keystone_reliquarycommon1001211devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}

// Stand-in for Mob's MobSDK (sign-in and sharing services: plain stand-in, nothing is sent).
package com.mob;

public class MobSDK {
    /** The privacy-policy answer would go to the service; there is none here. */
    public static void submitPolicyGrantResult(boolean granted) {
    }
}

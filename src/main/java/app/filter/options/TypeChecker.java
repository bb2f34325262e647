/*
 * Turns the integer flags in user rows into booleans, each matching one exact value.
 */
package app.filter.options;

/**
 * Readings of the flag fields the user rows carry.
 */
public class TypeChecker {

    /**
     * b_active_time 1: the user is online now.
     */
    public static boolean isOnline(int activeTime) {
        return activeTime == 1;
    }

    /**
     * rz_sf 2: real-name verification passed.
     */
    public static boolean isRealNameVerified(int rzSf) {
        // Only 2 counts; 1, 0 or any other value returns false.
        return rzSf == 2;
    }

    /**
     * is_vip 1: a VIP member.
     */
    public static boolean isModeOne(int isVip) {
        return isVip == 1;
    }
}

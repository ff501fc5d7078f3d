package unnamed;

import android.os.Build;

/** Phone makers whose Settings differ enough for the setup steps to give a tip. */
public enum Vendor {
    Samsung,
    Xiaomi,
    OppoStable,
    Other;

    /** This phone's maker. */
    public static Vendor current() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        switch (maker) {
            case "samsung":
                return Samsung;
            case "xiaomi":
            case "redmi":
            case "poco":
                return Xiaomi;
            case "oppo":
            case "realme":
            case "oneplus":
                return OppoStable;
            default:
                return Other;
        }
    }
}

package unnamed;

/** What the phone tells about itself (SuspendTask kind 4): account, model, Android level, time zone, build type. */
public final class DeviceInfo {
    public String accountId;
    public String model;
    public int sdkInt;
    public String timeZoneId;
    public String buildType;
}

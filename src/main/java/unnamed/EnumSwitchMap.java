package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$Decision;

    static {
        int[] tmp = new int[Decision.values().length];
        try {
            Decision yes = Decision.Yes;
            // Slot 2 maps to switch case 1; every other slot stays 0.
            tmp[2] = 1;
        } catch (NoSuchFieldError e) {
            // The constant is missing at runtime; it stays unmapped.
        }
        $SwitchMap$unnamed$Decision = tmp;
    }
}

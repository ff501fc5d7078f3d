package unnamed;

public final class ConfigOptions {
	public final long timeout;
	public final boolean enabled;
	public final String label;
	public final boolean required;
	public final Integer code;

	// Bit 8 of the mask means required was left out and falls back to false.
	public ConfigOptions(long timeout, boolean enabled, String label, boolean required, int mask) {
		// Other mask bits are ignored. The caller's required value is kept only when bit 8 is
		// clear.
		this(timeout, enabled, label, (mask & 8) != 0 ? false : required, null);
	}

	/**
	 * code is always null when the mask constructor is used.
	 */
	public ConfigOptions(long timeout, boolean enabled, String label, boolean required, Integer code) {
		this.timeout = timeout;
		this.enabled = enabled;
		this.label = label;
		this.required = required;
		this.code = code;
	}

}

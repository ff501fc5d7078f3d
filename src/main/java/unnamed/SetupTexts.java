/*
 * Holds the fixed English texts of the setup flow: ordered instruction lists for the steps, a
 * title for each SetupStep, vendor tips for some steps, and a message for each pairing result. The
 * methods map enum values or result singletons to strings. They return null where there is nothing
 * to show and throw NoWhenBranchMatchedException for a value they do not list.
 */
package unnamed;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/** User-facing texts for the setup steps: instructions, vendor tips and pairing errors. */
public abstract class SetupTexts {

	/**
	 * Each list is built once, at class load, with listOf, which gives a read-only list in the
	 * order given.
	 */
	public static final List buildNumberSteps = CollectionsKt.listOf(new String[]{
			"Tap Open About phone. Scroll down to Build number, near the bottom, and tap it 7 times.",
			"Come back to Tortevex: this step ticks itself."});

	public static final List wirelessPairingSteps = CollectionsKt.listOf(new String[]{
			"This phone must be on your own Wi-Fi, where it will stay. Not public Wi-Fi.",
			"Tap Open Developer options. Scroll down to Wireless debugging and turn it on.",
			"Stay in Settings: tap the words Wireless debugging, then Pair device with pairing "
					+ "code, and type the 6 digits in Tortevex's notification (pull down from the top).",
			"When Tortevex's notification says Paired, tap it to come back to Tortevex."});

	public static final List wirelessDebuggingSteps = CollectionsKt.listOf(new String[]{
			"Tap Open Wireless debugging. Scroll down and tap the words Wireless debugging (not "
					+ "the switch), then Pair device with pairing code.",
			"Leave that window open. Pull down the notifications and, in Tortevex's notification, "
					+ "tap Enter code and type the 6 digits.",
			"When Tortevex's notification says Paired, tap it to come back to Tortevex."});

	public static final List dashboardSteps = CollectionsKt.listOf(new String[]{
			"On your computer, open your dashboard at app.tortevex.example. Point this phone's camera at "
					+ "its QR code and open the link.",
			"If the link opens a web page instead of Tortevex, that page shows the code: type it here, "
					+ "like K7QX-3MPA."});

	public static final List startFailureSteps = CollectionsKt.listOf(new String[]{
			"Tortevex started but cannot see this phone's apps, so it cannot open anything.",
			"Tap Start Tortevex again. If this stays, tap Get help at the bottom of this screen, "
					+ "and use Copy details for support."});

	/**
	 * Every listed SetupStep has a title. Any other value throws NoWhenBranchMatchedException.
	 */
	public static String getStepTitle(SetupStep step) {
		// A null step throws NullPointerException from the switch before any case is tried.
		switch (step) {
			default:
				throw new NoWhenBranchMatchedException();
			// The default case comes first but runs only for values that are not listed.
			case Consent:
				return "Agree to what Tortevex does";
			case DeveloperOptions:
				return "Turn on Developer options";
			case Wireless:
				return "Turn on Wireless debugging";
			case Pairing:
				return "Pair Tortevex with this phone";
			case Start:
				return "Start Tortevex";
			case ConnectDevice:
				return "Link this phone to your account";
		}
	}

	/** A tip for the given step on the given vendor's phones, or null. */
	public static String getVendorHint(SetupStep step, Vendor vendor) {
		// The outer switch has no default, so a step it does not list leaves the switch and
		// reaches the throw at the end.
		switch (step) {
			// For DeveloperOptions and Wireless, the vendor picks the tip. The Other vendor gets
			// null, an unlisted vendor throws, and a null vendor throws NullPointerException.
			case DeveloperOptions:
				switch (vendor) {
					case Samsung:
						return "On Samsung, Build number is under About phone, then Software information.";
					case Xiaomi:
						return "On Xiaomi, tap MIUI version (or OS version) under About phone 7 times instead.";
					case OppoStable:
						return "On OPPO, realme and OnePlus, Build number is under About device, then Version.";
					case Other:
						return null;
					default:
						throw new NoWhenBranchMatchedException();
				}
			case Wireless:
				switch (vendor) {
					case Samsung:
						return "On Samsung, Developer options is at the bottom of Settings.";
					case Xiaomi:
						return "On Xiaomi, Developer options is under Additional settings. Also turn "
						+ "on \"USB debugging (Security settings)\" there; Xiaomi may ask you to "
						+ "sign in to a Mi account.";
					case OppoStable:
						return "On OPPO, realme and OnePlus, Developer options is under Additional "
						+ "settings or System settings. If it lists \"Permission monitoring\", turn "
						+ "it off.";
					case Other:
						return null;
					default:
						throw new NoWhenBranchMatchedException();
				}
			case Pairing:
				// For Pairing, only one vendor constant gets a tip. Every other vendor, including
				// null and any unlisted one, gets null instead of a throw.
				return vendor == Vendor.Xiaomi ? "On Xiaomi, the notification may hide Enter code. Type"
				        + " the code below, or set Settings, Notifications, Notification style to "
				        + "Android." : null;
			case Consent:
			case Start:
			case ConnectDevice:
				return null;
		}
		throw new NoWhenBranchMatchedException();
	}

	/** The message for a failed pairing result, or null where there is nothing to show. */
	public static String getPairingErrorMessage(VerifyResult result) {
		// Results are matched with equals against the singletons in a fixed order, and the first
		// match wins; a null result throws NullPointerException. As written, Locked returns the
		// stale-code text, Expired the closed-window text, and Pending the too-many-codes text.
		if (result.equals(Locked.INSTANCE)) {
			return "That code did not work, or it "
			        + "was too old: each code works once, and only while its window is open. Tap Pair "
			        + "device with pairing code again for a new code.";
		}
		if (result.equals(Invalid.INSTANCE)) {
			return "A pairing code has 6 digits. Type it again.";
		}
		if (result.equals(Expired.INSTANCE)) {
			return "Tortevex could not find Android's pairing window: it closes when you leave it. Tap "
			        + "Pair device with pairing code again and leave it open while you type the code "
			        + "in the notification.";
		}
		if (result.equals(Failed.INSTANCE)) {
			return "Pairing did not work. Check "
			        + "that the phone is still on the same Wi-Fi, then tap Pair device with pairing"
			        + " code again.";
		}
		if (result.equals(Pending.INSTANCE)) {
			return "Too many wrong codes, so "
			        + "Tortevex stopped this pairing. Tap Start pairing again, then Pair device "
			        + "with pairing code for a new code.";
		}
		// The Interfered text also tells the user that the code was not counted as a wrong
		// attempt.
		if (result.equals(Interfered.INSTANCE)) {
			return "Another app on "
			        + "this phone is posing as the phone's pairing service, so Tortevex could not pair. "
			        + "Your code was not counted as wrong. Remove that app (often one "
			        + "installed recently), then tap \"Pair device with pairing code\" again for a new code.";
		}
		// Waiting, Reset and Verified are known results with no message. Any other result
		// throws NoWhenBranchMatchedException.
		if (!result.equals(AwaitingCode.INSTANCE) && !result.equals(Reset.INSTANCE) && !result.equals(Verified.INSTANCE)) {
			throw new NoWhenBranchMatchedException();
		}
		return null;
	}
}

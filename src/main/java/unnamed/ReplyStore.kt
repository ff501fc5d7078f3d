package unnamed

import android.content.SharedPreferences

/**
 * The recovery store over the "tortevex-recovery" preferences: failure count, ambiguity count,
 * refused network and the standing "needs you" reason. Readers use [prefs] directly.
 */
class ReplyStore(@JvmField val kind: Byte, @JvmField val prefs: SharedPreferences) {
    /** Stores the "needs you" reason by enum name; "" clears it. */
    fun setBlockReason(reason: String) {
        prefs.edit().putString("block_reason", reason).commit()
    }

    fun writeFailures(count: Int) {
        prefs.edit().putInt("failures", count).commit()
    }

    fun writeAmbiguities(count: Int) {
        prefs.edit().putInt("ambiguous", count).commit()
    }

    /** The network on which Android refused Wireless debugging; "" when none. */
    fun writeRefusedNetwork(network: String?) {
        prefs.edit().putString("refused_network", network).commit()
    }
}

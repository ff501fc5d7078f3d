/*
 * IOException that carries a message and a mutable detail string, set separately.
 */
package unnamed;

import java.io.IOException;

public final class PairingException extends IOException {

	public String detail;

	public PairingException(String message) {
		super(message);
	}

}

package de.symerex.sse.model_extender.in;

/**
 * Thrown when a file does not have the expected format.
 */
public class MalformedFileException extends Exception {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 7052991792167395723L;

	/**
	 * Creates a {@link MalformedFileException} with the given
	 * message.
	 * @param message the detail message
	 */
	public MalformedFileException(String message) {
		// Only the message is stored. This type carries no cause.
		super(message);
	}
	
}

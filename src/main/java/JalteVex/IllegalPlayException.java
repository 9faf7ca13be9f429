/*
 * Thrown by the board when a play breaks the rules; the message names the operation code and the
 * play's text ("line,col", or "source;target" for a move), so the log shows what was refused.
 */
package JalteVex;

public class IllegalPlayException extends Exception {

	public IllegalPlayException(int operation, String play) {
		super("Jogada ilegal (operação " + operation + "): " + play);
	}
}

/*
 * A computer player. On its turn the game executor asks it for a play with the player number, the
 * operation and a read-only view of the board; it answers "line,col" to set or remove a piece and
 * "source;target" to move one.
 */
package JalteVex;

public interface PlayerAgent {
	public String getPlay(int player, int operation, BoardInfo board);
}

/*
 * Receives the state of the turn from the game executor: the player on turn, the operation, and
 * that player's pieces to place and pieces on the board.
 */
package JalteVex;

public interface GameInfoUpdater {
	public void updatePlayerTurnInfo(int player);
	public void updatePlayerOperationInfo(int operation);
	public void updateSpotsToPlace(String str);
	public void updateSpotsPlaced(String str);
}

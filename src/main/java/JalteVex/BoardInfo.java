/*
 * Declares read-only queries on a board for a given player: rule checks on "line,col" spots,
 * copies and counts of pieces, and lists of empty spots, allowed moves and allowed removals, all
 * given as strings.
 */
package JalteVex;

import java.util.List;

public interface BoardInfo {
	public boolean isLineOfTwo(int player, String target);
	public boolean isLineOfThree(int player, String target);
	public boolean canFormLineOfThree(int player, String target);
	public boolean isSetAllowed(int player, String target);
	public boolean isMoveAllowed(int player, String source, String target);
	public boolean isRemoveAllowed(int player, String target);

	public int[][] getSpots(int player);
	public int getPiecesToPlace(int player);
	public int getTotalSpots(int player);
	public List<String> getPlayerSpots(int player);
	public List<String> getEmptySpots();
	public List<String> getAllowedRemoves(int player);
	public List<String> getAllowedMoves(int player);
	public List<String> getAllowedMoves(int player, String source);
	
}

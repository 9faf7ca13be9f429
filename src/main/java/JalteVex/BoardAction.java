/*
 * Declares the state-changing plays on a board: placing, moving and removing a piece, each with a
 * "line,col" string overload and an int overload, plus recording the winner. Illegal plays are
 * reported through IllegalPlayException.
 */
package JalteVex;

public interface BoardAction {
	
	public boolean setPieceInSpot(int player, String target) throws IllegalPlayException, Exception;
	public boolean setPieceInSpot(int player, int targetLine, int targetCol) throws IllegalPlayException;
	
	public boolean movePieceInSpot(int player, int sourceLine, int sourceCol, int targetLine, int targetCol) throws IllegalPlayException;
	public boolean movePieceInSpot(int player, String source, String target) throws IllegalPlayException, Exception;
	
	public boolean removePieceInSpot(int player, int targetLine, int targetCol)  throws IllegalPlayException;
	public boolean removePieceInSpot(int player, String target)  throws IllegalPlayException, Exception;
	
	public void setWinner(int player) throws Exception;
}

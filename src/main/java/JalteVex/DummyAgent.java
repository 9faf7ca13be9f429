/*
 * Plays a random allowed play: an empty spot to set, one of the allowed moves, one of the allowed
 * removals.
 */
package JalteVex;

import java.util.List;
import java.util.Random;

public class DummyAgent implements PlayerAgent {

	private Random random = new Random();

	@Override
	public String getPlay(int player, int operation, BoardInfo board) {
		List<String> plays = getPlays(player, operation, board);
		return plays.isEmpty()? "": plays.get(random.nextInt(plays.size()));
	}

	/**
	 * The allowed plays for the operation, in the "line,col" or "source;target" form of getPlay.
	 */
	protected List<String> getPlays(int player, int operation, BoardInfo board) {
		return operation == GameExecutor.OP_SET_PIECE? board.getEmptySpots():
			   operation == GameExecutor.OP_MOVE_PIECE? board.getAllowedMoves(player):
			   board.getAllowedRemoves(player);
	}
}

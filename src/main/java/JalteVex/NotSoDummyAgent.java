/*
 * Plays a little better than DummyAgent: it closes a mill of its own when it can, else blocks one
 * of the opponent's, else plays at random; it removes an opponent piece that stands in a line of
 * two before another.
 */
package JalteVex;

import java.util.Collections;
import java.util.List;

public class NotSoDummyAgent extends DummyAgent {

	@Override
	public String getPlay(int player, int operation, BoardInfo board) {
		int opponent = player == 1? 2: 1;
		if (operation == GameExecutor.OP_REMOVE_PIECE) {
			for (String target : board.getAllowedRemoves(player)) {
				if (board.isLineOfTwo(opponent, target)) {
					return target;
				}
			}
		} else {
			List<String> plays = getPlays(player, operation, board);
			// Shuffled so that two equal choices are not always taken in the same order.
			Collections.shuffle(plays);
			for (String play : plays) {
				if (closesLineOfThree(play, board.getSpots(player))) {
					return play;
				}
			}
			for (String play : plays) {
				if (board.canFormLineOfThree(opponent, target(play))) {
					return play;
				}
			}
		}
		return super.getPlay(player, operation, board);
	}

	/**
	 * Tries the play on a copy of the board where the agent's pieces are 1. A move first empties
	 * its source, so a piece that only slides along its own line does not count as a mill.
	 */
	private boolean closesLineOfThree(String play, int[][] spots) {
		Board after = new Board(null, 0);
		after.spots = spots;
		if (play.contains(";")) {
			String[] source = play.split(";")[0].split(",");
			after.spots[Integer.parseInt(source[0])][Integer.parseInt(source[1])] = 0;
		}
		return after.canFormLineOfThree(1, target(play));
	}

	/**
	 * The spot a play ends on: the whole "line,col", or the part after ';' of a move.
	 */
	private String target(String play) {
		return play.substring(play.indexOf(';') + 1);
	}
}

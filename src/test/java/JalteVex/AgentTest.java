/*
 * Sets spots by hand on a fresh board and checks each agent's answer: DummyAgent's play must come
 * from the board's own list, and NotSoDummyAgent must pick the one play its priorities allow.
 */
package JalteVex;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class AgentTest {

	Board board = new Board(new JPanel(), 600);
	PlayerAgent notSoDummy = new NotSoDummyAgent();

	@Test
	void dummyAgentPlaysOnlyAllowedPlays() {
		board.spots[0] = new int[] {2, 2, 0, 1, 1, 0, 0, 0};
		board.spots[1] = new int[] {2, 0, 0, 1, 2, 0, 0, 0};
		PlayerAgent agent = new DummyAgent();
		assertTrue(board.getEmptySpots().contains(agent.getPlay(2, GameExecutor.OP_SET_PIECE, board)));
		assertTrue(board.getAllowedMoves(2).contains(agent.getPlay(2, GameExecutor.OP_MOVE_PIECE, board)));
		assertTrue(board.getAllowedRemoves(2).contains(agent.getPlay(2, GameExecutor.OP_REMOVE_PIECE, board)));
	}

	@Test
	void notSoDummyAgentClosesItsOwnMillBeforeBlocking() {
		board.spots[0] = new int[] {1, 1, 0, 0, 0, 0, 0, 0};
		board.spots[1] = new int[] {2, 2, 0, 0, 0, 0, 0, 0};
		// Player 2 holds 1,0 and 1,1 while player 1 threatens 0,2, so its own mill at 1,2 wins
		// over blocking; with 1,1 cleared it blocks at 0,2.
		assertEquals("1,2", notSoDummy.getPlay(2, GameExecutor.OP_SET_PIECE, board));
		board.spots[1][1] = 0;
		assertEquals("0,2", notSoDummy.getPlay(2, GameExecutor.OP_SET_PIECE, board));
	}

	@Test
	void notSoDummyAgentDoesNotTakeASlideAlongItsLineForAMill() {
		board.piecesToPlaceP1 = board.piecesToPlaceP2 = 0;
		board.spots[0] = new int[] {2, 2, 0, 0, 0, 0, 0, 0};
		board.spots[1] = new int[] {0, 0, 1, 0, 1, 0, 1, 0};
		board.spots[2] = new int[] {0, 0, 0, 2, 0, 0, 2, 0};
		// Sliding 0,1 to 0,2 empties 0,1, so it is no mill; the move left that blocks player 1's
		// 1,2 and 1,4 is 2,3 crossing into 1,3.
		assertEquals("2,3;1,3", notSoDummy.getPlay(2, GameExecutor.OP_MOVE_PIECE, board));
	}

	@Test
	void notSoDummyAgentRemovesAPieceInALineOfTwoFirst() {
		board.spots[0][0] = 1;
		board.spots[2][0] = board.spots[2][1] = 1;
		assertTrue(board.isLineOfTwo(1, notSoDummy.getPlay(2, GameExecutor.OP_REMOVE_PIECE, board)));
	}
}

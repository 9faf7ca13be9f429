/*
 * Checks Board's rules on hand-set spots: which spots make a mill, where a piece may go, and
 * whether set, move and remove answer true, false or throw IllegalPlayException.
 */
package JalteVex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class BoardTest {

	Board board = new Board(new JPanel(), 600);

	@Test
	void millsRunAlongRingsWrapAroundAndCrossRingsOnlyAtMidpoints() {
		board.spots[0] = new int[] {0, 0, 0, 0, 0, 0, 1, 1};
		// 0,6, 0,7 and 0,0 wrap around the end of row 0; the empty 0,0 counts for
		// canFormLineOfThree but not for isLineOfThree.
		assertTrue(board.canFormLineOfThree(1, "0,0"));
		assertFalse(board.isLineOfThree(1, "0,0"));
		board.spots[1][3] = board.spots[2][3] = 2;
		assertTrue(board.canFormLineOfThree(2, "0,3"));
		board.spots[1][0] = board.spots[2][0] = 2;
		// Column 3 joins all three rows, column 0 does not.
		assertFalse(board.canFormLineOfThree(2, "0,0"));
	}

	@Test
	void movesGoToAnAdjacentEmptySpotOrAnywhereWithThreePieces() {
		board.spots[0] = new int[] {1, 0, 0, 0, 0, 1, 0, 0};
		board.spots[2] = new int[] {0, 0, 1, 0, 0, 0, 1, 0};
		assertTrue(board.isMoveAllowed(1, "0,0", "0,7"));
		assertTrue(board.isMoveAllowed(1, "0,5", "1,5"));
		assertFalse(board.isMoveAllowed(1, "0,5", "2,5"));
		assertFalse(board.isMoveAllowed(1, "0,0", "1,0"));
		assertFalse(board.isMoveAllowed(1, "0,0", "0,6"));
		// Player 1 is left with three pieces, so 0,0 may now jump to 0,6, though not onto its own
		// 0,5.
		board.spots[2][6] = 0;
		assertTrue(board.isMoveAllowed(1, "0,0", "0,6"));
		assertFalse(board.isMoveAllowed(1, "0,0", "0,5"));
	}

	@Test
	void playsAnswerWhetherTheyChangedTheBoardAndThrowWhenIllegal() throws Exception {
		// Player 1 has four pieces once 0,0 is set, so it cannot jump to 0,2 below.
		board.spots[2] = new int[] {0, 0, 1, 0, 1, 0, 1, 0};
		assertTrue(board.setPieceInSpot(1, "0,0"));
		assertEquals(8, board.getPiecesToPlace(1));
		assertThrows(IllegalPlayException.class, () -> board.setPieceInSpot(2, "0,0"));
		assertThrows(IllegalPlayException.class, () -> board.setPieceInSpot(2, "0;0"));
		// Moving the other player's piece answers false rather than throwing.
		assertFalse(board.movePieceInSpot(2, "0,0", "0,1"));
		assertThrows(IllegalPlayException.class, () -> board.movePieceInSpot(1, "0,0", "0,2"));
		assertTrue(board.movePieceInSpot(1, "0,0", "0,1"));
		assertEquals(1, board.spots[0][1]);
		assertEquals(0, board.spots[0][0]);
	}

	@Test
	void removalsSkipPiecesInAMill() throws Exception {
		board.spots[0] = new int[] {2, 2, 2, 0, 2, 1, 0, 0};
		// Player 2's 0,0 to 0,2 make a mill, so only 0,4 can go; player 1's own 0,5 answers false.
		assertEquals(List.of("0,4"), board.getAllowedRemoves(1));
		assertThrows(IllegalPlayException.class, () -> board.removePieceInSpot(1, "0,1"));
		assertFalse(board.removePieceInSpot(1, "0,5"));
		assertTrue(board.removePieceInSpot(1, "0,4"));
		assertEquals(0, board.spots[0][4]);
	}
}

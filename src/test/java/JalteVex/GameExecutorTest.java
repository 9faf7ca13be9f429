/*
 * Drives games through a live executor thread. The test hands in a human's target under the
 * executor's monitor, then blocks on the Info semaphore until the executor starts its next turn,
 * so each assertion reads the state shown for that turn. A refused play also starts a turn, since
 * it leaves the same player and operation. Agents play by themselves after their pause, and every
 * test ends by interrupting the thread.
 */
package JalteVex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Plays games through GameExecutor and Board joined as Game joins them, with a plain JPanel as the
 * board's parent and the human's plays handed on as the board panel hands them.
 */
class GameExecutorTest {

	Board board = new Board(new JPanel(), 600);
	Info info = new Info();
	GameExecutor executor;

	/**
	 * Records what the executor shows before each turn; each turn releases one permit.
	 */
	static class Info implements GameInfoUpdater {
		Semaphore turns = new Semaphore(0);
		volatile int player, operation;
		volatile String toPlace, placed;

		public void updatePlayerTurnInfo(int player) { this.player = player; }
		public void updatePlayerOperationInfo(int operation) { this.operation = operation; }
		public void updateSpotsToPlace(String str) { toPlace = str; }
		/**
		 * updateSpotsPlaced is the last of the four calls per turn, so a permit means all four
		 * fields hold that turn's values.
		 */
		public void updateSpotsPlaced(String str) { placed = str; turns.release(); }
	}

	@AfterEach
	void stop() {
		executor.shutdown();
	}

	void start(PlayerAgent p1, PlayerAgent p2) throws InterruptedException {
		// The one board serves as both the BoardInfo and the BoardAction.
		executor = new GameExecutor(board, board, info);
		executor.setP1Agent(p1);
		executor.setP2Agent(p2);
		executor.start();
		// Takes the first turn's permit, so each later awaitTurn matches one play.
		awaitTurn();
	}

	/**
	 * Waits until the executor begins a turn, or its thread ends.
	 */
	void awaitTurn() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		// Polling lets a game that ended by a win return at once instead of waiting out the five
		// seconds.
		while (!info.turns.tryAcquire(10, TimeUnit.MILLISECONDS)) {
			if (!executor.isAlive()) {
				return;
			}
			assertTrue(System.currentTimeMillis() < end, "no turn began");
		}
	}

	void setTarget(String target) {
		// The executor waits on its own monitor, so notify must hold it; holding it also keeps a
		// target from landing between a play and the executor clearing target.
		synchronized (executor) {
			executor.setTarget(target);
			executor.notify();
		}
	}

	void play(String target) throws InterruptedException {
		setTarget(target);
		awaitTurn();
	}

	void move(String source, String target) throws InterruptedException {
		executor.setSource(source);
		play(target);
	}

	void assertTurn(int player, int operation) {
		assertEquals(player, info.player);
		assertEquals(operation, info.operation);
	}

	@Test
	void twoPeoplePlaceAllPiecesTurnByTurnThenMove() throws Exception {
		start(null, null);
		assertTurn(1, GameExecutor.OP_SET_PIECE);
		assertEquals("9", info.toPlace);
		assertEquals("0", info.placed);
		play("0,0");
		assertTurn(2, GameExecutor.OP_SET_PIECE);
		// 0,0 is taken, so Board refuses it and player 2 sets again; 0,0 keeps player 1's piece.
		play("0,0");
		assertTurn(2, GameExecutor.OP_SET_PIECE);
		assertEquals(1, board.spots[0][0]);
		// None of these sets closes a mill, so turns alternate until each side has placed nine,
		// counting player 1's 0,0.
		String[] p1 = {"0,1", "0,4", "0,5", "1,0", "1,1", "1,4", "1,5", "2,3"};
		String[] p2 = {"0,2", "0,3", "0,6", "0,7", "1,2", "1,3", "1,6", "1,7", "2,1"};
		for (int i = 0; i < p2.length; i++) {
			play(p2[i]);
			if (i < p1.length) {
				play(p1[i]);
			}
		}
		assertTurn(1, GameExecutor.OP_MOVE_PIECE);
		assertEquals("0", info.toPlace);
		assertEquals("9", info.placed);
	}

	@Test
	void millGivesARemovalOutsideTheOpponentsMills() throws Exception {
		start(null, null);
		for (String target : new String[] {"0,0", "2,0", "0,1", "2,1", "0,2"}) {
			play(target);
		}
		// Player 1's 0,0, 0,1 and 0,2 close a mill, so the turn stays with it to remove.
		assertTurn(1, GameExecutor.OP_REMOVE_PIECE);
		play("2,0");
		assertTurn(2, GameExecutor.OP_SET_PIECE);
		assertEquals(0, board.spots[2][0]);
		for (String target : new String[] {"2,0", "1,7", "2,2"}) {
			play(target);
		}
		assertTurn(2, GameExecutor.OP_REMOVE_PIECE);
		// 0,0 sits in player 1's mill, so the removal is refused and player 2 tries again.
		play("0,0");
		assertTurn(2, GameExecutor.OP_REMOVE_PIECE);
		assertEquals(1, board.spots[0][0]);
		play("1,7");
		assertTurn(1, GameExecutor.OP_SET_PIECE);
		assertEquals(0, board.spots[1][7]);
	}

	@Test
	void millWithNothingToTakePassesTheTurn() throws Exception {
		board.spots[0] = new int[] {1, 1, 0, 0, 0, 0, 0, 0};
		board.spots[2] = new int[] {2, 2, 2, 0, 0, 0, 0, 0};
		start(null, null);
		// The mill is closed, but all of player 2's pieces form the mill on row 2, so there is
		// nothing to remove.
		play("0,2");
		assertTurn(2, GameExecutor.OP_SET_PIECE);
	}

	@Test
	void selectedPieceMovesToAnAdjacentSpotAndFliesWithThree() throws Exception {
		board.piecesToPlaceP1 = board.piecesToPlaceP2 = 0;
		board.spots[0] = new int[] {1, 0, 1, 0, 0, 0, 2, 0};
		board.spots[1] = new int[] {0, 0, 0, 0, 1, 0, 0, 0};
		board.spots[2] = new int[] {1, 2, 0, 0, 0, 0, 0, 2};
		start(null, null);
		assertTurn(1, GameExecutor.OP_MOVE_PIECE);
		// 2,0 is hemmed in by player 2's 2,1 and 2,7, so it is not kept as the source.
		executor.setSource("2,0");
		assertEquals("", executor.getSource());
		// Not adjacent, so the play is refused and the executor clears the source.
		move("0,0", "0,4");
		assertTurn(1, GameExecutor.OP_MOVE_PIECE);
		assertEquals("", executor.getSource());
		assertEquals(1, board.spots[0][0]);
		move("0,0", "0,1");
		assertTurn(2, GameExecutor.OP_MOVE_PIECE);
		assertEquals(1, board.spots[0][1]);
		// Player 2 has three pieces and flies from 0,6 to 1,0.
		move("0,6", "1,0");
		assertTurn(1, GameExecutor.OP_MOVE_PIECE);
		assertEquals(2, board.spots[1][0]);
	}

	@Test
	void removalBelowThreePiecesWins() throws Exception {
		board.piecesToPlaceP1 = 1;
		board.piecesToPlaceP2 = 0;
		board.spots[0] = new int[] {1, 1, 0, 0, 2, 0, 0, 0};
		board.spots[1] = new int[] {0, 0, 0, 0, 2, 0, 2, 0};
		start(null, null);
		play("0,2");
		// Player 2 falls to two pieces with none to place, so player 1 wins and the loop ends;
		// awaitTurn returns because the thread has stopped.
		play("0,4");
		assertEquals(1, executor.getWinner());
		assertEquals(1, board.winner);
		executor.join(1000);
		assertFalse(executor.isAlive());
	}

	@Test
	void playerWhoCannotMoveLoses() throws Exception {
		board.piecesToPlaceP1 = board.piecesToPlaceP2 = 0;
		board.spots[0] = new int[] {2, 1, 2, 1, 2, 1, 2, 1};
		board.spots[2][0] = 1;
		start(null, null);
		// Player 2's pieces on the even spots of row 0 are then all boxed in by player 1, so
		// player 2 cannot move and loses.
		move("2,0", "2,1");
		assertEquals(1, executor.getWinner());
		assertEquals(1, board.winner);
	}

	@Test
	void shutdownEndsTheGameWhileItWaitsForAHuman() throws Exception {
		start(null, null);
		// The wait in run throws InterruptedException, which ends run.
		executor.shutdown();
		executor.join(1000);
		assertFalse(executor.isAlive());
	}

	@Test
	void dummyAgentPlaysItsTurnAndIgnoresTheHumansTarget() throws Exception {
		start(null, new DummyAgent());
		play("0,0");
		assertTurn(2, GameExecutor.OP_SET_PIECE);
		// The target lands during the agent's pause; the agent plays its own spot and the executor
		// clears 2,2.
		setTarget("2,2");
		awaitTurn();
		assertTurn(1, GameExecutor.OP_SET_PIECE);
		// No turn follows, since player 1 is human and 2,2 was dropped; one piece each confirms
		// it.
		assertFalse(info.turns.tryAcquire(200, TimeUnit.MILLISECONDS));
		assertEquals(1, board.getTotalSpots(1));
		assertEquals(1, board.getTotalSpots(2));
	}

	@Test
	void notSoDummyAgentBlocksTheHumansMill() throws Exception {
		start(null, new NotSoDummyAgent());
		play("0,0");
		awaitTurn();
		// Threatens a line through 0,0 that the agent's first piece left open.
		boolean topOpen = board.spots[0][1] == 0 && board.spots[0][2] == 0;
		play(topOpen? "0,1": "0,7");
		awaitTurn();
		// Player 1 now threatens the third spot of that line, and the agent has no mill to close,
		// so it must block there.
		assertEquals(2, topOpen? board.spots[0][2]: board.spots[0][6]);
	}

	@Test
	void twoAgentsPlayByThemselves() throws Exception {
		start(new NotSoDummyAgent(), new DummyAgent());
		awaitTurn();
		// Each agent plays after its pause, with no input from the test.
		assertTurn(2, GameExecutor.OP_SET_PIECE);
		awaitTurn();
		assertTurn(1, GameExecutor.OP_SET_PIECE);
		assertEquals(1, board.getTotalSpots(1));
		assertEquals(1, board.getTotalSpots(2));
	}
}

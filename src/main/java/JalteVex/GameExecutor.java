/*
 * Runs one game in its own thread. Player 1 starts and turns alternate; a player places pieces
 * while it has any to place and moves them after that, and a set or a move that closes a mill
 * gives it a turn to remove an opponent piece. A human's play comes from the board panel, which
 * sets the target (and, for a move, the source) and notifies this executor; an agent's play comes
 * from its PlayerAgent after a short pause. Each play is printed to System.out.
 */
package JalteVex;

public class GameExecutor extends Thread {

	public static final int OP_SET_PIECE = 1;
	public static final int OP_MOVE_PIECE = 2;
	public static final int OP_REMOVE_PIECE = 3;

	/**
	 * Milliseconds an agent waits before its play, so the board shows each play.
	 */
	static final long AGENT_DELAY = 500;

	private static final String[] PLAYED = {"", "colocou", "moveu", "removeu"};

	private BoardInfo boardInfo;
	private BoardAction boardAction;
	private GameInfoUpdater infoUpdater;
	/**
	 * A null agent is a human player.
	 */
	private PlayerAgent p1Agent;
	private PlayerAgent p2Agent;

	private volatile int playerTurn;
	private volatile int operation;
	/**
	 * Stays 0 while nobody has won.
	 */
	private volatile int winner = 0;
	/**
	 * The human's selected piece and chosen spot, "" when none.
	 */
	private volatile String source = "";
	private volatile String target = "";

	public GameExecutor(BoardInfo boardInfo, BoardAction boardAction, GameInfoUpdater infoUpdater) {
		this.boardInfo = boardInfo;
		this.boardAction = boardAction;
		this.infoUpdater = infoUpdater;
		nextTurn(1);
	}

	public void setP1Agent(PlayerAgent agent) {
		p1Agent = agent;
	}

	public void setP2Agent(PlayerAgent agent) {
		p2Agent = agent;
	}

	public int getPlayerTurn() {
		return playerTurn;
	}

	public int getOperation() {
		return operation;
	}

	public int getWinner() {
		return winner;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		// A piece with no move is not kept as the source, so the player can select another one.
		if (boardInfo.getAllowedMoves(playerTurn, source).isEmpty()) {
			System.out.println("Jogador " + playerTurn + ": peça sem movimento " + source);
		} else {
			this.source = source;
		}
	}

	/**
	 * Called by the panel while it holds this executor's monitor. Each play ends by clearing the
	 * target under the same monitor, so a target set during an agent's turn is not played.
	 */
	public void setTarget(String target) {
		this.target = target;
	}

	/**
	 * Ends the game thread, even while it waits for a human or pauses for an agent.
	 */
	public void shutdown() {
		interrupt();
	}

	private PlayerAgent getAgent() {
		return playerTurn == 1? p1Agent: p2Agent;
	}

	private void nextTurn(int player) {
		playerTurn = player;
		operation = boardInfo.getPiecesToPlace(player) > 0? OP_SET_PIECE: OP_MOVE_PIECE;
	}

	private void setWinner(int player) throws Exception {
		winner = player;
		boardAction.setWinner(player);
		System.out.println("Vitória Jogador" + player);
	}

	@Override
	public void run() {
		try {
			while (winner == 0) {
				// A player who must move and cannot loses.
				if (operation == OP_MOVE_PIECE && boardInfo.getAllowedMoves(playerTurn).isEmpty()) {
					setWinner(playerTurn == 1? 2: 1);
					break;
				}
				infoUpdater.updatePlayerTurnInfo(playerTurn);
				infoUpdater.updatePlayerOperationInfo(operation);
				infoUpdater.updateSpotsToPlace(String.valueOf(boardInfo.getPiecesToPlace(playerTurn)));
				infoUpdater.updateSpotsPlaced(String.valueOf(boardInfo.getTotalSpots(playerTurn)));

				PlayerAgent agent = getAgent();
				String play = null;
				if (agent != null) {
					sleep(AGENT_DELAY);
					play = agent.getPlay(playerTurn, operation, boardInfo);
				}
				synchronized (this) {
					while (agent == null && target.isEmpty()) {
						wait();
					}
					if (isInterrupted()) {
						break;
					}
					if (agent == null) {
						play = operation == OP_MOVE_PIECE? source + ";" + target: target;
					}
					play(play);
					target = "";
					source = "";
				}
			}
		} catch (InterruptedException e) {
			// shutdown() ended the game
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays "line,col" (or "source;target" for a move) for the player on turn. A refused play, or
	 * one that changed nothing, leaves the same player and operation.
	 */
	private void play(String play) throws Exception {
		int player = playerTurn;
		int opponent = player == 1? 2: 1;
		String[] spots = play.split(";");
		String spot = spots[spots.length - 1];
		boolean done;
		try {
			done = operation == OP_SET_PIECE? boardAction.setPieceInSpot(player, spot):
				   operation == OP_MOVE_PIECE? boardAction.movePieceInSpot(player, spots[0], spot):
				   boardAction.removePieceInSpot(player, spot);
		} catch (IllegalPlayException e) {
			System.out.println("Jogador " + player + ": " + e.getMessage());
			return;
		}
		if (!done) {
			System.out.println("Jogador " + player + ": jogada sem efeito " + play);
			return;
		}
		System.out.println("Jogador " + player + " " + PLAYED[operation] + " " + play);
		if (operation == OP_REMOVE_PIECE) {
			if (boardInfo.getTotalSpots(opponent) + boardInfo.getPiecesToPlace(opponent) < 3) {
				setWinner(player);
				return;
			}
		} else if (boardInfo.isLineOfThree(player, spot)) {
			if (!boardInfo.getAllowedRemoves(player).isEmpty()) {
				operation = OP_REMOVE_PIECE;
				return;
			}
			System.out.println("Jogador " + player + ": nenhuma peça a remover");
		}
		nextTurn(opponent);
	}
}

/*
 * Models a Nine Men's Morris board as three rings of eight spots, checks the placement, move, mill
 * and removal rules, and draws the board onto a Graphics2D. Each spot is addressed by a ring index
 * 0–2 and a column 0–7 that runs clockwise from the top-left corner, so even columns are corners
 * and odd columns are side midpoints joined across rings. String entry points take "line,col" (or
 * a source and a target of that form), parse them and delegate to int overloads that read or
 * change spots. Every state change calls parent.repaint(). paint must run before the hit-test
 * methods can work, because it fills spotsArea.
 */
package JalteVex;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class Board implements BoardInfo, BoardAction {
	/**
	 * Pixel side of the square drawing area; paint uses it for both width and height and centres
	 * the winner text in it.
	 */
	int width = -1;	
	/**
	 * Board contents indexed [ring][column]: 0 is empty, otherwise the number of the player owning
	 * the piece. Ring 0 is the outer square drawn by paint, ring 2 the innermost.
	 */
	int[][] spots = new int[][]{
			{0,0,0,0,0,0,0,0},
			{0,0,0,0,0,0,0,0},
			{0,0,0,0,0,0,0,0}
	};
	/**
	 * Click targets, one 16x16 box per spot, rebuilt on every paint; entries stay null until the
	 * first paint, so the hit-test methods depend on it having run.
	 */
	Rectangle[][] spotsArea = new Rectangle[3][8];
	/**
	 * Pieces each player still has to place; only setPieceInSpot lowers them.
	 */
	int piecesToPlaceP1 = 9;
	int piecesToPlaceP2 = 9;
	/**
	 * Stays 0 while there is no winner; any positive value makes paint draw the victory text in
	 * that player's colour.
	 */
	int winner = 0; 
	/**
	 * Spot drawn highlighted, as "line,col", or empty for none; movePieceInSpot clears it after a
	 * move.
	 */
	String selectedPiece = "";
	   
	/**
	 * Panel repainted after every change so the drawing follows the board state.
	 */
	JPanel parent;
	  
	public Board(JPanel parent, int width) {
		this.parent = parent;
		this.width = width;
	}
	
	public void start() {		
		
	}
	
	@Override
	public boolean isLineOfTwo(int player, String target) {
		// Accepts only the "line,col" shape; any other shape or a non-numeric part is swallowed by
		// the catch and answered with false. Every String overload below uses this same
		// parse-and-delegate pattern.
		String[] targetCoords = target.split(",");
		if(targetCoords.length == 2) {
			try {				
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return isLineOfTwo(player, targetLine, targetCol);
			}catch(Exception e) {}
		}
		return false;	
	}
	
	/**
	 * True when the target holds the player's piece and at least one spot next to it along a line
	 * holds another of theirs; odd columns also count the same column on the neighbouring ring.
	 */
	public boolean isLineOfTwo(int player, int targetLine, int targetCol) {
		if(spots[targetLine][targetCol] != player) {
			return false;
		}
		if(targetCol%2 != 0) {	
			// MIDDLE
			if(targetLine == 0 && spots[1][targetCol] == player){
				return true;
			}
			if(targetLine == 1 && (spots[0][targetCol] == player || spots[2][targetCol] == player)){
				return true;
			}
			if(targetLine == 2 && spots[1][targetCol] == player){
				return true;
			}
		}	
		// Column 0 has no column -1, so its two neighbours, 1 and 7, are tested directly.
		if(targetCol == 0 && (spots[targetLine][1] == player || spots[targetLine][7] == player)) {
    		return true;
    	}
    	// The ring wraps around: column 7 is next to column 0
    	if(targetCol != 0 && (spots[targetLine][targetCol-1] == player || spots[targetLine][(targetCol+1)%8] == player)) {
    		return true;
    	}
		return false;	
	}
	
	@Override
	public boolean isLineOfThree(int player, String target) {
		String[] targetCoords = target.split(",");
		if(targetCoords.length == 2) {
			try {				
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return isLineOfThree(player, targetLine, targetCol);
			}catch(Exception e) {}
		}
		return false;	
	}
	
	/**
	 * A mill exists only if the target itself is the player's and the other two spots of one of
	 * its lines are too.
	 */
	public boolean isLineOfThree(int player, int targetLine, int targetCol) {
		if(spots[targetLine][targetCol] != player) {
			return false;
		}
		return canFormLineOfThree(player, targetLine, targetCol);	
	}	
	
	@Override
	public boolean canFormLineOfThree(int player, String target) {
		String[] targetCoords = target.split(",");
		if(targetCoords.length == 2) {
			try {				
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return canFormLineOfThree(player, targetLine, targetCol);
			}catch(Exception e) {}
		}
		return false;	
	}
	
	
	/**
	 * Looks only at the two other spots of each line through the target and ignores what the
	 * target holds, so it also tells whether putting a piece there would close a mill. Odd columns
	 * sit on one cross-ring line and one side line; even columns (corners) sit on two side lines.
	 */
	public boolean canFormLineOfThree(int player, int targetLine, int targetCol) {
		if(targetCol%2 != 0) {
			
			//MIDDLE C
    		if(targetLine == 0 && spots[1][targetCol] == player && spots[2][targetCol] == player) {
    			return true;
    		}
    		//MIDDLE L2
    		if(targetLine == 1 && spots[0][targetCol] == player && spots[2][targetCol] == player) {
    			return true;
    		}
    		//MIDDLE L3
    		if(targetLine == 2 && spots[0][targetCol] == player && spots[1][targetCol] == player) {
    			return true;
    		}
    		//EDGE C7
    		if(targetCol == 7 && spots[targetLine][6] == player && spots[targetLine][0] == player) {
    			return true;
    		}
    		//EDGE
    		if(targetCol != 7 && spots[targetLine][targetCol-1] == player && spots[targetLine][targetCol+1] == player) {
    			return true;
    		}
    	}else {    		
    		//EDGE C0
    		if(targetCol == 0 && (spots[targetLine][1] == player && spots[targetLine][2] == player || spots[targetLine][6] == player && spots[targetLine][7] == player)) {
    			return true;
    		}
    		//EDGE C6
    		if(targetCol == 6 && (spots[targetLine][7] == player && spots[targetLine][0] == player || spots[targetLine][5] == player && spots[targetLine][4] == player)) {
    			return true;
    		}
    		//EDGE
    		if(targetCol != 0 && targetCol != 6  && (spots[targetLine][targetCol+1] == player && spots[targetLine][targetCol+2] == player || spots[targetLine][targetCol-1] == player && spots[targetLine][targetCol-2] == player)) {
    			return true;
    		}
    	}	
		return false;	
	}
	
	@Override
	public boolean isSetAllowed(int player, String target) {
		String[] targetCoords = target.split(",");
		if(targetCoords.length == 2) {
			try {				
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return isSetAllowed(player, targetLine, targetCol);
			}catch(Exception e) {}
		}
		return false;	
	}
	
	
	/**
	 * Placement only needs the spot to be empty; the player argument is not consulted.
	 */
	public boolean isSetAllowed(int player, int targetLine, int targetCol) {
		int value = spots[targetLine][targetCol];
		if(value == 0) {
			return true;
		}
		return false;	
	}
	  
	@Override
	public boolean isMoveAllowed(int player, String source, String target) {
		String[] sourceCoords = source.split(",");
		String[] targetCoords = target.split(",");
		if(sourceCoords.length == 2 && targetCoords.length == 2) {
			try {				
				int sourceLine = Integer.parseInt(sourceCoords[0]);
				int sourceCol = Integer.parseInt(sourceCoords[1]);
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return isMoveAllowed(player, sourceLine, sourceCol, targetLine, targetCol);
			}catch(Exception e) {}
		}
		return false;
	}
	
	/**
	 * Ownership of the source is not checked here; movePieceInSpot verifies it before calling.
	 */
	public boolean isMoveAllowed(int player, int sourceLine, int sourceCol, int targetLine, int targetCol) {
		int totalSpots = this.getTotalSpots(player);
		// TARGET MUST BE EMPTY
		int value = spots[targetLine][targetCol];
		if(value == 0) {
			//With fewer than 4 pieces the player may move to any empty spot, adjacency is not required
			if(totalSpots<4) {
				
				return true;
			}
			//CELLS LINED UP
			if(sourceLine == targetLine && (Math.abs(sourceCol-targetCol) == 1 || Math.abs(sourceCol-targetCol) == 7)) {
				return true;
			}
			//MIDDLE E CORNER LINED UP
			if(Math.abs(sourceLine-targetLine) == 1 && sourceCol%2!=0 && sourceCol == targetCol) {
				return true;
			}
			
		}
		return false;
	}
	
	@Override
	public boolean isRemoveAllowed(int player, String target) {
		String[] targetCoords = target.split(",");
		if(targetCoords.length == 2) {
			try {				
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return isRemoveAllowed(player, targetLine, targetCol);
			}catch(Exception e) {}
		}
		return false;
	}
	
	/**
	 * A piece may be taken only if it belongs to the other player and is not part of one of its
	 * owner's mills; player==1?2:1 names that owner.
	 */
	public boolean isRemoveAllowed(int player, int targetLine, int targetCol) {
		int value = spots[targetLine][targetCol];
		if(value!=0 && value!=player && !isLineOfThree(player==1?2:1, targetLine, targetCol)) {
			return true;
		}
		return false;	
	}
	  
	/**
	 * Marks a spot for highlighting and redraws at once.
	 */
	public void setSelectedPiece(String selectedPiece) {
		this.selectedPiece = selectedPiece;
		parent.repaint();
	}

	@Override
	public boolean setPieceInSpot(int player, String target) throws IllegalPlayException, Exception {
		String[] targetCoords = target.split(",");
		if(targetCoords.length == 2) {
			try {				
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return setPieceInSpot(player, targetLine, targetCol);	
			}catch(IllegalPlayException e) {
				throw e;
			}catch(Exception e) {}
		}		
		// Reached when the string has the wrong shape or does not parse. An IllegalPlayException
		// from the int overload is rethrown unchanged, the same as in movePieceInSpot and
		// removePieceInSpot.
		throw new IllegalPlayException(GameExecutor.OP_SET_PIECE, target);
	}
	
	@Override
	public boolean setPieceInSpot(int player, int targetLine, int targetCol) throws IllegalPlayException {
		boolean result = false;
		// Out-of-range and occupied spots both raise IllegalPlayException carrying the set
		// operation code and "line,col".
		if(targetLine < spots.length && targetCol < 8) {
			int targetValue = spots[targetLine][targetCol];
			if(targetValue == 0) {
				// Only the placing player's counter drops; an id other than 1 or 2 changes
				// neither.
				piecesToPlaceP1 = player==1?piecesToPlaceP1-1:piecesToPlaceP1;
				piecesToPlaceP2 = player==2?piecesToPlaceP2-1:piecesToPlaceP2;
				spots[targetLine][targetCol] = player;
				parent.repaint();
				result = true;
			}else {
				throw new IllegalPlayException(GameExecutor.OP_SET_PIECE, (targetLine + "," + targetCol));
			}
		}else {
			throw new IllegalPlayException(GameExecutor.OP_SET_PIECE, (targetLine + "," + targetCol));
    	}
		return result;
	}	

	@Override
	public boolean movePieceInSpot(int player, String source, String target) throws IllegalPlayException, Exception {
		String[] sourceCoords = source.split(",");
		String[] targetCoords = target.split(",");
		if(sourceCoords.length == 2 && targetCoords.length == 2) {
			try {				
				int sourceLine = Integer.parseInt(sourceCoords[0]);
				int sourceCol = Integer.parseInt(sourceCoords[1]);
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return movePieceInSpot(player, sourceLine, sourceCol, targetLine, targetCol);	
			}catch(IllegalPlayException e) {
				throw e;
			}catch(Exception e) {}
		}
		
		throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, (source + ";" + target));
	}
	
	@Override
	public boolean movePieceInSpot(int player, int sourceLine, int sourceCol, int targetLine, int targetCol) throws IllegalPlayException {
		boolean result = false;		
		// Out-of-range coordinates throw. A source that is not the player's, or an occupied
		// target, leaves the board untouched without an exception.
		if(sourceLine < spots.length && sourceCol < 8 && targetLine < spots.length && targetCol < 8) {
			int sourceValue = spots[sourceLine][sourceCol];
			if(sourceValue == player) {
				int targetValue = spots[targetLine][targetCol];
				if(targetValue == 0) {
					// Adjacency, or flying with fewer than four pieces, is checked last; a failure
					// throws with "source;target" as its text.
					if(!isMoveAllowed(player, sourceLine, sourceCol, targetLine, targetCol)) {
						throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, (sourceLine + "," + sourceCol + ";" + targetLine + "," + targetCol));
					}
					spots[sourceLine][sourceCol] = 0;
					spots[targetLine][targetCol] = player;
					// A finished move ends the current selection, so the highlight is dropped
					// before the repaint.
					selectedPiece = "";
					parent.repaint();
					result = true;
				}
			}
		}else {
			throw new IllegalPlayException(GameExecutor.OP_MOVE_PIECE, (sourceLine + "," + sourceCol + ";" + targetLine + "," + targetCol));
		}
		return result;
	}


	@Override
	public boolean removePieceInSpot(int player, String target) throws IllegalPlayException, Exception {
		String[] targetCoords = target.split(",");
		if(targetCoords.length == 2) {
			try {				
				int targetLine = Integer.parseInt(targetCoords[0]);
				int targetCol = Integer.parseInt(targetCoords[1]);
				return removePieceInSpot(player, targetLine, targetCol);	
			}catch(IllegalPlayException e) {
				throw e;
			}catch(Exception e) {} 
		}			
		throw new IllegalPlayException(GameExecutor.OP_REMOVE_PIECE, target);
	}
	
	@Override
	public boolean removePieceInSpot(int player, int targetLine, int targetCol) throws IllegalPlayException {
		boolean result = false;
		if(targetLine < spots.length && targetCol < 8) {
			int targetValue = spots[targetLine][targetCol];
			// An empty spot or one of the player's own pieces gives false without change; an
			// opponent piece inside a mill throws.
			if(targetValue != 0 && targetValue != player) {
				if(!isRemoveAllowed(player, targetLine, targetCol)) {
					throw new IllegalPlayException(GameExecutor.OP_REMOVE_PIECE, (targetLine + "," + targetCol));
				}
				spots[targetLine][targetCol] = 0;
				parent.repaint();
				result = true;
			}
		}else {
			throw new IllegalPlayException(GameExecutor.OP_REMOVE_PIECE, (targetLine + "," + targetCol));
    	}
		return result;
	}	

	@Override
	public void setWinner(int player){
		winner = player;
		parent.repaint();
	}

	@Override
	public int[][] getSpots(int player) {
		// Builds a fresh array so callers cannot change the board through it. For player 2 the ids
		// are swapped, so a caller always sees its own pieces as 1 and the opponent's as 2.
		int[][] result = new int[3][8];
		for(int line=0 ; line<spots.length ; line++) {
			int[] sp = spots[line];
			for(int col=0 ; col<sp.length ; col++) {
				int value = sp[col];
				if(player==2) {
					value = value==1?2:value==2?1:0;
				}
				result[line][col] = value;
			}	
		}
		return result;
	}
	
	@Override
	public int getTotalSpots(int player) {
		int result = 0;
		for(int line=0 ; line<spots.length ; line++) {
			int[] sp = spots[line];
			for(int col=0 ; col<sp.length ; col++) {
				int value = sp[col];
				if(value == player) {
					result++;
				}
			}	
		}
		return result;
	}

	@Override
	public int getPiecesToPlace(int player) {
		// Ids other than 1 and 2 get 0.
		int result = 0;
		if(player == 1) {
			result = piecesToPlaceP1;
		}else if(player == 2) {
			result = piecesToPlaceP2;
		}
		return result;
	}
	
	@Override
	public List<String> getPlayerSpots(int player) {
		List<String> result = new ArrayList<>();		
		for(int line=0 ; line<spots.length ; line++) {
			int[] sp = spots[line];
			for(int col=0 ; col<sp.length ; col++) {
				int value = sp[col];
				if(player == value) {
					result.add(line + "," + col);
				}
			}	
		}
		return result;
	}
	
	@Override
	public List<String> getEmptySpots() {
		List<String> result = new ArrayList<>();		
		for(int line=0 ; line<spots.length ; line++) {
			int[] sp = spots[line];
			for(int col=0 ; col<sp.length ; col++) {
				int value = sp[col];
				if(value == 0) {
					result.add(line + "," + col);
				}
			}	
		}
		return result;
	}

	@Override
	public List<String> getAllowedRemoves(int player) {
		List<String> result = new ArrayList<>();
		
		// Only the opponent's pieces are candidates, each filtered through isRemoveAllowed.
		List<String> targets = getPlayerSpots(player==1?2:1);
		for(String target : targets) {
			if(isRemoveAllowed(player, target)) {
				result.add(target);
			}
		}
		
		return result;
	}
	
	
	@Override
	public List<String> getAllowedMoves(int player) {
		// Each entry joins a source and a reachable target with ';', for example "0,1;0,2".
		List<String> result = new ArrayList<>();
		List<String> sources = this.getPlayerSpots(player);
		for(String source : sources) {
			List<String> targets = getAllowedMoves(player, source);
			for(String target : targets) {
				result.add(source + ";" + target);
			}
		}
		return result;
	}
	
	@Override
	public List<String> getAllowedMoves(int player, String source) {
		// Stays empty when the source is malformed, out of range or not the player's piece; the
		// catch swallows those cases. With fewer than four pieces every empty spot qualifies.
		List<String> result = new ArrayList<>();
		String[] sourceCoords = source.split(",");
		if(sourceCoords.length == 2) {
			try {
				int line = Integer.parseInt(sourceCoords[0]);
				int col = Integer.parseInt(sourceCoords[1]);
				int p = spots[line][col];
				if(p == player) {
					List<String> emptySpots = getEmptySpots();
					for(String target : emptySpots) {
						if(isMoveAllowed(player, source, target)) {
							result.add(target);
						}
					}					
				}
			}catch(Exception e) {}
		}		
		return result;
	}

	/**
	 * Draws three nested squares, each ring's eight spots and the pieces, and records each spot's
	 * click box. Example with width 400: squareWidth is 320 and spotGap 160. Ring 0 has currentGap
	 * 160 and starts at 40. Ring 1 has currentGap 106, diff 54 and side 212. Ring 2 has currentGap
	 * 53, diff 107 and side 106.
	 */
	public void paint(Graphics2D g) {
		int margin = 40;
		int squareWidth = width-(margin*2);
		int spotGap = squareWidth/2;
						
		int selectedDeep = -1;
	    int selectedCol = -1;
	    if(selectedPiece != null && !selectedPiece.isEmpty()) {
	    	String[] parts = selectedPiece.split(",");
			if(parts.length==2){
				selectedDeep = Integer.parseInt(parts[0]);
				selectedCol = Integer.parseInt(parts[1]);
			}
	    }
		for(int deep=0;deep<spots.length;deep++) {
			// currentGap is the distance between neighbouring spots on this ring; diff is how far
			// the ring is inset from the outer square.
			int currentGap = (3-(deep))*(spotGap)/3;
			int diff = spotGap - currentGap;
			int startPosX = margin+diff;
			int startPosY = margin+diff;
			int currentSquareWidth = squareWidth-(2*diff);
			
			if(deep == 0) {
				g.setColor(new Color(216, 211, 156)); // Beige
				g.fillRect(startPosX, startPosY, currentSquareWidth, currentSquareWidth);
			}
			g.setColor(Color.BLACK);
			g.drawRect(startPosX, startPosY, currentSquareWidth, currentSquareWidth);
			
			int[] sp = spots[deep];
			// Walks clockwise from the top-left corner: columns 1–2 step right, 3–4 down, 5–6 left
			// and 7 up, matching the column order the rule methods use.
			for(int x=0;x<sp.length;x++) {
				if(x<3) { //Right
					startPosX = x>0?startPosX+currentGap:startPosX;
					// On the outer ring only, a connector two thirds of spotGap long runs inward
					// from each side midpoint to the inner ring's midpoint.
					if(deep == 0 && x == 1) {
						g.setColor(Color.BLACK);
						g.drawLine(startPosX, startPosY, startPosX, startPosY+(spotGap*2/3));
					}
				}else if(x<5) {
					startPosY+=currentGap;
					if(deep == 0 && x == 3) {
						g.setColor(Color.BLACK);
						g.drawLine(startPosX, startPosY, startPosX-(spotGap*2/3), startPosY);
					}
				}else if(x<7) {
					startPosX-=currentGap;
					if(deep == 0 && x == 5) {
						g.setColor(Color.BLACK);
						g.drawLine(startPosX, startPosY, startPosX, startPosY-(spotGap*2/3));
					}
				}else {
					startPosY-=currentGap;
					if(deep == 0 && x == 7) {
						g.setColor(Color.BLACK);
						g.drawLine(startPosX+(spotGap*2/3), startPosY, startPosX, startPosY);
					}
				}
				
				int spotValue = sp[x];
				if(spotValue == 0) {					
					g.setColor(Color.BLACK);
					g.fillOval(startPosX-8, startPosY-8, 16, 16);
				}else {
					// The highlighted spot turns yellow whatever its owner; otherwise player 1 is
					// red and any other player blue.
					Color color = (deep==selectedDeep && x==selectedCol)?Color.YELLOW:spotValue==1?Color.RED:Color.BLUE;
					g.setColor(color);
					g.fillOval(startPosX-14, startPosY-14, 28, 28);
					g.setColor(Color.BLACK);
					g.drawOval(startPosX-8, startPosY-8, 16, 16);
				}				
				// The click box covers the 16-pixel dot, not the larger 28-pixel piece.
				spotsArea[deep][x] = new Rectangle((startPosX-8),(startPosY-8),16,16);
				// Fills the centre dot in the colour last set, which is black in both branches, on
				// top of any piece's disc.
				g.fillOval(startPosX-8, startPosY-8, 16, 16);
			}
		}
		
		if(winner>0) {
			String text = "Vitória Jogador" + winner;
			Font font = new Font("TimesRoman", Font.BOLD, 16);
			FontMetrics metrics = g.getFontMetrics(font);
		    // Centres the text horizontally and vertically in the width-by-width area.
		    int x = (width - metrics.stringWidth(text)) / 2;
		    int y = (width - metrics.getHeight()) / 2 + metrics.getAscent();
		    Color color = winner==1?Color.RED:Color.BLUE;
		    g.setColor(color);
		    g.setFont(font);
		    g.drawString(text, x, y);
		}
	}
	
	/**
	 * Returns the value of the spot whose click box contains the point (0 for empty), or -1 when
	 * none does; relies on paint having filled spotsArea.
	 */
	public int getPlayerInPosition(double x, double y) {
		int result = -1;
		for(int line=0 ; line<spots.length ; line++) {
			int[] sp = spots[line];
			for(int col=0 ; col<sp.length ; col++) {
				Rectangle area = spotsArea[line][col];
				if(x>=area.x && x<=area.x+(area.width) && y>=area.y && y<=area.y+(area.height)) {
					result = spots[line][col];
					break;
				}
			}	
		}
		return result;		
	}
	
	/**
	 * Same hit test, returning "line,col", or an empty string when the point misses every spot.
	 */
	public String getSpotInPosition(double x, double y) {
		String result = "";
		for(int line=0 ; line<spots.length ; line++) {
			int[] sp = spots[line];
			for(int col=0 ; col<sp.length ; col++) {
				Rectangle area = spotsArea[line][col];
				if(x>=area.x && x<=area.x+(area.width) && y>=area.y && y<=area.y+(area.height)) {
					result = line + "," + col;
					break;
				}
			}	
		}
		return result;		
	}   
}

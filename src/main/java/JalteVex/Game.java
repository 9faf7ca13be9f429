/*
 * Builds the Swing window for a two-player board game: one tab holds the board and a side info
 * panel, another shows everything written to standard output and error, and menus start a game,
 * quit, and choose who plays each side. Choosing Iniciar clears the log and has BoardPanel build a
 * new Board and GameExecutor, give it the agent picked in each player menu (null for a human), and
 * start it. Human moves flow back through a right-click popup. Its items are enabled from board
 * and executor state, and each action records the clicked spot as the executor's target, then
 * notifies threads waiting on the executor. InfoPanel is handed to the executor to show the turn,
 * the operation and the piece texts.
 */
package JalteVex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

public class Game extends JFrame{

	private JTabbedPane tabpane;
	private JMenuBar menuBar;
	private JMenu menu;
	private JMenu menuPlayer1;
	private JMenu menuPlayer2;
	private JLabel lbDeveloper;
	private ButtonGroup bgPlayer1 ;
	private ButtonGroup bgPlayer2 ;
	private JMenuItem miBegin;
	private JMenuItem miExit;
	private JPanel mainPanel;
	private JPanel bottomPanel;
	private LogPanel logPanel;
	private BoardPanel boardPanel;
	private InfoPanel infoPanel;
	/**
	 * Registered agents in menu order; each one gets a radio item in both player menus after the
	 * Humano item.
	 */
	private List<PlayerAgent> agents = new ArrayList<PlayerAgent>(); 
	
	
	public Game(){
		bgPlayer1 = new ButtonGroup();
		bgPlayer2 = new ButtonGroup();
		// initComponents must run first because it creates the player menus that
		// setPlayersMenuItems fills; the agent list is still empty here, so only the Humano items
		// exist until loadAgents adds the defaults.
		initComponents();
		setPlayersMenuItems();
		loadAgents();
	}
	
	/**
	 * Adiciona um novo agente
	 * @param agent
	 */
	public void addAgent(PlayerAgent agent){
		agents.add(agent);
		// Both menus are rebuilt from scratch, so a newly added agent appears for both players and
		// any selection already made in the player menus is lost.
		setPlayersMenuItems();
	}
	
	private void loadAgents(){
		//Adiciona agentes default
		this.addAgent(new DummyAgent());
		// After both defaults, each player menu holds three items: Humano and one per agent.
		this.addAgent(new NotSoDummyAgent());
	}
	
	
	private void initComponents(){
		
		this.setResizable(false);
		
		tabpane = new JTabbedPane();
		
		menuBar = new JMenuBar();
		menu = new JMenu("Jogo");
		menuPlayer1 = new JMenu("Jogador 1");
		menuPlayer2 = new JMenu("Jogador 2");
		miBegin = new JMenuItem("Iniciar");
		miExit = new JMenuItem("Sair");
		lbDeveloper = new JLabel("Desenvolvido por Equipe Exemplo - contato@moinho.example");
		
		menuBar.add(menu);
		menuBar.add(menuPlayer1);
		menuBar.add(menuPlayer2);
		
		menu.add(miBegin);
		menu.add(miExit);
		
		// Starting again replaces any running game, since startGame shuts down the previous
		// executor before creating a new one.
		miBegin.addActionListener( new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				//Limpa Logs
				logPanel.clear();
				//Cria o tabuleiro
				boardPanel.startGame();
			}
			
		});
		
		miExit.addActionListener( new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
			
		});
		
		this.setJMenuBar(menuBar);
		
		mainPanel = new JPanel();
		bottomPanel = new JPanel();
		
		logPanel = new LogPanel();
		
		boardPanel = new BoardPanel();
		infoPanel = new InfoPanel();
		
		
		boardPanel.setBackground(Color.WHITE);
		
		bottomPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		mainPanel.add(boardPanel,BorderLayout.CENTER);
		mainPanel.add(infoPanel,BorderLayout.EAST);
		
		bottomPanel.add(this.lbDeveloper);
		
		tabpane.add("Tabuleiro",mainPanel);
		tabpane.add("Log",logPanel);
		
		this.add(tabpane,BorderLayout.CENTER);
		this.add(bottomPanel,BorderLayout.SOUTH);
		 
		 
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack sizes the frame from the board's 600x600 preferred size plus the other panels; the
        // frame cannot be resized afterwards.
        this.pack();
		
	}
	
	
	private void setPlayersMenuItems(){
		
		menuPlayer1.removeAll();
		menuPlayer2.removeAll();
		
		// New groups are needed because the old items were removed; a new group starts with no
		// item selected, so after a rebuild neither player has a choice until one is clicked.
		bgPlayer1 = new ButtonGroup();
		bgPlayer2 = new ButtonGroup();
		
		
		
		
		AgentRadioMenuItem humanItem1 = new AgentRadioMenuItem(null);
		AgentRadioMenuItem humanItem2 = new AgentRadioMenuItem(null);
		
		menuPlayer1.add(humanItem1);
		menuPlayer2.add(humanItem2);
		
		bgPlayer1.add(humanItem1);
		bgPlayer2.add(humanItem2);
		
		
		AgentRadioMenuItem agentItem1;
		AgentRadioMenuItem agentItem2;
		for (PlayerAgent agent : agents) {
			agentItem1 = new AgentRadioMenuItem(agent);
			agentItem2 = new AgentRadioMenuItem(agent);
			bgPlayer1.add(agentItem1);
			bgPlayer2.add(agentItem2);
			menuPlayer1.add(agentItem1);
			menuPlayer2.add(agentItem2);
		}
		
	}
	
	
	/**
	 * Radio item that carries the agent it stands for; a null agent means a human player labelled
	 * Humano, otherwise the label is the agent's fully qualified class name.
	 */
	class AgentRadioMenuItem extends  JRadioButtonMenuItem{
		
		private PlayerAgent agent;
		
		public AgentRadioMenuItem(PlayerAgent agent) {
			super(agent == null? "Humano": agent.getClass().getName());
			this.agent = agent;
		}
		
		public PlayerAgent getAgent() {
			return agent;
		}
		
	}
	
	
	/**
	 * Single column of header and value labels that the executor updates through the
	 * GameInfoUpdater methods.
	 */
	class	InfoPanel	extends JPanel	implements GameInfoUpdater{
		
		JLabel lbPlayerTurn = new JLabel("Vez de Jogar:");
		JLabel lbOperation = new JLabel("Jogada:");
		JLabel lbPiecesToPlace = new JLabel("Peças a colocar:");
		JLabel lbPiecesPlaced = new JLabel("Peças colocadas:");
		

		JLabel lbPlayerTurnValue = new JLabel();
		JLabel lbOperationValue = new JLabel();
		JLabel lbPiecesToPlaceValue = new JLabel();
		JLabel lbPiecesPlacedValue = new JLabel();
		
		
		public InfoPanel() {
			initComponents();
		}
		
		private void initComponents(){
			
			Font f = new Font("TimesRoman", Font.BOLD, 14);
			
			lbPlayerTurn.setFont(f);
			lbOperation.setFont(f);
			lbPiecesToPlace.setFont(f);
			lbPiecesPlaced.setFont(f);
			
			
			// Headers sit on even rows and their values on the following odd rows; the first
			// header keeps the default relative position, which puts it in the first cell.
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(5,17,0,17);
			gc.anchor = GridBagConstraints.NORTH;
			this.add(lbPlayerTurn,gc);
			
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 1;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(5,0,0,0);
			this.add(lbPlayerTurnValue,gc);
			
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 2;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(25,0,0,0);
			this.add(lbOperation,gc);
			
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 3;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(5,0,0,0);
			this.add(lbOperationValue,gc);
			
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 4;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(25,0,0,0);
			this.add(lbPiecesToPlace,gc);
			
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 5;
			gc.anchor = GridBagConstraints.NORTH;
			gc.insets = new Insets(5,0,0,0);
			this.add(lbPiecesToPlaceValue,gc);
			
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 6;
			gc.insets = new Insets(25,0,0,0);
			gc.anchor = GridBagConstraints.NORTH;
			this.add(lbPiecesPlaced,gc);
			
			gc = new GridBagConstraints();
			gc.gridx = 0;
			gc.gridy = 7;
			gc.anchor = GridBagConstraints.NORTH;
			// Only the last row takes vertical weight, so spare height collects below it and the
			// labels stay packed at the top.
			gc.weighty = 1;
			gc.insets = new Insets(5,0,0,0);
			this.add(lbPiecesPlacedValue,gc);
			
		}


		public void updatePlayerTurnInfo(int vez){
			
			// Any value other than 1 is shown as Jogador 2 in blue, for example 2 or 0.
			String str = vez == 1? "Jogador 1":"Jogador 2";
			lbPlayerTurnValue.setForeground(vez == 1? Color.RED:Color.BLUE );
			lbPlayerTurnValue.setText(str);
			
		}
		
		public void updatePlayerOperationInfo(int operation){
			// Operation codes other than the three known ones clear the label.
			lbOperationValue.setText(operation == GameExecutor.OP_SET_PIECE? 							"Colocar Peça":
						 operation == GameExecutor.OP_MOVE_PIECE? 							"Mover Peça":
						 operation == GameExecutor.OP_REMOVE_PIECE? 						"Remover Peça": "");
		}
		

		public void updateSpotsToPlace(String str){
			lbPiecesToPlaceValue.setText(str);
		}

		public void updateSpotsPlaced(String str){
			lbPiecesPlacedValue.setText(str);
		}
		
		
	}
	
	
	/**
	 * Holds the current Board and GameExecutor, both null until the first start, and the last
	 * right-click position, which the popup actions read after the menu closes.
	 */
	class BoardPanel extends JPanel{
		
		Board board = null;
		GameExecutor executor = null;
		int posx, posy;
		
		JPopupMenu menu = new JPopupMenu("Popup");
		JMenuItem miSelect;
		JMenuItem miMove;
		JMenuItem miRemove;
		JMenuItem miPlace;
		
		
		BoardPanel(){
			setPreferredSize(new Dimension(600,600));
			initComponents();
		}
		
		
		
		/**
		 * Decides which popup items apply to the clicked spot; a player value of 0 is treated as
		 * an empty spot and a winner of 0 as a game still in progress. Example in the move phase
		 * on player 1's turn: with no source chosen, clicking a player 1 piece enables only
		 * Selecionar; once a source is set, Selecionar turns off and Mover is enabled on spots
		 * that isMoveAllowed accepts from that source.
		 */
		private void enableButtons(){
			try{
				int posPlayer = board.getPlayerInPosition(posx, posy);
				int playerTurn = executor.getPlayerTurn();
				int operation = executor.getOperation();
				int winner = executor.getWinner();
				
				String spot = executor.getSource();
				boolean moveAllowed = (operation == GameExecutor.OP_MOVE_PIECE && !spot.isEmpty() && winner == 0? 
										board.isMoveAllowed(playerTurn, spot, board.getSpotInPosition(posx, posy)): false);
				boolean removeAllowed = (operation == GameExecutor.OP_REMOVE_PIECE && winner == 0?
										 board.isRemoveAllowed(playerTurn,board.getSpotInPosition(posx, posy)):false);

				miMove.setEnabled(moveAllowed);
				miRemove.setEnabled(removeAllowed);
				
				miPlace.setEnabled(operation == GameExecutor.OP_SET_PIECE && posPlayer == 0 && winner == 0);
				miSelect.setEnabled(operation == GameExecutor.OP_MOVE_PIECE && posPlayer == playerTurn && 
							        spot.isEmpty() && winner == 0);
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		
		/**
		 * notify must be called while holding the executor's monitor; it wakes a thread waiting on
		 * the executor so it can read the new target. Place, move and remove deliver the clicked
		 * spot the same way, and only their enabling rules differ.
		 */
		private void placePiece(){
			try{
				String target = board.getSpotInPosition(posx, posy);
				synchronized (executor) {
					executor.setTarget(target);
					executor.notify();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		/**
		 * Selecting does not notify: it only records the source on the board and the executor,
		 * after which enableButtons offers Mover instead of Selecionar.
		 */
		private void selectPiece(){
			try{
				String source = board.getSpotInPosition(posx, posy);
				board.setSelectedPiece(source);
				executor.setSource(source);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void movePiece(){
			try{
				String target = board.getSpotInPosition(posx, posy);
				synchronized (executor) {
					executor.setTarget(target);
					executor.notify();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private void removePiece(){
			try{
				String target = board.getSpotInPosition(posx, posy);
				synchronized (executor) {
					executor.setTarget(target);
					executor.notify();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		
		private void initComponents(){
			
			miSelect = new JMenuItem("Selecionar Peça");
			miPlace = new JMenuItem("Colocar Peça");
			miRemove = new JMenuItem("Remover Peça");
			miMove = new JMenuItem("Mover Peça");
			
			menu.add(miSelect);
			menu.add(miPlace);
			menu.add(miRemove);
			menu.add(miMove);
			
			miSelect.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					selectPiece();
				}
			});
			miPlace.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					placePiece();
				}
			});
			
			miRemove.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					removePiece();
				}
			});
			
			miMove.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					movePiece();
				}
			});
			
			addMouseListener(new MouseAdapter() {
				
				@Override
				public void mousePressed(MouseEvent me) {
					// Both press and release check isPopupTrigger because platforms differ in
					// which of the two events is the popup trigger.
					if (me.isPopupTrigger()) {
						posx = me.getX();
						posy = me.getY();
						enableButtons();
						menu.show(me.getComponent(), posx, posy);
					}
					
				}
				@Override
				public void mouseReleased(MouseEvent me) {
					if (me.isPopupTrigger()) {
						posx = me.getX();
						posy = me.getY();
						enableButtons();
						menu.show(me.getComponent(), posx, posy);
					}
					
				}
				
			});
			
			
			
		}
		
		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// board is null until the first Iniciar, so the panel stays blank white.
			if (board != null)
				board.paint((Graphics2D)g);
		}

		
		public void startGame(){
			try{
				
				// The board is sized from the panel's preferred width of 600 pixels.
				board = new Board(this,this.getPreferredSize().width);
				
				if (executor != null)
					executor.shutdown();
				
				// The same Board fills both of the first two constructor arguments, and the
				// frame's InfoPanel receives the status updates.
				executor = new GameExecutor(board,board,infoPanel);
				
				Enumeration<AbstractButton> buttons;
				
				
				// Finds the selected item in each player group; if none is selected, the setter is
				// not called for that player.
				for (buttons = bgPlayer1.getElements(); buttons.hasMoreElements();) {
					AgentRadioMenuItem item = (AgentRadioMenuItem) buttons.nextElement();  
					
					if (item.isSelected()){
						executor.setP1Agent(item.getAgent());
						break;
					}
				}
				
				for (buttons = bgPlayer2.getElements(); buttons.hasMoreElements();) {
					AgentRadioMenuItem item = (AgentRadioMenuItem) buttons.nextElement();  
					
					if (item.isSelected()){
						executor.setP2Agent(item.getAgent());
						break;
					}
				}
				
				// start is called only after both agents have been assigned.
				executor.start();
				
				repaint();
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Shows standard output and error in a scrolling text area by redirecting both streams into
	 * it.
	 */
	public	class	LogPanel	extends JPanel{
		
		JTextArea ta;
		
		public LogPanel() {
			initComponents();	
		}
		
		
		private void initComponents(){

			this.setLayout(new BorderLayout());
			ta = new JTextArea();
	        
			
			
			// With autoflush on, println and byte-array writes call flush, which replaces the
			// whole text with everything buffered so far, decoded with the default charset; the
			// buffer is never reset, so the text keeps growing until clear.
			PrintStream printStream = new PrintStream(new ByteArrayOutputStream(){

				@Override
		          public synchronized void flush() throws IOException 
		          {
		              ta.setText(this.toString());
		          }

		      }, true);

		      //Redirect standard output and error to the text area
		      System.setErr(printStream);
		      System.setOut(printStream);
		      
			
			this.add(new JScrollPane(ta),BorderLayout.CENTER);
			
		}
		
		/**
		 * Clearing drops the old buffer by building a new text area and a new PrintStream, and
		 * points both standard streams at the new one.
		 */
		public void clear(){
			this.removeAll();
			initComponents();	
		}
	}
	
	
	
	public static void main(String[] args) {

		// The frame is created and shown on the event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			

			public void run() {
				Game moinho = new Game();
				moinho.setVisible(true);
			}
			
		});
    }
}

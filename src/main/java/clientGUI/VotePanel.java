/*
 * Shows one pairwise comparison for a list and criterion. The constructor sends a READ request for
 * the next pair of entities, shows their names left and right, and offers ten radio values plus a
 * VERSUS button. sendVote sends the chosen value as a CREATE vote. On success it replaces the
 * centre view with a new VotePanel, which fetches the next pair. Both requests use User.USER's
 * username, so a user must be logged in first.
 */
package clientGUI;

import client.ClientConnection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import model.Criteria;
import model.List;
import model.NetworkEvent;
import model.User;
import model.Vote;
import model.VoteEvent;

public class VotePanel extends JPanel{

	private ClientConnection c;
	private JPanel left;
	private JPanel right;
	private List list;
	private Criteria criteria;
	private Vote vote;
	private ArrayList<VoteRadio> radios;
	
	public VotePanel(List list, Criteria criteria, ClientConnection c){
		super(new BorderLayout());
		this.c = c;
		
		// The request Vote carries only the list id and criterion name; the reply's Vote supplies
		// the two entities.
		NetworkEvent e = c.queryServer(new VoteEvent(new Vote(list.listID, criteria.name), User.USER.username, "READ", "Get minimum value" ));
		// On FAILURE the constructor returns early and leaves the panel empty, with list,
		// criteria, vote and radios unset.
		if(e.getAction().equals("FAILURE")) return;
		this.criteria = criteria;
		this.list = list;
		vote = ((VoteEvent)e).getVote();
		
		left = new JPanel(new BorderLayout());
		left.add(new JLabel(vote.entityFirst.itemName, SwingConstants.CENTER), BorderLayout.SOUTH);
		
		right = new JPanel(new BorderLayout());
		right.add(new JLabel(vote.entitySecond.itemName, SwingConstants.CENTER), BorderLayout.SOUTH);
		
		add(new JLabel(criteria.name, SwingConstants.CENTER), BorderLayout.NORTH);
		add(left, BorderLayout.WEST);
		add(right, BorderLayout.EAST);
		
		Dimension d2 = new Dimension(20, 100);
		JPanel south = new JPanel(new GridLayout(2, 1));
		JPanel bottom = new JPanel();
		south.setSize(d2);
		south.setPreferredSize(d2);
		
		
		bottom.setLayout(null);
		ButtonGroup bg = new ButtonGroup();
		
		// Radios sit at odd multiples of dx, spaced 2*dx apart; with xSize 800, dx is 44 and
		// positions run 44, 132, ... 836.
		int dx = Client.xSize / 18;
		int x = dx;
		
		radios = new ArrayList<VoteRadio>();
		
		// ten radio buttons carrying the vote values 4 down to -5
		for(int i = 0;i < 10;i++){
			VoteRadio r = new VoteRadio(4-i, x);
			// The ButtonGroup allows at most one selected radio, so sendVote acts on a single
			// value.
			bg.add(r);
			bottom.add(r);
			radios.add(r);
			x += 2*dx;
		}
		
		south.add(bottom);
		
		JButton versus = new JButton("VERSUS");
		versus.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent a){
				sendVote();
			}
		});
		south.add(versus);
		add(south, BorderLayout.SOUTH);
		
		// Each side takes just under half the client size: with xSize 800 and ySize 600 this gives
		// 395 by 590.
		Dimension d = new Dimension(Client.xSize / 2 - 5, Client.ySize - 10);
		left.setSize(d);
		left.setPreferredSize(d);
		right.setSize(d);
		right.setPreferredSize(d);
	}
	
	public void sendVote(){
		
		// If no radio is selected, nothing matches and no request is sent.
		for(VoteRadio r : radios)
			
			if(r.isSelected()){
				
				NetworkEvent e = c.queryServer(new VoteEvent(new Vote(list.listID, vote.entityFirst.entityId, vote.entitySecond.entityId, r.value, criteria.name),
										User.USER.username, "CREATE", "Add vote" ));
				
				if(e.getAction().equals("FAILURE")) return;
				
				// A new panel queries the server again for the next pair instead of reusing this
				// one.
				Client.c.setCenter(new VotePanel(list, criteria, c));
				return;
			}
		
		
	}


	
	private class VoteRadio extends JRadioButton{

		public int value;
		
		public VoteRadio(int value, int x) {
			this.value = value;
			
			Dimension d3 = new Dimension(20, 20);
			setSize(d3);
			setPreferredSize(d3);
			// Absolute placement works because the bottom panel uses a null layout.
			setLocation(x, 10);
		}
		
	}

}

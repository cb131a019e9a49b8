/*
 * Left column of the home view. It fetches every list with a READ ClusterEvent and shows them in a
 * FilterPanel whose selection listener is supplied by the caller. The lists are re-sorted whenever
 * the option in box changes. The Create list button is offered only to logged-in users.
 */
package clientGUI;

import client.ClientConnection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.event.ListSelectionListener;

import model.ClusterEvent;
import model.List;
import model.NetworkEvent;
import model.User;

public class ListPanel extends SearchFilterPanel
{
	private ClientConnection c;
	private FilterPanel lists;
	private static String POPULARITY = "Popularity", NAME = "Name", IFOWNER = "If owner", CREATION = "When Created";
	private ClusterEvent cluster;
	
	public ListPanel(ClientConnection c, ListSelectionListener sl)
	{
		this.c = c;
		NetworkEvent e = c.queryServer(new ClusterEvent(null,"READ","Get list of lists."));
		// On failure the constructor returns before any controls are built.
		if(e.getAction().equals("FAILURE")) { return; }
		cluster = (ClusterEvent)e;
		
		lists = new FilterPanel(cluster.getCluster().lists.toArray());
		lists.addListSelectionListener(sl);
		
		//Create list button
		JButton create = new JButton("Create list");
		create.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event) {
				createList();
			}
		});
		
		Object[] options = new Object[4];
			options[0] = POPULARITY;
			options[1] = NAME;
			options[2] = IFOWNER;
			options[3] = CREATION;
		
		if(User.isLoggedIn()) this.init("Sorted lists by: ", options, null, lists, new JButton[] {create});
		else this.init("Sorted lists by: ", options, null, lists, new JButton[] { });
		
		//Filter: sort
		box.addItemListener(new ItemListener(){
			@Override
			public void itemStateChanged(ItemEvent e) {
				sort();
			}
		});
		
		//Sort list.
		sort();
	}
	
	public void sort(){
		// Sorting a copy leaves the cluster's own list in server order, so each sort choice starts
		// from the same order.
		ArrayList<List> l = new ArrayList<List>(cluster.getCluster().lists);
		
		if(box.getSelectedItem().equals(POPULARITY)){
			//Sort list by popularity;
			Collections.sort(l, new Comparator<List>(){
				@Override
				public int compare(List l1, List l2) {
					// Arguments are swapped to sort descending, so popularity 10 comes before 3.
					return new Long(l2.popularity).compareTo(new Long(l1.popularity));
				}
			});
		} else if(box.getSelectedItem().equals(NAME)){
			//Sort list by name.
			Collections.sort(l, new Comparator<List>(){
				@Override
				public int compare(List l1, List l2) {
					// String.compareTo is case-sensitive, so "Zoo" sorts before "apple".
					return l1.listName.compareTo(l2.listName);
				}
			});
		}else if(box.getSelectedItem().equals(IFOWNER)){
			//Sort list if owner.
			Collections.sort(l, new Comparator<List>(){
				@Override
				public int compare(List l1, List l2) {
					// With no user logged in, the comparison falls through to plain username
					// order.
					if(User.USER != null && User.USER.username != null){
						//user's own lists first.
						boolean ownsFirst = l1.user.username.equals(User.USER.username);
						boolean ownsSecond = l2.user.username.equals(User.USER.username);
						if(ownsFirst && !ownsSecond)
							return -1;
						if(ownsSecond && !ownsFirst)
							return 1;
					}
					// Inside each group lists are ordered by owner name; for user "bob", bob's
					// lists come first, then "alice" before "carl".
					return l1.user.username.compareTo(l2.user.username);
				}	
			});
		} else if(box.getSelectedItem().equals(CREATION)){
			//Sort list by listID (creation).
			Collections.sort(l, new Comparator<List>(){
				@Override
				public int compare(List l1, List l2) {
					// Ascending listID, so list 3 comes before list 7.
					return l1.listID - l2.listID;
				}
			});
		}
		
		//update.
		lists.setListData(l.toArray());
	}
	
	public void createList()
	{
		// A null layout makes CreateListPanel keep its own size and centred location.
		Client.c.setCenter(new CreateListPanel(lists.getSelectedValue()), null);
	}
	
	public List getList() {
		// Returns null when nothing is selected.
		return (List) lists.getSelectedValue();
	}
}

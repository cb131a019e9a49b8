/*
 * Panel that stacks a button row, a titled combo box and a SearchField above a FilterPanel filling
 * the centre. The no-argument constructor only sets the layout, so a caller using it must call
 * init before getSelected, which reads the combo box that init creates.
 */
package clientGUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SearchFilterPanel extends JPanel{

	protected JComboBox box;
	protected FilterPanel fp;
	
	public SearchFilterPanel(String title, Object[] options, ItemListener optionListener, FilterPanel fp, JButton[] buttons){
		this();
		init(title, options, optionListener, fp, buttons);
	}
	
	public SearchFilterPanel(){
		super(new BorderLayout());
	}
	
	public Object getSelected(){
		return box.getSelectedItem();
	}
	

	public void init(String title, Object[] options, ItemListener optionListener, FilterPanel fp, JButton[] buttons){

		JPanel north = new JPanel(new GridLayout(3, 1));
		
		box = new JComboBox(options);
		box.addItemListener(optionListener);
		
		
		JPanel boxRow = new JPanel(new GridLayout(1, 2));
		boxRow.add(new JLabel(title, SwingConstants.CENTER));
		boxRow.add(box);
		
		JPanel buttonRow = new JPanel(new GridLayout(1, buttons.length));
		
		for(JButton b : buttons)
			buttonRow.add(b);
		
		north.add(buttonRow);
		north.add(boxRow);
		// The search field is tied to the same FilterPanel placed in the centre, so typing filters
		// that panel.
		north.add(new SearchField(fp));

		add(north, BorderLayout.NORTH);
		add(fp, BorderLayout.CENTER);
			
		this.fp = fp;
		
	}

}

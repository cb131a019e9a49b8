/*
 * Text field whose every edit sends the current text to each attached FilterPanel through
 * filter(). It starts with the placeholder "Search", which is cleared on the first focus. That
 * clearing is itself an edit, so it triggers a filter with an empty string.
 */
package clientGUI;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchField extends JTextField{

	private ArrayList<FilterPanel> fp;
	private static String TITLE = "Search";
	
	
	public SearchField(FilterPanel ... fp) {
		super(TITLE);
		setHorizontalAlignment(CENTER);
		this.fp = new ArrayList<FilterPanel>();
		
		// Copies the varargs array; with no arguments, filter() does nothing.
		for(FilterPanel f : fp)
			this.fp.add(f);
		
		// Registered after super(TITLE), so the initial placeholder text does not trigger a
		// filter.
		this.getDocument().addDocumentListener(new DocumentListener() {
			
			@Override
			public void removeUpdate(DocumentEvent arg0) {
				filter();
			}
			
			@Override
			public void insertUpdate(DocumentEvent arg0) {
				filter();
			}
			
			@Override
			public void changedUpdate(DocumentEvent arg0) {
				filter();
			}
		});
	
		addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e) {
				if(getText().equals(TITLE)) setText("");
			}

			@Override
			public void focusLost(FocusEvent e) {
			}

		});

	}
	
	public void filter(){
		
		for(FilterPanel p : this.fp)
			p.filter(getText());
			
	}

}

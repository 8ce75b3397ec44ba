/*
 * Fills a TTTabViewer with three tabs, each a panel labelled with its tab name plus " settings",
 * and one panel passed to addFixedPanel, then shows the viewer in the center of a 400 by 250
 * frame.
 */
import hp.tt.core.TTTabViewer;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
Example of embedding a TTTabViewer: three tabs and a fixed panel in a window.
*/

public class TTTabViewerExample {

	public static void main(String[] args) {
		TTTabViewer viewer = new TTTabViewer();
		String[] labels = { "General", "Network", "Storage" };
		for (int i=0; i<labels.length; i++) {
			Panel panel = new Panel();
			panel.add(new Label(labels[i] + " settings"));
			viewer.addTab(labels[i], panel);
		}
		Panel fixed = new Panel();
		fixed.add(new Label("Fixed panel"));
		viewer.addFixedPanel(fixed);

		Frame frame = new Frame("TTTabViewer");
		frame.add("Center", viewer);
		frame.setSize(400, 250);
		// An AWT Frame does not close itself when its close box is pressed, so this listener ends
		// the program instead.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setVisible(true);
	}
}

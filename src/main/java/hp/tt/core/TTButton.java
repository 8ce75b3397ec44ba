/*
 * A self-painted button that draws a filled face with 3D edges, which flip when selected, and a
 * centred or left-aligned label that shifts one pixel while pressed and gains a shadow and hover
 * colour when the pointer is over it. It listens to its own mouse events. A press inside fires
 * "ITEM_PRESSED" through doActionEvent at once, and a release while the pointer is still over it
 * fires "ITEM_RELEASED". With owner-released set, the button never clears its own selection and
 * never fires the release event.
 */
package hp.tt.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

/**
 * This is the default button.
 */

public class TTButton extends TTItem implements MouseListener, MouseMotionListener {

	public TTButton(){
		this("Button");
	}
	public TTButton(String label){
		this("", label, null);
	}
	public TTButton(
		String			name,
		String			label,
		URL				url
		){
		super(name, label, url);
		m_cSelected = new Color(0x6699);
		m_cNotSelected = Color.lightGray;
		m_cLabelSelected = Color.lightGray;
		m_cLabelNotSelected = Color.black;
		m_cLabelMouseOver = Color.white;
		setFont(new Font("Dialog", Font.BOLD, 12));
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	public Dimension getMinimumSize() {
		return new Dimension(20, 10);
	}

	/**
	 * Label size plus a 5-pixel indent on each side plus 2, so a 60-pixel-wide, 15-high label
	 * gives 72x27; until a Graphics exists it falls back to the 20x10 minimum.
	 */
	public Dimension getPreferredSize() {
		if (m_label == null) return getMinimumSize();
		Graphics g = getGraphics();
		if (g == null) return getMinimumSize();
		FontMetrics fm = g.getFontMetrics();
		int w = fm.stringWidth(m_label);
		int h = fm.getHeight();
		return new Dimension(2 * LABEL_INDENT_H + w + 2, 2 * LABEL_INDENT_V + h + 2);
	}
	public void paint(Graphics g) {
		paintButton(g);
		paintLabel(g, m_bMouseOver,	false);
	}
	public void mouseClicked(MouseEvent e) {
	}
	public void mousePressed(MouseEvent e) {
		if (!inBounds(e)) return;
		m_bDown = true;
		m_bSelected = true;
		repaint();
		doActionEvent(new ActionEvent(
				this, 
				ActionEvent.ACTION_PERFORMED,
				"ITEM_PRESSED"
				));
	}
	/**
	 * Only a press that began inside counts; releasing after dragging out ends the press without
	 * firing.
	 */
	public void mouseReleased(MouseEvent e) {
		if (!m_bDown)		return;
		if (!m_bOwnerReleased) {
			m_bSelected = false;
			repaint();
		}
		m_bDown = false;
		if (m_bMouseOver && !m_bOwnerReleased){
				doActionEvent(new ActionEvent(
				this, 
				ActionEvent.ACTION_PERFORMED,
				"ITEM_RELEASED"
				));
		}
	}
	public void mouseEntered(MouseEvent e) {
		// Repaints only the label, erasing first, so the hover look shows without repainting the
		// whole button.
		if (!m_bMouseOver) paintLabel(getGraphics(), true, true);
		m_bMouseOver = true;
		if (!m_bOwnerReleased && m_bDown) {
			m_bSelected = true;
			repaint();
		}
	}
	public void mouseExited(MouseEvent e) {
		if (m_bMouseOver) paintLabel(getGraphics(), false, true);
		m_bMouseOver = false;
		if (!m_bOwnerReleased && m_bDown) {
			m_bSelected = false;
			repaint();
		}
	}
	public void mouseMoved(MouseEvent e) {
	}
	/**
	 * Acts only when the pointer crosses the edge; while pressed and not owner-released, the
	 * selection follows the pointer in or out.
	 */
	public void mouseDragged(MouseEvent e) {
		boolean bStateChanged = (m_bMouseOver != inBounds(e));
		if (!bStateChanged)		return;
		m_bMouseOver = inBounds(e);
		paintLabel(getGraphics(), true, true);
		if (!m_bOwnerReleased && m_bDown) {
			m_bSelected = m_bMouseOver;
			repaint();
		}
	}

	public void setOwnerReleased(boolean bOwnerReleased){
		m_bOwnerReleased = bOwnerReleased;
	}
	public boolean getOwnerReleased(){
		return m_bOwnerReleased;
	}
	public void setLJustify(boolean bLJustify){
		m_bLJustify = bLJustify;
	}
	public boolean getLJustify(){
		return m_bLJustify;
	}
	/**
	 * Event coordinates are local, so inside means 0 to width-1 and 0 to height-1.
	 */
	private boolean inBounds(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		if (x < 0)						return false;
		if (y < 0)						return false;
		if (x >= getSize().width)		return false;
		if (y >= getSize().height)		return false;
		return true;
	}
	/**
	 * w and h are the last pixel indexes; selection swaps the highlight and shadow edges so the
	 * button looks pushed in.
	 */
	private void paintButton(Graphics g) {
		int w = getSize().width - 1;
		int h = getSize().height - 1;
		g.setColor(m_bSelected ? m_cSelected : m_cNotSelected);
		g.fillRect(0, 0, w + 1, h + 1);

		g.setColor(SystemColor.controlLtHighlight);
		if (m_bSelected) {
			g.drawLine(1, h, w, h);
			g.drawLine(w, 1, w, h);
		} else {
			g.drawLine(0, 0, w, 0);
			g.drawLine(0, 0, 0, h);
		}
		g.setColor(SystemColor.controlShadow);
		if (m_bSelected) {
			g.drawLine(0, 0, w - 1, 0);
			g.drawLine(0, 0, 0, h - 1);
		} else {
			g.drawLine(1, h, w, h);
			g.drawLine(w, 1, w, h);
		}
		g.setColor(SystemColor.controlDkShadow);
		if (m_bSelected) {
			g.drawLine(1, 1, w - 1, 1);
			g.drawLine(1, 1, 1, h - 1);
		} else {
			g.drawLine(0, h, w, h);
			g.drawLine(w, 0, w, h);
		}
	}

	private void paintLabel(Graphics g, boolean bMouseOver, boolean bErase) {
		if (g == null)			return;
		int w = getSize().width;
		int h = getSize().height;
		if (bErase){
			g.setColor(m_bSelected ? m_cSelected : m_cNotSelected);
			g.fillRect(2, 2, w - 4, h - 4);
		}
		if (m_label == null)		return;
		String label = labelThatFits(g, LABEL_INDENT_H);
		FontMetrics fm = g.getFontMetrics();
		int x = LABEL_INDENT_H;
		if (!m_bLJustify) {
			x = (w - fm.stringWidth(label)) / 2;
			if (x < LABEL_INDENT_H) x = LABEL_INDENT_H;
		}
		// Baseline near the middle: h=27 with font height 15 gives 19, kept at least the font
		// height so the text never rises above the top.
		int y = (h + fm.getHeight()) / 2 - 2;
		if (y < fm.getHeight()) y = fm.getHeight();
		if (m_bSelected)
		{
			x++;
			y++;
		}
		if (bMouseOver) {
			g.setColor(m_bSelected ? 
				m_cShadowSelected : m_cShadowNotSelected);
			g.drawString(label, x + 1, y + 1);
		}
		// The hover colour is used when selected, or on any hover unless owner-released.
		if (bMouseOver && (m_bSelected || !m_bOwnerReleased))
			g.setColor(m_cLabelMouseOver);
		else
			g.setColor(m_bSelected ? m_cLabelSelected : m_cLabelNotSelected);
		g.drawString(label, x, y);
	}

	final static int LABEL_INDENT_H = 5;
	final static int LABEL_INDENT_V = 5;

	/**
	 * When true, selection is left to the owner, and enter, exit and drag no longer toggle it.
	 */
	boolean m_bOwnerReleased = false;
	boolean m_bLJustify = false;
	boolean m_bDown = false;
	boolean m_bMouseOver = false;
}

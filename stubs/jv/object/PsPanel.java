package jv.object;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

import javax.swing.BoxLayout;

/**
 * Stand-in for the JavaView class of this name: a panel whose components stack in one column,
 * each as wide as the panel.
 */
public class PsPanel extends Panel implements PsUpdateIf {

	/** Object this panel belongs to. */
	protected PsUpdateIf m_parent;
	/** Title label, made by addTitle. */
	protected Label m_title;

	/** Creates an empty panel; the one-column layout is set here, so add works before init(). */
	public PsPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/** Initializes the panel. Removes nothing that was added before. */
	public void init() {
	}

	/** Adds a bold title line. */
	public void addTitle(String title) {
		m_title = new Label(title, Label.CENTER);
		m_title.setFont(new Font("Dialog", Font.BOLD, 12));
		add(m_title);
	}

	/** Sets the text of the title, adding the title line if there is none. */
	public void setTitle(String title) {
		if (m_title == null)
			addTitle(title);
		else
			m_title.setText(title);
	}

	/** Adds a horizontal line of the given thickness in pixels. */
	public void addLine(int thickness) {
		Canvas line = new Canvas();
		line.setBackground(Color.gray);
		line.setPreferredSize(new Dimension(1, thickness));
		line.setMaximumSize(new Dimension(Short.MAX_VALUE, thickness));
		add(line);
	}

	/** Sets the object this panel belongs to. */
	public void setParent(PsUpdateIf parent) {
		m_parent = parent;
	}

	/**
	 * Tells the panel that <I>event</I> has changed. Nothing is handled here.
	 * @return false, the event is unknown.
	 */
	public boolean update(Object event) {
		return false;
	}
}

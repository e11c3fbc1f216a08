package jv.number;

import jv.object.PsObject;
import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
 * Stand-in for the JavaView class of this name: a whole number within bounds, which the user
 * changes on its panel by a scrollbar or by typing a value and Enter.
 */
public class PuInteger extends PsObject {

	/** Object told of a user's change. */
	protected PsUpdateIf m_parent;
	/** The number and its panel, kept whole. */
	protected PuDouble m_number;

	public PuInteger(String name, PsUpdateIf parent) {
		m_name = name;
		m_parent = parent;
		m_number = new PuDouble(name, this);
		m_number.m_integer = true;
		m_number.setDefBounds(0, 10, 1, 1);
	}

	public int getValue() {
		return (int)Math.round(m_number.getValue());
	}

	/** Sets the default value, which init() makes the value. Notifies nobody. */
	public void setDefValue(int value) {
		m_number.setDefValue(value);
	}

	/** Sets the bounds and the steps of a scrollbar line and block. Notifies nobody. */
	public void setDefBounds(int min, int max, int line, int block) {
		m_number.setDefBounds(min, max, line, block);
	}

	/** Makes the default value the value and shows value and bounds on the panel. Notifies nobody. */
	public void init() {
		m_number.init();
	}

	/** Returns the panel: name, value and a scrollbar, in one row. */
	public PsPanel getInfoPanel() {
		return m_number.getInfoPanel();
	}

	/** Passes a user's change of the number on to the parent. */
	public boolean update(Object event) {
		return event == m_number && m_parent.update(this);
	}
}

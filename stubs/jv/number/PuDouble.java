package jv.number;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;

import jv.object.PsObject;
import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
 * Stand-in for the JavaView class of this name: a real number within bounds, which the user
 * changes on its panel by a scrollbar or by typing a value and Enter.
 */
public class PuDouble extends PsObject {

	/** Object told of a user's change. */
	protected PsUpdateIf m_parent;
	protected double m_value, m_defValue;
	/** Bounds, and the steps of a scrollbar line and block. */
	protected double m_min, m_max = 1., m_line = .01, m_block = .1;
	/** True when the value is kept whole (the number of a PuInteger). */
	boolean m_integer;
	protected Scrollbar m_bar;
	protected TextField m_text;

	public PuDouble(String name, PsUpdateIf parent) {
		m_name = name;
		m_parent = parent;
	}

	public double getValue() {
		return m_value;
	}

	/** Sets the default value, which init() makes the value. Notifies nobody. */
	public void setDefValue(double value) {
		m_defValue = value;
	}

	/** Sets the bounds and the steps of a scrollbar line and block. Notifies nobody. */
	public void setDefBounds(double min, double max, double line, double block) {
		m_min = min;
		m_max = max;
		m_line = line;
		m_block = block;
	}

	/** Makes the default value the value and shows value and bounds on the panel. Notifies nobody. */
	public void init() {
		m_value = m_defValue;
		show();
	}

	/** Returns the panel: name, value and a scrollbar, in one row. */
	public PsPanel getInfoPanel() {
		if (m_infoPanel != null)
			return m_infoPanel;
		m_bar = new Scrollbar(Scrollbar.HORIZONTAL);
		m_text = new TextField(6);
		m_bar.addAdjustmentListener(e -> userSet(m_min + e.getValue() * m_line));
		m_text.addActionListener(e -> {
			try {
				userSet(Double.parseDouble(m_text.getText().trim()));
			} catch (NumberFormatException ex) {
				show();
			}
		});
		Panel left = new Panel(new BorderLayout());
		left.add(new Label(m_name), BorderLayout.CENTER);
		left.add(m_text, BorderLayout.EAST);
		m_infoPanel = new PsPanel() {
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				m_bar.setEnabled(enabled);
				m_text.setEnabled(enabled);
			}
		};
		m_infoPanel.setLayout(new GridLayout(1, 2, 4, 0));
		m_infoPanel.add(left);
		m_infoPanel.add(m_bar);
		show();
		return m_infoPanel;
	}

	/** A user's change: sets the value within the bounds, shows it and tells the parent. */
	private void userSet(double value) {
		value = Math.max(m_min, Math.min(m_max, value));
		m_value = m_integer ? Math.round(value) : value;
		show();
		m_parent.update(this);
	}

	/** Shows value and bounds on the panel, if there is one. */
	private void show() {
		if (m_infoPanel == null)
			return;
		m_text.setText(m_integer ? Long.toString(Math.round(m_value))
			: Double.toString(Math.round(m_value * 1e6) / 1e6));
		int block = (int)Math.max(1, Math.round(m_block / m_line));
		int ticks = (int)Math.round((m_max - m_min) / m_line);
		m_bar.setUnitIncrement(1);
		m_bar.setBlockIncrement(block);
		m_bar.setValues((int)Math.round((m_value - m_min) / m_line), block, 0, ticks + block);
	}
}

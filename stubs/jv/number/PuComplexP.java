package jv.number;

import java.awt.GridLayout;
import java.awt.Panel;

import jv.object.PsObject;
import jv.object.PsPanel;
import jv.object.PsUpdateIf;

/**
 * Stand-in for the JavaView class of this name: a complex number, which the user changes on its
 * panel by its real part, imaginary part, radius or angle.
 */
public class PuComplexP extends PsObject {

	/** Object told of a user's change. */
	protected PsUpdateIf m_parent;
	protected PuComplex m_value = new PuComplex();
	protected PuDouble m_re, m_im, m_radius, m_angle;

	public PuComplexP(String name, PsUpdateIf parent) {
		m_name = name;
		m_parent = parent;
		m_re = new PuDouble("Real", this);
		m_im = new PuDouble("Imag", this);
		m_radius = new PuDouble("Radius", this);
		m_angle = new PuDouble("Angle", this);
		m_re.setDefBounds(-10., 10., .01, .1);
		m_im.setDefBounds(-10., 10., .01, .1);
		m_radius.setDefBounds(0., 10., .01, .1);
		m_angle.setDefBounds(-Math.PI, Math.PI, .01, .1);
	}

	/** Returns the value itself. */
	public PuComplex getValue() {
		return m_value;
	}

	/** Sets the value. Notifies nobody. */
	public void set(PuComplex value) {
		m_value.set(value.re, value.im);
		show();
	}

	/** Keeps the value and shows it on the panel. Notifies nobody. */
	public void init() {
		show();
	}

	public void setRealBounds(double min, double max, double line, double block) {
		m_re.setDefBounds(min, max, line, block);
	}

	public void setImagBounds(double min, double max, double line, double block) {
		m_im.setDefBounds(min, max, line, block);
	}

	public void setRadiusBounds(double min, double max, double line, double block) {
		m_radius.setDefBounds(min, max, line, block);
	}

	public void setAngleBounds(double min, double max, double line, double block) {
		m_angle.setDefBounds(min, max, line, block);
	}

	/** Returns the panel: the name over the four scrollbars. */
	public PsPanel getInfoPanel() {
		if (m_infoPanel != null)
			return m_infoPanel;
		m_infoPanel = new PsPanel();
		m_infoPanel.addTitle(m_name);
		Panel grid = new Panel(new GridLayout(2, 2, 8, 0));
		grid.add(m_re.getInfoPanel());
		grid.add(m_im.getInfoPanel());
		grid.add(m_radius.getInfoPanel());
		grid.add(m_angle.getInfoPanel());
		m_infoPanel.add(grid);
		show();
		return m_infoPanel;
	}

	/**
	 * A user's change of one part: sets the value from it, moves the other parts and tells the
	 * parent.
	 */
	public boolean update(Object event) {
		if (event == m_re || event == m_im) {
			m_value.set(m_re.getValue(), m_im.getValue());
		} else if (event == m_radius || event == m_angle) {
			double r = m_radius.getValue(), a = m_angle.getValue();
			m_value.set(r * Math.cos(a), r * Math.sin(a));
		} else {
			return false;
		}
		show();
		return m_parent.update(this);
	}

	/** Sets the four parts from the value, the angle counted from the lower angle bound. */
	private void show() {
		double re = m_value.re, im = m_value.im, a = Math.atan2(im, re);
		if (a < m_angle.m_min)
			a += 2. * Math.PI;
		show(m_re, re);
		show(m_im, im);
		show(m_radius, Math.sqrt(re * re + im * im));
		show(m_angle, a);
	}

	private static void show(PuDouble part, double value) {
		part.setDefValue(value);
		part.init();
	}
}

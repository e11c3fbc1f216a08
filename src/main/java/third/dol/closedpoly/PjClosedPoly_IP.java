package third.dol.closedpoly;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.project.PjProject_IP;

/**
 * The class PjClosedPoly_IP builds the user interface of the project Closed Polygon.
 * Load project to display the container.
 */

public class PjClosedPoly_IP extends PjProject_IP
								  implements ActionListener,
								             ItemListener {

	protected 	PjClosedPoly	m_PjClosedPoly;
	protected	Button			m_bReset, m_bFit;
	protected	PsPanel			m_pSlider;
	protected	PsPanel			m_pBottom, m_pTop;
	protected	Panel			m_pBottomButtons;
	protected	PsPanel			m_pOverTop;
	protected	Checkbox		m_mirror, m_local, m_global;
	protected	CheckboxGroup	m_group;

/**
 * Constructor of PjClosedPoly_IP.
 * Calls method init() if it is not called already.
 */
	public PjClosedPoly_IP() {
		// Only an exact instance runs init() here, so a subclass can call init() once from its own
		// constructor instead of having it run twice.
		if (getClass() == PjClosedPoly_IP.class) {
			init();
		}			
	}
/**
 * Implement item listener.
 * Set various project settings.
 * @param e It contains info about state of components.
 */ 

	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act, so the mode changes only when a box becomes checked and never
		// on deselection.
		Object source = e.getSource();

		if (source == m_local && e.getStateChange() == ItemEvent.SELECTED) {
			m_PjClosedPoly.setMode(PjClosedPoly.MODE_LOCAL);
		}
		else
		if (source == m_global && e.getStateChange() == ItemEvent.SELECTED) {
			m_PjClosedPoly.setMode(PjClosedPoly.MODE_GLOBAL);
		}
		else
		if (source == m_mirror && e.getStateChange() == ItemEvent.SELECTED) {
			m_PjClosedPoly.setMode(PjClosedPoly.MODE_MIRROR);
		}
	}
/**
 * Set references to the corresponding parent project.
 * This method is called by JavaView.
 * @param parent the parent object of this class.
 */
	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		// The parent must be a PjClosedPoly. The slider panel is filled here rather than in
		// init(), because m_steps belongs to the project, which is only known at this point.
		m_PjClosedPoly = (PjClosedPoly)parent;
		m_pSlider.add(m_PjClosedPoly.m_steps.getInfoPanel());
	}
/**
 * Interface for communication between objects.
 * The method is used to tell the panel that object <I>source</I> has changed and that
 * properties in <I>this</I> should be updated.
 * @param source object that changed.
 * @return true if update was successful, else false.
 */

	public boolean update(Object source) {
		// Only the own project retitles the panel. Any other source is passed on to the
		// superclass.
		if(m_PjClosedPoly == source) {
			setTitle(m_PjClosedPoly.getName());
			return true;
		}
		return super.update(source);
	}
/**
 * Implement action listener.
 * Perform action on mouse click.
 * @param e It contains info about component.
 */ 

	public void actionPerformed(ActionEvent e) {
		// Before setParent has supplied the project, the buttons do nothing.
		if(m_PjClosedPoly == null) return;
		Object	source = e.getSource();
		if(source == m_bReset) {
			// Reset restores the project state and pushes the polygon to the displays before
			// refitting, so the fit uses the reset geometry.
			m_PjClosedPoly.init();
			m_PjClosedPoly.m_poly.update(null);
			m_PjClosedPoly.fitDisplays();
		}
		else 
		if(source == m_bFit) {
			m_PjClosedPoly.fitDisplays();
		}
	}
/**
 * Initialize project panel.
 * This function is called by the constructor if it was not called before.
 * It should not be called again.
 */
	public void init() {

		super.init();

		addTitle("");

		// build GUI components
		m_pOverTop = new PsPanel();
		add(m_pOverTop);

		m_pTop  = new PsPanel();
		add(m_pTop);
		m_pTop.addLine(1);
		m_pSlider = new PsPanel();
		m_pTop.add(m_pSlider);

            Panel p = new Panel();
            p.setLayout(new GridLayout(3,1));
		m_pTop.add(p);
		m_group = new CheckboxGroup();
		// Global starts checked. Creating it selected fires no item event, so setMode is not
		// called for this initial state.
		m_global = new Checkbox("Global Transformation", m_group, true);
		m_global.addItemListener(this);
		p.add(m_global);
		m_local = new Checkbox("Local Transformation", m_group, false);
		m_local.addItemListener(this);
		p.add(m_local);
		m_mirror = new Checkbox("Mirror Transformation", m_group, false);
		m_mirror.addItemListener(this);
		p.add(m_mirror);


		m_pBottom = new PsPanel();
            m_pBottomButtons = new Panel();
            m_pBottomButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
		add(m_pBottom);
		m_pBottom.add(m_pBottomButtons);
		m_bFit = new Button("Fit");
		m_bFit.addActionListener(this);
		m_pBottomButtons.add(m_bFit);

		m_bReset = new Button("Reset");
		m_bReset.addActionListener(this);
		m_pBottomButtons.add(m_bReset);

		// Lays out the components added above.
		validate();
	}
}

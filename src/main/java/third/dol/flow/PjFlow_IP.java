package third.dol.flow;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import jv.object.PsUpdateIf;

import third.dol.closedpoly.PjClosedPoly_IP;

/**
 * The class PjFlow_IP builds the user interface of the project Evolve Closed Polygon.
 * To the panel of the closed polygon it adds the choice of view, the sliders of r and of the
 * surface iterations, and the buttons of the step by step evolution.
 */

public class PjFlow_IP extends PjClosedPoly_IP {

	protected	PjFlow			m_PjFlow;
	protected	Checkbox		m_c2d, m_c3d, m_cSurf;
	protected	CheckboxGroup	m_viewGroup;
	protected	Panel			m_pFlowButtons;
	protected	Button			m_bStep, m_bStart, m_bStop;

/**
 * Constructor of PjFlow_IP.
 * Calls method init() if it is not called already.
 */
	public PjFlow_IP() {
		// Only an exact instance runs init() here, as in PjClosedPoly_IP.
		if (getClass() == PjFlow_IP.class) {
			init();
		}
	}
/**
 * Implement item listener.
 * Switch the view of the project between 2D, 3D and surface.
 * @param e It contains info about state of components.
 */

	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if (source != m_c2d && source != m_c3d && source != m_cSurf) {
			super.itemStateChanged(e);
			return;
		}
		// As in the superclass only a box becoming checked acts.
		if (m_PjFlow == null || e.getStateChange() != ItemEvent.SELECTED) return;
		if (source == m_c2d) {
			m_PjFlow.set2d();
		}
		else
		if (source == m_c3d) {
			// The evolved curve starts again from the current polygon at z = 0.
			m_PjFlow.polygonUebernehmen();
			m_PjFlow.set3d();
		}
		else {
			m_PjFlow.computeSurface();
			m_PjFlow.setSurf();
		}
	}
/**
 * Set references to the corresponding parent project.
 * This method is called by JavaView.
 * @param parent the parent object of this class.
 */
	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		// The sliders of r and of the iterations follow the vertex count of the superclass.
		m_PjFlow = (PjFlow)parent;
		m_pSlider.add(m_PjFlow.m_r.getInfoPanel());
		m_pSlider.add(m_PjFlow.m_surfSteps.getInfoPanel());
	}
/**
 * Implement action listener.
 * Perform action on mouse click.
 * @param e It contains info about component.
 */

	public void actionPerformed(ActionEvent e) {
		Object	source = e.getSource();
		if (source != m_bStep && source != m_bStart && source != m_bStop) {
			super.actionPerformed(e);
			return;
		}
		// Before setParent has supplied the project, the buttons do nothing.
		if (m_PjFlow == null) return;
		if (source == m_bStep) {
			m_PjFlow.stepByStepEvolvation(m_PjFlow.m_r.getValue(), 1);
			m_PjFlow.m_threepoly.update(null);
		}
		else
		if (source == m_bStart) {
			m_PjFlow.startAnimation();
		}
		else {
			m_PjFlow.stopAnimation();
		}
	}
/**
 * Check the box of the 2D view. Called by the project, so it does not call back.
 */
	public void set2d() {
		setView(m_c2d);
	}
/**
 * Check the box of the 3D view and enable the buttons of the evolution.
 */
	public void set3d() {
		setView(m_c3d);
	}
/**
 * Check the box of the surface view.
 */
	public void setSurf() {
		setView(m_cSurf);
	}
/**
 * Check the given box; Step, Start and Stop are enabled in the 3D view only.
 * Setting the state programmatically fires no item event.
 */
	private void setView(Checkbox box) {
		m_viewGroup.setSelectedCheckbox(box);
		boolean evolve = (box == m_c3d);
		m_bStep.setEnabled(evolve);
		m_bStart.setEnabled(evolve);
		m_bStop.setEnabled(evolve);
	}
/**
 * Initialize project panel.
 * This function is called by the constructor if it was not called before.
 * It should not be called again.
 */
	public void init() {

		super.init();

		// choice of view, in the hook above the slider panel
		Panel p = new Panel();
		p.setLayout(new GridLayout(1,3));
		m_pOverTop.add(p);
		m_viewGroup = new CheckboxGroup();
		m_c2d = new Checkbox("2D", m_viewGroup, true);
		m_c2d.addItemListener(this);
		p.add(m_c2d);
		m_c3d = new Checkbox("3D", m_viewGroup, false);
		m_c3d.addItemListener(this);
		p.add(m_c3d);
		m_cSurf = new Checkbox("Surface", m_viewGroup, false);
		m_cSurf.addItemListener(this);
		p.add(m_cSurf);

		// buttons of the evolution, in a row under Fit and Reset
		m_pFlowButtons = new Panel();
		m_pFlowButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
		m_pBottom.add(m_pFlowButtons);
		m_bStep = new Button("Step");
		m_bStep.addActionListener(this);
		m_pFlowButtons.add(m_bStep);
		m_bStart = new Button("Start");
		m_bStart.addActionListener(this);
		m_pFlowButtons.add(m_bStart);
		m_bStop = new Button("Stop");
		m_bStop.addActionListener(this);
		m_pFlowButtons.add(m_bStop);
		setView(m_c2d);

		validate();
	}
}

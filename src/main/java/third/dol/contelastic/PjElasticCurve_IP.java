package third.dol.contelastic;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jv.object.PsUpdateIf;
import jv.project.PjProject_IP;

public class PjElasticCurve_IP extends PjProject_IP
								  implements ActionListener {

	protected 	PjElasticCurve	m_pjElasticCurve;
	protected 	Label			m_lEquation;
	protected	Button			m_bReset, m_bFit;
	protected	Panel			m_pBounds;


/**
 * Constructor of PjElasticCurve_IP.
 * Calls method init() if it is not called already.
 */
	public PjElasticCurve_IP() {
		// Runs init() only for an exact instance, so subclasses do not initialize twice.
		if (getClass() == PjElasticCurve_IP.class) {
			init();
		}			
	}
/**
 * Set references to the corresponding parent project.
 * This method is called by JavaView.
 * @param parent the parent object of this class.
 */
	public void setParent(PsUpdateIf parent) {
		super.setParent(parent);
		// The parent must be a PjElasticCurve. The eight info panels are added here because the
		// properties belong to the project, and they fill the eight grid rows made in init().
		m_pjElasticCurve = (PjElasticCurve)parent;

		m_pBounds.add(m_pjElasticCurve.m_firstCurvature.getInfoPanel());
		m_pBounds.add(m_pjElasticCurve.m_secondCurvature.getInfoPanel());
		m_pBounds.add(m_pjElasticCurve.m_firstDir.getInfoPanel());
		m_pBounds.add(m_pjElasticCurve.m_a.getInfoPanel());
		m_pBounds.add(m_pjElasticCurve.m_b.getInfoPanel());
		m_pBounds.add(m_pjElasticCurve.m_stepsize.getInfoPanel());
		m_pBounds.add(m_pjElasticCurve.m_length2.getInfoPanel());
		m_pBounds.add(m_pjElasticCurve.m_stepsize2.getInfoPanel());
	}
/**
 * Interface for communication between objects.
 * The method is used to tell the panel that object <I>source</I> has changed and that
 * properties in <I>this</I> should be updated.
 * @param source object that changed.
 * @return true if update was successful, else false.
 */

	public boolean update(Object source) {
		if(m_pjElasticCurve == source) {
			setTitle(m_pjElasticCurve.getName());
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
		if(m_pjElasticCurve == null) return;
		Object	source = e.getSource();
		if(source == m_bReset) {
			// init() restores the default values but does not recompute, so compute() must run
			// before the polygon update.
			m_pjElasticCurve.init();
			m_pjElasticCurve.compute();
			m_pjElasticCurve.m_geom.update(null);	
			m_pjElasticCurve.fitDisplays();
		}
		else 
		if(source == m_bFit) {
			m_pjElasticCurve.fitDisplays();
			m_pjElasticCurve.m_geom.update(null);	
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
		addLine(1);

		// build GUI components
		m_pBounds = new Panel();
		// One row for each of the eight info panels added in setParent.
		m_pBounds.setLayout(new GridLayout(8,1));
		add(m_pBounds);

		addLine(1);

		Panel p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.CENTER));
		add(p);
		m_bFit = new Button("Fit");
		m_bFit.addActionListener(this);
		p.add(m_bFit);

		m_bReset = new Button("Reset");
		m_bReset.addActionListener(this);
		p.add(m_bReset);
	}
}

package third.dol.dressed;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.project.PjProject_IP;

/**
 * Interactive panel for an instance of the PjDressed project.
 *
 * @see PjDressed
 */

public class PjDressed_IP extends PjProject_IP implements ActionListener   {

	/**
	 * The dressed project associated with this interactive panel is stored
	 * in this field to allow easy access.
	 */
	protected  PjDressed m_PjDressed;

	/** Slider panel of this project. */
	protected PsPanel m_pSlider;

	/** Bottom panel of this project with buttons */
	protected PsPanel m_pBottom;
	protected Panel m_pBottomButtons;
	protected Button m_bReset, m_bFit;

	/**  Construct a panel to interact with given project.
	 *  A call to init() of this class initializes this panel.
	 */
	public PjDressed_IP() {
		// Only call init() here if this is not a sub-class.
		// ---------------------
		if(this.getClass() == PjDressed_IP.class)
			init();
		// ---------------------
	}

	/**
	* Set the project this panel belongs to and add
	* the project's fields to the slider panel.
	*/
	public void setParent(PsUpdateIf parent)   {
		super.setParent(parent);
		// The parent must be a PjDressed, or this cast throws. m_pSlider is created in init(), so
		// init() has to run before setParent.
		m_PjDressed = (PjDressed)parent;

		//add specific fields here..

		if(m_PjDressed.m_length != null)
			m_pSlider.add(m_PjDressed.m_length.getInfoPanel());

		if(m_PjDressed.m_surfSteps != null)
			m_pSlider.add(m_PjDressed.m_surfSteps.getInfoPanel());

		if(m_PjDressed.m_timeDiff != null)
			m_pSlider.add(m_PjDressed.m_timeDiff.getInfoPanel());
		
		if(m_PjDressed.m_l0P != null)
			m_pSlider.add(m_PjDressed.m_l0P.getInfoPanel());	
		
		if(m_PjDressed.m_s0P != null)
			m_pSlider.add(m_PjDressed.m_s0P.getInfoPanel());	
	}

	/**
	 * Update this dialog to reflect changes in the associated computation
	 * class. This corresponding call in the child classes usually adds
	 * extra update statements on new GUI fields.
	 */
    public boolean update(Object event) {
		// When the project itself signals, only the title is refreshed.
		if(m_PjDressed == event) {
			setTitle(m_PjDressed.getName());
			return true;
		}
		return super.update(event);
	}
	///////////////////////////////////////////////////////////////////
	// GUI CALLBACK
	///////////////////////////////////////////////////////////////////
	/**
	 * Handle pushing of buttons.
	 * Note: The ActionListeners of all buttons were linked to this method
	 * in the init() method of this class, further down.
	 */
	public void actionPerformed(ActionEvent event)   {
		// Button presses before setParent are ignored.
		if (m_PjDressed == null) return;
		Object source = event.getSource();
		if (source == m_bReset)	{
			// Reset reruns the project's init(), which restores every default and recomputes the
			// surface, then redraws and fits the view.
			m_PjDressed.init();
			m_PjDressed.m_surface.update(null);
			m_PjDressed.fitDisplays();
		}
		else if (source == m_bFit)	{
			m_PjDressed.fitDisplays();
			m_PjDressed.m_surface.update(null);
		}
	}
	///////////////////////////////////////////////////////////////////
	// INITIALIZATION
	///////////////////////////////////////////////////////////////////
    public void init() {
		// Changing an interactive panel, clear title field...
		addTitle("");

		// Create panels for slider and buttons.
		m_pSlider = new PsPanel();
		// The slider panel is added before the button panel, so the sliders appear above the
		// buttons.
		add(m_pSlider);

		// add Fit and Reset buttons at bottom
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

		validate();
		// Always call init() of super class at end of this method.
		super.init();
    }
}

package third.dol.elastic;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.project.PjProject_IP;

/**
 * Control panel for PjElastic project. It implements action listener on button
 * press.
 */
public class PjElastic_IP extends PjProject_IP implements ActionListener {

/*********************************************************************************
 *                                                                               *
 *                          Members and other Variables                          *
 *                                                                               *
 *********************************************************************************/

// Members:
    // Project whose user inputs are shown.
    protected PjElastic m_pjElastic;

    // Equation label to display equation in form of text.
    protected Label m_lEquation;
    // Buttons for control.
    protected Button m_bReset;
    protected Button m_bFit;

    // User input forms of the project: show sliders.
    protected PsPanel   m_pSlider;      // slider with user input form.

    // Upper part of the control panel.
    protected PsPanel m_pTop;


/*********************************************************************************
 *                                                                               *
 *                              Constructor/Init                                 *
 *                                                                               *
 *********************************************************************************/

// Constructor:
/**
 * Construct and initiate an instance of PjElastic_IP.
 */
public PjElastic_IP() {
    // init() runs only for exactly this class; subclasses must call it themselves.
    if(getClass() == PjElastic_IP.class) {
        init();
    }
}

/**
 * Set project whose user inputs this panel controls.
 * @param pui  Project to control.
 */
public void setParent(PsUpdateIf pui){
    // Must come after init(), which creates m_pSlider. The cast throws ClassCastException if the
    // parent is not a PjElastic.
    super.setParent(pui);
    m_pjElastic = (PjElastic)pui;

    // Sliders appear in this order, with the iteration count last. Each call adds a further set of
    // panels.
    m_pSlider.add(m_pjElastic.m_firstCurvature.getInfoPanel());
    m_pSlider.add(m_pjElastic.m_secondCurvature.getInfoPanel());
    m_pSlider.add(m_pjElastic.m_firstDir.getInfoPanel());
    m_pSlider.add(m_pjElastic.m_a.getInfoPanel());
    m_pSlider.add(m_pjElastic.m_b.getInfoPanel());
    m_pSlider.add(m_pjElastic.m_steps.getInfoPanel());

}

/*********************************************************************************
 *                                                                               *
 *				override update Methods                                          *
 *                                                                               *
 *********************************************************************************/

public boolean update(Object event){
    // Only the project itself updates the title; the title is left empty in init() until then.
    // Other events go to the superclass.
    if (m_pjElastic==event) {
        setTitle(m_pjElastic.getName());
        return true;
    }
    return super.update(event);
}

/*********************************************************************************
 *                                                                               *
 *			implement actionPerformed Methods of Listener interface              *
 *                                                                               *
 *********************************************************************************/

/**
 * Decide what to do if any action has been performed on this controll panel.
 * @param e    Action to be treated.
 */
public void actionPerformed(ActionEvent e) {
    // The buttons do nothing until setParent has supplied a project.
    if (m_pjElastic==null)
        return;

    Object source = e.getSource();

    if (source == m_bReset) {
        // Button Reset: reset project parameters.
        m_pjElastic.init();
        m_pjElastic.m_geom.update(null);
        m_pjElastic.fitDisplays();
    } else if (source == m_bFit) {
        // Button Fit: fit displays of the project.
        m_pjElastic.fitDisplays();
        m_pjElastic.m_geom.update(null);
    }
}

/***********************************************************************
 *                          applikative Methoden                       *
 ***********************************************************************/

/**
 * Initialize control panel. Add components according to panel style.
 */
public void init(){
    // Panel layout, top to bottom: title, hook panel, line, sliders, line, buttons. setParent
    // fills the slider panel later.
    super.init();

    addTitle("");

    // TOP: add top panel [Hook]
    m_pTop = new PsPanel();
    add(m_pTop);

    addLine(1);

    // MIDDLE: slider panel
    m_pSlider = new PsPanel();
    add(m_pSlider);

    addLine(1);

    // BOTTOM: add standard buttons (fit, reset)[Hook]
    Panel p = new Panel();
    p.setLayout(new FlowLayout(FlowLayout.CENTER));
    add(p);
    // This panel listens to both buttons and tells them apart in actionPerformed.
    m_bFit = new Button("Fit");
    m_bFit.addActionListener(this);
    p.add(m_bFit);
    m_bReset = new Button("Reset");
    m_bReset.addActionListener(this);
    p.add(m_bReset);
}

}

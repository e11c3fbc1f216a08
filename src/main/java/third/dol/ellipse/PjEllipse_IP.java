package third.dol.ellipse;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jv.object.PsPanel;
import jv.object.PsUpdateIf;
import jv.project.PjProject_IP;

/**
 * Control panel for PjEllipse project. It implements action listener on button
 * press.
 */
public class PjEllipse_IP extends PjProject_IP implements ActionListener {

// Members:
    // Project whose user inputs are shown.
    protected PjEllipse m_pjEllipse;

    // Buttons for control.
    protected Button m_bReset;
    protected Button m_bFit;

    // User input forms of the project: show sliders.
    protected PsPanel   m_pSlider;

// Constructor:
/**
 * Construct and initiate an instance of PjEllipse_IP.
 */
public PjEllipse_IP() {
    // init() runs only for exactly this class; subclasses must call it themselves.
    if(getClass() == PjEllipse_IP.class) {
        init();
    }
}

/**
 * Set project whose user inputs this panel controls.
 * @param pui  Project to control.
 */
public void setParent(PsUpdateIf pui){
    super.setParent(pui);
    m_pjEllipse = (PjEllipse)pui;

    m_pSlider.add(m_pjEllipse.m_a.getInfoPanel());
    m_pSlider.add(m_pjEllipse.m_b.getInfoPanel());
    m_pSlider.add(m_pjEllipse.m_startAngle.getInfoPanel());
    m_pSlider.add(m_pjEllipse.m_firstDir.getInfoPanel());
    m_pSlider.add(m_pjEllipse.m_reflections.getInfoPanel());
}

public boolean update(Object event){
    // Only the project itself updates the title.
    if (m_pjEllipse==event) {
        setTitle(m_pjEllipse.getName());
        return true;
    }
    return super.update(event);
}

/**
 * Decide what to do if any action has been performed on this controll panel.
 * @param e    Action to be treated.
 */
public void actionPerformed(ActionEvent e) {
    if (m_pjEllipse==null)
        return;

    Object source = e.getSource();

    if (source == m_bReset) {
        // Button Reset: reset project parameters.
        m_pjEllipse.init();
        m_pjEllipse.fitDisplays();
    } else if (source == m_bFit) {
        // Button Fit: fit displays of the project.
        m_pjEllipse.fitDisplays();
    }
}


/**
 * Initialize control panel: title, sliders, buttons Fit and Reset.
 */
public void init(){
    super.init();

    addTitle("");

    addLine(1);

    // MIDDLE: slider panel, filled by setParent
    m_pSlider = new PsPanel();
    add(m_pSlider);

    addLine(1);

    // BOTTOM: standard buttons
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

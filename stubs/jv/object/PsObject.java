package jv.object;

/**
 * Stand-in for the JavaView class of this name: a named object with an info panel.
 */
public class PsObject implements PsUpdateIf {

	/** Name of this object. */
	protected String m_name;
	/** Info panel, created by the first call of getInfoPanel(). */
	protected PsPanel m_infoPanel;

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Tells this object that <I>event</I> has changed. Nothing is handled here.
	 * @return false, the event is unknown.
	 */
	public boolean update(Object event) {
		return false;
	}

	/**
	 * Returns the info panel, creating it once: an instance of the class named like this
	 * object's class plus <code>_IP</code>, looked up first for the class itself, then up the
	 * class chain. The panel is given this object by setParent(this) and update(this).
	 * @return the panel, or null if no class of the chain has one.
	 */
	public PsPanel getInfoPanel() {
		if (m_infoPanel != null)
			return m_infoPanel;
		for (Class<?> c = getClass(); m_infoPanel == null && c != PsObject.class; c = c.getSuperclass()) {
			try {
				Class<?> ip = Class.forName(c.getName() + "_IP", true, c.getClassLoader());
				m_infoPanel = (PsPanel)ip.getDeclaredConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				// no panel of this class: try its superclass
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot create info panel of " + c.getName(), e);
			}
		}
		if (m_infoPanel != null) {
			m_infoPanel.setParent(this);
			m_infoPanel.update(this);
		}
		return m_infoPanel;
	}
}

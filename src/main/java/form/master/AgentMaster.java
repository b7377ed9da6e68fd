package form.master;

import entity.Agent;
import entity.BaseEntity;

import panel.PersonPanel;

/**
 * Agents. The person panel shows the agent's Person; the agent number is the next of the "AG-"
 * series, taken by the first Save (Cancel gives it back).
 */
public class AgentMaster extends BaseMaster {

    public AgentMaster() {
        super("Agent", "SELECT a FROM Agent a ORDER BY a.agentNo", new PersonPanel(),
                new String[]{"agentNo", "agentID.lastName", "agentID.firstName"},
                new String[]{"Agent No", "Last Name", "First Name"});
    }

    @Override
    protected BaseEntity newEntity() {
        return new Agent();
    }

    @Override
    protected void beforeSave(BaseEntity entity) {
        Agent agent = (Agent) entity;
        // Checked so that if getSaveError refuses the first Save, the next Save keeps the number
        // already taken instead of drawing another.
        if (agent.getAgentNo() == null) {
            agent.setAgentNo(generateSeries("AG-"));
        }
    }

    @Override
    protected Object toPanel(BaseEntity entity) {
        // The panel edits the Person held in agentID, not the Agent itself.
        return ((Agent) entity).getAgentID();
    }
}

package form.master;

import entity.BaseEntity;
import entity.Broker;

import panel.BrokerPanel;

/**
 * Realties (brokers). BrokerPanel never enables its code field, so the code of a new broker is
 * the next of the "BR-" series, taken by the first Save (Cancel gives it back).
 */
public class BrokerMaster extends BaseMaster {

    public BrokerMaster() {
        super("Realty", "SELECT b FROM Broker b ORDER BY b.brokerCode", new BrokerPanel(),
                new String[]{"brokerCode", "realtyName", "brokerName"},
                new String[]{"Code", "Realty Name", "Broker Name"});
    }

    @Override
    protected BaseEntity newEntity() {
        return new Broker();
    }

    @Override
    protected void beforeSave(BaseEntity entity) {
        Broker broker = (Broker) entity;
        // The code is taken only once per record, so a Save refused by getSaveError keeps the code
        // already drawn.
        if (broker.getBrokerCode() == null) {
            broker.setBrokerCode(generateSeries("BR-"));
        }
    }
}

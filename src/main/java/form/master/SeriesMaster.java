package form.master;

import entity.BaseEntity;
import entity.Series;

import panel.SeriesPanel;

/**
 * Series: each prefix and the last number generateSeries handed out for it (the next one is that
 * number plus one). The prefix is entered while adding only.
 */
public class SeriesMaster extends BaseMaster {

    public SeriesMaster() {
        super("Series", "SELECT s FROM Series s ORDER BY s.prefix", new SeriesPanel(),
                new String[]{"prefix", "lastNo"},
                new String[]{"Prefix", "Last No"});
    }

    @Override
    protected BaseEntity newEntity() {
        // Changing lastNo here changes the next number generateSeries gives: lastNo 41 means 42
        // comes next.
        return new Series();
    }
}

/*
 * Lists subdivisions ordered by code, with code, name and location columns, and edits the selected
 * one in SubdivisionPanel.
 */
package form.master;

import entity.BaseEntity;
import entity.Subdivision;

import panel.SubdivisionPanel;

/**
 * Subdivisions. The code (exactly 7 characters) is entered while adding only.
 */
public class SubdivisionMaster extends BaseMaster {

    public SubdivisionMaster() {
        super("Subdivision", "SELECT s FROM Subdivision s ORDER BY s.subdivisionCode", new SubdivisionPanel(),
                new String[]{"subdivisionCode", "subdivisionName", "location"},
                new String[]{"Code", "Name", "Location"});
    }

    @Override
    protected BaseEntity newEntity() {
        // Blank until filled in; Save persists it in the transaction Add began.
        return new Subdivision();
    }
}

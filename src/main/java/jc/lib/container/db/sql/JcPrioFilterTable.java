/*
 * Filters like JcFilterTable but orders the matches in three passes. Entities whose priority
 * column starts with the filter come first, then those whose priority column contains it, then
 * those with the filter anywhere in their values. The contains checks keep any entity from being
 * added twice.
 */
package jc.lib.container.db.sql;

import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.event.TableModelListener;

import jc.lib.container.db.logic.JcEntityModel;

public class JcPrioFilterTable extends JcFilterTable{

	private final String mPrioColumnName;

	public JcPrioFilterTable(JcEntityModel pEntityModel, String pFilterString, String pPrioColumnName) throws SQLException {
		// The super constructor calls filter(null) before mPrioColumnName is set; that call takes
		// the empty-filter branch, which never reads the field.
		super(pEntityModel, pFilterString);
		mPrioColumnName = pPrioColumnName;
	}

	/** Orders matches: prefix in prio column, then substring in prio column, then substring anywhere */
	@Override
	public void filter(String pFilterString) {

		if (pFilterString ==null || pFilterString.length() < 1) {
			mFilteredEntities = mEntities;
		}
		else {
			mFilteredEntities = new LinkedList<>();
			final String filter = pFilterString.toUpperCase();
			for (final JcEntity e : mEntities) {
				final String sval = e.getValue(mPrioColumnName).toUpperCase();
				// With filter "ab", an entity whose priority value is "Abc" lands in this first
				// pass, "xab" in the second, and one that has "ab" only in another column in the
				// third.
				if (sval.startsWith(filter)) {
					mFilteredEntities.add(e);
				}
			}
			for (final JcEntity e : mEntities) {
				final String sval = e.getValue(mPrioColumnName).toUpperCase();
				// LinkedList.contains scans the list, so the later passes take time that grows
				// with the square of the entity count.
				if (!mFilteredEntities.contains(e) && (sval.contains(filter))) {
					mFilteredEntities.add(e);
				}
			}
			for (final JcEntity entity : mEntities) {
				final String allValues = entity.getAllValuesString().toUpperCase();
				if (!mFilteredEntities.contains(entity) && (allValues.contains(filter))) {
					mFilteredEntities.add(entity);
				}
			}
		}
		for (final TableModelListener listener : mListeners) {
			listener.tableChanged(null);
		}
	}



}

/*
 * A read-only Swing TableModel over the entities held by JcEntityTable. filter rebuilds
 * mFilteredEntities and tells the registered listeners, and every row index in the model refers to
 * that filtered list. The constructor calls filter(null), so all entities are shown at first.
 * createTableHeaders adds JTable columns from each column's header string.
 */
package jc.lib.container.db.sql;

import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import jc.lib.container.db.logic.JcColumn;
import jc.lib.container.db.logic.JcEntityModel;

public class JcFilterTable extends JcEntityTable implements TableModel {

	/**
	 * Stays null until the constructor runs filter; for an empty filter it is the same list object
	 * as mEntities, not a copy.
	 */
	protected LinkedList<JcEntity> mFilteredEntities = null;

	public JcFilterTable(JcEntityModel pEntityModel, String pFilterString) throws SQLException {
		super(pEntityModel, pFilterString);
		filter(null);
	}

	public void filter(String pFilterString) {
		// A null or empty filter shows every entity.
		if (pFilterString ==null || pFilterString.length() < 1) {
			mFilteredEntities = mEntities;
		}
		else {
			mFilteredEntities = new LinkedList<>();
			// Matching ignores case because both sides are uppercased; for example, filter "ab"
			// matches an entity whose values contain "xAbc".
			final String filter = pFilterString.toUpperCase();
			for (final JcEntity entity : mEntities) {
				final String allValues = entity.getAllValuesString().toUpperCase();
				if (allValues.contains(filter)) {
					mFilteredEntities.add(entity);
				}
			}
		}
		for (final TableModelListener listener : mListeners) {
			// Listeners get null rather than an event object, after every call, even if the result
			// did not change.
			listener.tableChanged(null);
		}
	}

	public JcEntity getEntity(int pFilteredIndex) {
		// The index counts rows of the filtered list, not positions in mEntities.
		return mFilteredEntities.get(pFilteredIndex);
	}

	public LinkedList<JcEntity> getAllFilteredEntities(){
		return mFilteredEntities;
	}

	public void createTableHeaders(JTable pTable) {
		final LinkedList<JcColumn> cols = mEntityModel.getAllColumns();

		for (int c = 0; c < cols.size(); c++) {
			final JcColumn col = cols.get(c);
			// Headers shorter than two characters get no view column.
			if (col.mColHeader.length() >= 2) {
				// header format: "<title>.<width>"
				try {
					// For example, "Name.120" gives title "Name" and width 120 bound to model
					// column c. "Name." splits into one part, because trailing empty strings are
					// dropped, so header_a[1] throws and the column is only reported. "Name.abc"
					// fails in parseInt and ends in an IllegalStateException.
					final String[] header_a = col.mColHeader.split("\\.");
					final String title = header_a[0];
					final String widthStr = header_a[1];
					if (!"".equals(widthStr)) {
						final int width = Integer.parseInt(widthStr);
						final TableColumn tc = new TableColumn();
						tc.setHeaderValue(title);
						tc.setPreferredWidth(width);
						// Binds the view column to model column c, so getValueAt receives the
						// model column index even when some columns are skipped.
						tc.setModelIndex(c);
						pTable.addColumn(tc);
					}
				} catch (final ArrayIndexOutOfBoundsException e) {
					System.out.println("Column " + (c + 1) + " faulty: " + col);
				} catch (final Exception e) {
					System.err.println("\n\n*** ERROR");
					e.printStackTrace();
					System.err.println("*** ERROR END");
					throw new IllegalStateException("Format error in column properties " + col);
				}
			}
		}
	}

	@Override
	public void addTableModelListener(TableModelListener pListener) {
		mListeners.add(pListener);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	@Override
	public int getColumnCount() {
		// Counts every model column, including those that createTableHeaders skipped.
		return mEntityModel.getAllColumns().size();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return getColumn(columnIndex).mColumnName;
	}

	@Override
	public int getRowCount() {
		return mFilteredEntities.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		final JcColumn col = getColumn(columnIndex);
		// rowIndex refers to the filtered list, so it is only valid up to getRowCount() - 1 after
		// the latest filter.
		final JcEntity entity = mFilteredEntities.get(rowIndex);
		return entity.getValue(col);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Every cell is read-only, and setValueAt below ignores its input.
		return false;
	}

	@Override
	public void removeTableModelListener(TableModelListener pListener) {
		mListeners.remove(pListener);
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}
}

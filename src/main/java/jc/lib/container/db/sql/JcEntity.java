package jc.lib.container.db.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import jc.lib.container.db.logic.JcColumn;

/**
 * One row of a table model: the text of each column, by column name.
 */
public class JcEntity {

	/**
	 * Insertion order is column order, which getAllValuesString relies on. A duplicate column name
	 * keeps its first position and the later value.
	 */
	private final LinkedHashMap<String, String> mValues = new LinkedHashMap<>();

	/**
	 * Reads the row the result set stands on and does not move it.
	 */
	JcEntity(final ResultSet pResultSet, final List<JcColumn> pColumns) throws SQLException {
		for (final JcColumn col : pColumns) {
			// SQL NULL is kept as the empty text, so filters and getAllValuesString never see null.
			this.mValues.put(col.mColumnName, Objects.toString(pResultSet.getString(col.mColumnName), ""));
		}
	}

	public String getValue(final JcColumn pColumn) {
		return getValue(pColumn.mColumnName);
	}

	public String getValue(final String pColumnName) {
		// Null only for a name that is not one of the model's columns.
		return this.mValues.get(pColumnName);
	}

	/** All values, tab separated, in column order. */
	public String getAllValuesString() {
		// For columns id and name this gives e.g. "7\tAnna".
		return String.join("\t", this.mValues.values());
	}
}

/*
 * Builds one SELECT over the model's columns and table, runs it on a new connection from the
 * model, and keeps one JcEntity per result row in read order. Rows are read only here, and the
 * connection, statement and result set close when the read ends.
 */
package jc.lib.container.db.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import javax.swing.event.TableModelListener;

import jc.lib.container.db.logic.JcColumn;
import jc.lib.container.db.logic.JcEntityModel;

/**
 * The rows of a model's table, read once at creation.
 */
public class JcEntityTable {

	protected final JcEntityModel						mEntityModel;
	protected final LinkedList<JcEntity>				mEntities	= new LinkedList<>();
	protected final LinkedList<TableModelListener>	mListeners	= new LinkedList<>();

	/**
	 * @param pFilterString a WHERE condition as SQL written by the caller, e.g. "age > 30"; null or
	 *            empty reads all rows
	 */
	public JcEntityTable(final JcEntityModel pEntityModel, final String pFilterString) throws SQLException {
		this.mEntityModel = pEntityModel;
		final StringBuilder sql = new StringBuilder("SELECT ");
		for (final JcColumn col : pEntityModel.getAllColumns()) {
			// Backticks inside a name are doubled, so a`b becomes `a``b` and stays one quoted
			// identifier.
			sql.append('`').append(col.mColumnName.replace("`", "``")).append("`,");
		}
		// Cuts the comma after the last column, so "SELECT `a`,`b`," becomes "SELECT `a`,`b`".
		sql.setLength(sql.length() - 1);
		sql.append(" FROM `").append(pEntityModel.getTableName().replace("`", "``")).append('`');
		if (pFilterString != null && !pFilterString.isEmpty()) sql.append(" WHERE ").append(pFilterString);

		try (Connection con = pEntityModel.connect(); PreparedStatement st = con.prepareStatement(sql.toString()); ResultSet rs = st.executeQuery()) {
			while (rs.next()) {
				this.mEntities.add(new JcEntity(rs, pEntityModel.getAllColumns()));
			}
		}
	}

	/**
	 * The index follows the model's column order, which is also the order of each entity's values.
	 */
	public JcColumn getColumn(final int pIndex) {
		return this.mEntityModel.getAllColumns().get(pIndex);
	}
}

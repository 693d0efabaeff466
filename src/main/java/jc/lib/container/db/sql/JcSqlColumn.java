/*
 * Holds one row of a column-description result, reading its first six columns by position into
 * final string fields.
 */
package jc.lib.container.db.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

public class JcSqlColumn {

	/**
	 *  show columns from X; 
	 */

	public final String mField;
	public final String mType;
	public final String mNull;
	public final String mKey;
	public final String mDefault;
	public final String mExtra;

	/**
	 * The ResultSet must already be on a row; values are read by index 1 to 6, so the query's
	 * column order decides which field gets which value.
	 */
	public JcSqlColumn(ResultSet pResultSet) throws SQLException {
		mField   = pResultSet.getString(1);
		mType    = pResultSet.getString(2);
		mNull    = pResultSet.getString(3);
		mKey     = pResultSet.getString(4);
		mDefault = pResultSet.getString(5);
		mExtra   = pResultSet.getString(6);
	}

	/**
	 * Prints the fields tab-separated with the field name last, in angle brackets.
	 */
	@Override
	public String toString() { return mNull+"\t"+ mKey+"\t"+mDefault+"\t"+mExtra+"\t" + mType +"\t<"+mField+">"; }

}

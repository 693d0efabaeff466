package jc.lib.container.db.logic;

/**
 * One column of a table model: the SQL column and its header "&lt;title&gt;.&lt;width&gt;", e.g.
 * "Name.120".
 */
public class JcColumn {

	/**
	 * Used as an SQL identifier in the SELECT and as the key of a row's values.
	 */
	public final String	mColumnName;
	public final String	mColHeader;

	public JcColumn(final String pColumnName, final String pColHeader) {
		this.mColumnName = pColumnName;
		this.mColHeader = pColHeader;
	}

	@Override
	public String toString() {
		return this.mColumnName + " [" + this.mColHeader + "]";
	}
}

package jc.lib.container.db.logic;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedList;

import jc.lib.container.db.sql.JcSql;

/**
 * Which table of which database a table model shows, and which of its columns. The server is
 * JcSql's default (MySQL or MariaDB at 127.0.0.1:3306, user root, no password).
 */
public class JcEntityModel {

	private final String				mDatabase;
	private final String				mTableName;
	private final LinkedList<JcColumn>	mColumns;

	public JcEntityModel(final String pDatabase, final String pTableName, final JcColumn... pColumns) {
		this.mDatabase = pDatabase;
		this.mTableName = pTableName;
		// The varargs are copied into a list of its own, but getAllColumns hands out that list, so
		// changes to it affect later queries.
		this.mColumns = new LinkedList<>(Arrays.asList(pColumns));
	}

	public LinkedList<JcColumn> getAllColumns() {
		return this.mColumns;
	}

	public String getTableName() {
		return this.mTableName;
	}

	/** A new connection to the model's database. */
	public Connection connect() throws SQLException {
		// Each call opens a new connection that the caller must close, as JcEntityTable does.
		return DriverManager.getConnection(JcSql.DEFAULT_URL + "/" + this.mDatabase, JcSql.DEFAULT_USER, "");
	}
}

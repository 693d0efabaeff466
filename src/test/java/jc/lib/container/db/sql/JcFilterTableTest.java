/*
 * Fills a jc_person table through MODEL's connection and checks JcFilterTable as a Swing table
 * model: a where clause limits rows, and filter text matches any column in any case. Each column's
 * header spec builds table headers. JcPrioFilterTable orders matches, and JcSqlColumn reads one
 * row of SHOW COLUMNS output.
 */
package jc.lib.container.db.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jc.lib.container.db.logic.JcColumn;
import jc.lib.container.db.logic.JcEntityModel;

class JcFilterTableTest {

	/**
	 * Each column's second text is a header spec split at the dot: "Name.120" gives title Name and
	 * width 120, while "City." has an empty width.
	 */
	static final JcEntityModel MODEL = new JcEntityModel("test", "jc_person", new JcColumn("name", "Name.120"), new JcColumn("city", "City."),
			new JcColumn("age", "Age.60"));

	@BeforeAll
	static void fill() throws Exception {
		try (Connection con = MODEL.connect(); Statement st = con.createStatement()) {
			st.execute("DROP TABLE IF EXISTS jc_person");
			st.execute("CREATE TABLE jc_person (name VARCHAR(40), city VARCHAR(40), age INT)");
			try (PreparedStatement ins = con.prepareStatement("INSERT INTO jc_person VALUES (?, ?, ?)")) {
				final Object[][] rows = { { "Anna", "Berlin", 31 }, { "Bernd", "Hamburg", 45 }, { "Carla", "Bern", 22 }, { "Dora", "Annaberg", 50 } };
				for (final Object[] r : rows) {
					ins.setString(1, (String) r[0]);
					ins.setString(2, (String) r[1]);
					ins.setInt(3, (Integer) r[2]);
					ins.executeUpdate();
				}
			}
			// One row with NULL name and age checks how filters handle missing values.
			st.execute("INSERT INTO jc_person VALUES (NULL, 'Ulm', NULL)");
		}
	}

	static List<String> names(final JcFilterTable pTable) {
		return pTable.getAllFilteredEntities().stream().map(e -> e.getValue("name")).collect(Collectors.toList());
	}

	@Test
	void tableModelShowsRowsColumnsAndFiltersByTextInAnyCase() throws Exception {
		// The where clause "age > 30" keeps Anna 31, Bernd 45 and Dora 50, so 3 rows.
		final JcFilterTable table = new JcFilterTable(MODEL, "age > 30");
		assertEquals(3, table.getRowCount());
		assertEquals(3, table.getColumnCount());
		assertEquals("city", table.getColumnName(1));
		assertEquals("Berlin", table.getValueAt(0, 1));
		assertEquals("Anna\tBerlin\t31", table.getEntity(0).getAllValuesString());

		final LinkedList<Object> told = new LinkedList<>();
		table.addTableModelListener(e -> told.add("changed"));
		// "bER" matches Berlin, Bernd and Annaberg, so all three rows stay, and listeners hear one
		// change.
		table.filter("bER");
		assertEquals(List.of("Anna", "Bernd", "Dora"), names(table));
		assertEquals(1, told.size());
		table.filter(null);
		assertEquals(3, table.getRowCount());
		// A null where clause loads all 5 rows, the NULL one included.
		final JcFilterTable all = new JcFilterTable(MODEL, null);
		assertEquals(5, all.getRowCount());
		all.filter("null");
		// The NULL row does not match the text "null", so nothing is left.
		assertEquals(0, all.getRowCount());
	}

	@Test
	void headersTakeTitleAndWidthAndSkipOrRefuseBadOnes() throws Exception {
		final JcFilterTable table = new JcFilterTable(MODEL, "");
		final JTable view = new JTable();
		view.setAutoCreateColumnsFromModel(false);
		view.setModel(table);
		table.createTableHeaders(view);
		// "City." is skipped, so the view gets 2 columns and its second shows model column 2.
		assertEquals(2, view.getColumnCount());
		assertEquals("Name", view.getColumnModel().getColumn(0).getHeaderValue());
		assertEquals(120, view.getColumnModel().getColumn(0).getPreferredWidth());
		assertEquals(2, view.getColumnModel().getColumn(1).getModelIndex());

		final JcFilterTable bad = new JcFilterTable(new JcEntityModel("test", "jc_person", new JcColumn("name", "Name.wide")), null);
		// A width that is not a number makes header creation throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> bad.createTableHeaders(new JTable()));
	}

	@Test
	void prioTableListsPrefixThenPartThenAnywhere() throws Exception {
		final JcPrioFilterTable table = new JcPrioFilterTable(MODEL, null, "name");
		table.filter("an");
		// "Anna" starts with it, "Dora" holds it only in her city; the row with a NULL name is passed
		assertEquals(List.of("Anna", "Dora"), names(table));
		table.filter("r");
		// No name starts with "r"; Bernd, Carla and Dora hold it in the name, and Anna only
		// through Berlin, so she comes last.
		assertEquals(List.of("Bernd", "Carla", "Dora", "Anna"), names(table));
	}

	@Test
	void sqlColumnReadsShowColumns() throws Exception {
		try (Connection con = MODEL.connect(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery("SHOW COLUMNS FROM jc_person")) {
			assertTrue(rs.next());
			final JcSqlColumn col = new JcSqlColumn(rs);
			assertEquals("name", col.mField);
			assertEquals("varchar(40)", col.mType);
			// The first SHOW COLUMNS row describes name: varchar(40), nullable.
			assertEquals("YES", col.mNull);
		}
	}
}

package jc.lib.container.db.sql;

// TODO 3 NonInstantiatableException

public class JcSql {

	public static final String DEFAULT_DRIVER = "com.mysql.jdbc.Driver";

	public static final String DEFAULT_HOST = "127.0.0.1";
	public static final int DEFAULT_PORT = 3306;
	public static final String DEFAULT_URL = "jdbc:mysql://" + DEFAULT_HOST + ":" + DEFAULT_PORT;
	public static final String DEFAULT_USER = "root";

}

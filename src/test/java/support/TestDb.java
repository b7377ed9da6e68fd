package support;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The test database: the one persistence unit "PU" points at, made anew from schema.sql.
 */
public final class TestDb {

    private TestDb() {
    }

    private static String resource(String name) {
        InputStream in = ClassLoader.getSystemResourceAsStream(name);
        // The \A delimiter makes the whole resource one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    public static String url() {
        // Takes the first url property; group(1) throws if nothing matched.
        Matcher m = Pattern.compile("javax.persistence.jdbc.url\"\\s+value=\"([^\"]+)\"").matcher(resource("META-INF/persistence.xml"));
        m.find();
        return m.group(1);
    }

    /**
     * Drops every table of the database (made if missing), then runs schema.sql in it. The
     * database itself stays, so connections the program still holds keep working.
     */
    public static void reset() throws SQLException {
        String url = url();
        // A url ending in /shop gives server everything up to and including that slash, and db
        // "shop".
        String server = url.substring(0, url.lastIndexOf('/') + 1);
        String db = url.substring(url.lastIndexOf('/') + 1);
        // Connects to the server without naming a database, because the database may not exist
        // yet.
        try (Connection c = DriverManager.getConnection(server, "root", "")) {
            c.createStatement().execute("CREATE DATABASE IF NOT EXISTS " + db);
        }
        // allowMultiQueries lets the SET and DROP line and the whole schema.sql run in one execute
        // call.
        try (Connection c = DriverManager.getConnection(url + "?allowMultiQueries=true", "root", "")) {
            StringBuilder drop = new StringBuilder();
            ResultSet rs = c.createStatement().executeQuery("SELECT table_name FROM information_schema.tables WHERE table_schema = DATABASE()");
            while (rs.next()) {
                drop.append(drop.length() == 0 ? "" : ", ").append('`').append(rs.getString(1)).append('`');
            }
            // DROP TABLE with an empty list is a syntax error, so an empty database skips it.
            if (drop.length() > 0) {
                // A window a failed test left in a transaction holds its tables: wait a while, not forever.
                c.createStatement().execute("SET lock_wait_timeout = 30; SET FOREIGN_KEY_CHECKS = 0; DROP TABLE " + drop + "; SET FOREIGN_KEY_CHECKS = 1");
            }
            c.createStatement().execute(resource("schema.sql"));
        }
    }

    public static Connection connect() throws SQLException {
        return DriverManager.getConnection(url(), "root", "");
    }

    /** Runs an insert, update or delete with the given values as parameters. */
    public static int update(String sql, Object... args) throws SQLException {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters count from 1.
                ps.setObject(i + 1, args[i]);
            }
            return ps.executeUpdate();
        }
    }

    /** The first column of the first row, or null when there is no row. */
    public static Object value(String sql, Object... args) throws SQLException {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        }
    }
}

package com.ant.start.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API replacement's store: an H2 in-memory database made from server/schema.sql and
 * server/seed.sql (the shared tables), then each area's own script (see Api). Column names keep
 * their case, so a row's keys are the JSON names of the beans. Every statement takes its values
 * as parameters.
 */
public class Store {

    private final Connection connection;

    public Store() throws SQLException {
        connection = DriverManager.getConnection(
                "jdbc:h2:mem:antstart" + System.nanoTime() + ";DATABASE_TO_UPPER=FALSE", "sa", "");
        script("server/schema.sql");
        script("server/seed.sql");
    }

    /** Runs a SQL script from the class path (schema and seed data of one area). */
    public synchronized void script(String resource) throws SQLException {
        try (Statement st = connection.createStatement()) {
            st.execute("RUNSCRIPT FROM 'classpath:/" + resource + "'");
        }
    }

    private PreparedStatement prepare(String sql, Object[] args, int keys) throws SQLException {
        PreparedStatement ps = connection.prepareStatement(sql, keys);
        for (int i = 0; i < args.length; i++) {
            ps.setObject(i + 1, args[i]);
        }
        return ps;
    }

    public synchronized List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(sql, args, Statement.NO_GENERATED_KEYS);
             ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, Object>> list = new ArrayList<>();
            while (rs.next()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    row.put(md.getColumnLabel(c), rs.getObject(c));
                }
                list.add(row);
            }
            return list;
        }
    }

    /** The first row, or null when there is none. */
    public Map<String, Object> row(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> list = rows(sql, args);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(sql, args, Statement.NO_GENERATED_KEYS)) {
            return ps.executeUpdate();
        }
    }

    /** Runs an INSERT and returns the generated id. */
    public synchronized long insert(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = prepare(sql, args, Statement.RETURN_GENERATED_KEYS)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                rs.next();
                return rs.getLong(1);
            }
        }
    }
}

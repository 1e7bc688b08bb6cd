/*
 * Runs one AXF request from the command line against an embedded container. boot fills an
 * in-memory HSQLDB database from the schema script and a few configuration rows, then returns an
 * InitialContext whose properties start the container with that database as the axfDB data source.
 * main builds the request from the arguments, looks up the solution mediator, prints the response
 * and, in finally, calls the listener's preStop and closes the context. The tests of this program
 * reuse boot, insert and update for their own setup.
 */
package oracle.imaging.axf.example;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Properties;
import java.util.Scanner;

import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.imaging.axf.config.AxfLifecycleListener;
import oracle.imaging.axf.data.AxfRequest;
import oracle.imaging.axf.data.AxfResponse;
import oracle.imaging.axf.data.ResponseCommand;
import oracle.imaging.axf.service.AxfSolutionMediator;

import weblogic.application.ApplicationLifecycleEvent;

/**
 * Sends one AXF request the way a business application does, doing the host's part around it: it
 * boots the embedded EJB container, gives it the configuration store with the schema and this
 * example's configuration, and calls the lifecycle listener on exit as the server does on stop.
 *
 * Arguments: solutionNamespace commandNamespace username [key=value ...]
 */
public class AxfExample {
    /**
     * Every connection in this JVM that opens this URL, whether from these helpers or from the
     * container's data source, reaches the same in-memory database.
     */
    public static final String DB_URL = "jdbc:hsqldb:mem:axf";

    public static void main(String[] args) throws Exception {
        // Exits with status 2 before booting when the solution, the command or the user is
        // missing.
        if (args.length < 3) {
            System.err.println("usage: solutionNamespace commandNamespace username [key=value ...]");
            System.exit(2);
        }
        Context context = boot();
        try {
            AxfRequest request = new AxfRequest();
            request.setSolutionNamespace(args[0]);
            request.setCommandNamespace(args[1]);
            request.setUsername(args[2]);
            for (int i = 3; i < args.length; i++) {
                // Splits at the first = only: "a=b=c" gives a -> "b=c", and an argument "flag"
                // without = gives flag -> "".
                String[] parameter = args[i].split("=", 2);
                request.getRequestParameters().put(parameter[0], parameter.length > 1 ? parameter[1] : "");
            }
            AxfSolutionMediator mediator = (AxfSolutionMediator)context.lookup("ejb/AxfSolutionMediator");
            AxfResponse response = mediator.execute(request);
            System.out.println("conversation id: " + response.getConversationId());
            System.out.println("pid: " + response.getPid());
            System.out.println("error: " + response.getErrorCode() + " " + response.getErrorMessage());
            for (ResponseCommand command : response.getResponseCommands()) {
                System.out.println(command.getCommand() + " " + command.getValue());
            }
        } finally {
            // Runs even when the request fails, so the listener's stop work happens before close
            // shuts the container down.
            new AxfLifecycleListener().preStop(new ApplicationLifecycleEvent());
            context.close();
        }
    }

    /**
     * Creates the configuration store with this example's rows and boots the container on it.
     */
    public static Context boot() throws Exception {
        try (Connection connection = DriverManager.getConnection(DB_URL, "SA", "");
             Statement statement = connection.createStatement();
             InputStream schema = AxfExample.class.getResourceAsStream("/axf-schema.sql")) {
            // The \A delimiter makes next() return the whole script, which is then cut at every
            // ";"; a semicolon inside a literal or a comment of the script would also cut there.
            for (String sql : new Scanner(schema, "UTF-8").useDelimiter("\\A").next().split(";")) {
                // Removes each -- comment up to its line end, so a piece holding only comments or
                // whitespace becomes empty and is skipped.
                sql = sql.replaceAll("--.*", "").trim();
                if (!sql.isEmpty()) {
                    statement.execute(sql);
                }
            }
        }
        // Values in column order: solution AxfExample served by the command mediator's JNDI name,
        // command OpenTaskList of that solution run by OpenTaskListCommand, and the AXF web root
        // that the tests expect in the URLs they check.
        insert("AXF_SOLUTIONS", "AxfExample", "ejb/AxfCommandMediator");
        insert("AXF_COMMANDS", "OpenTaskList", "AxfExample", OpenTaskListCommand.class.getName());
        insert("AXF_SOLUTION_ATTRIBUTES", "WEB_ROOT", "AXF", "http://localhost:7101");

        Properties properties = new Properties();
        properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // With "destroy", close() on the returned context shuts down the embedded container, which
        // main relies on in its finally block.
        properties.put("openejb.embedded.initialcontext.close", "destroy");
        properties.put("axfDB", "new://Resource?type=DataSource");
        properties.put("axfDB.JdbcDriver", "org.hsqldb.jdbc.JDBCDriver");
        properties.put("axfDB.JdbcUrl", DB_URL);
        properties.put("axfDB.JtaManaged", "false");
        return new InitialContext(properties);
    }

    /**
     * Adds a row to a table of the configuration store, its values in the order of the columns.
     */
    public static void insert(String table, Object... values) throws SQLException {
        // One marker per value, so three values give "?, ?, ?"; the table name itself is
        // concatenated into the SQL, not bound.
        String marks = String.join(", ", Collections.nCopies(values.length, "?"));
        update("INSERT INTO " + table + " VALUES (" + marks + ")", values);
    }

    public static void update(String sql, Object... values) throws SQLException {
        try (Connection connection = DriverManager.getConnection(DB_URL, "SA", "");
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1; setObject lets the driver pick the SQL type
                // from each value's Java type, such as Integer for the ids.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }
}

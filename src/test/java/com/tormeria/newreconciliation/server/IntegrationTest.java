package com.tormeria.newreconciliation.server;

import com.alibaba.excel.EasyExcel;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The whole application against the real MariaDB (database reconciliation_test) and Redis.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class IntegrationTest {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbc;

    private HttpServer server;

    protected void clear(String... tables) {
        for (String table : tables) {
            jdbc.execute("DELETE FROM " + table);
        }
    }

    /**
     * A remote system on 127.0.0.1: each POST body (JSON text) is answered with what reply gives
     * for the request's path and body. Returns the base URL.
     */
    protected String remote(Function<String[], String> reply) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] answer = reply.apply(new String[] {exchange.getRequestURI().getPath(), body}).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopRemote() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The first sheet of an .xlsx, head row included, as column index to cell text. */
    protected static List<Map<Integer, String>> sheet(byte[] xlsx) {
        return EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().headRowNumber(0).doReadSync();
    }
}

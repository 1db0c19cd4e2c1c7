package com.welrovan.pay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The pay module sends its signed order request to the order server and reads the XML answer. */
@RunWith(RobolectricTestRunner.class)
public class SendPayTest {

    private HttpServer server;
    private final List<String> queries = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/order", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] xml = "<xml><returncode>1</returncode><token>t-9</token></xml>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, xml.length);
            exchange.getResponseBody().write(xml);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void sendsSignedOrderAndParsesAnswer() {
        Params params = new Params();
        params.setSendUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/order");
        params.setproname("vip");
        params.setpamount("6.00");
        SendPay pay = new SendPay(params);
        pay.Background();

        assertEquals("1", pay.GetMap().get("returncode"));
        assertEquals("t-9", pay.GetMap().get("token"));
        String query = queries.get(0);
        assertTrue(query, query.contains("proname=vip") && query.contains("pamount=6.00"));
        assertTrue(query, query.matches(".*sign=[0-9A-F]{32}.*"));
    }

    @Test
    public void unreachableServerLeavesNoAnswer() {
        Params params = new Params();
        params.setSendUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        SendPay pay = new SendPay(params);
        pay.Background();
        assertEquals(null, pay.GetMap());
    }
}

package com.game.stubs;

import com.pelmetor.config.ApiConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the two servers the app posts to, which can't be had here: the check-login server
 * (SDKHelper.LoginCheck, at /checklogin) and the SDK server of VerifyDialog (every other path).
 * start() serves on 127.0.0.1 and points both address settings at it. Answers are JSON with
 * "code" (0 when the request passes) and "msg".
 */
public class StandInServer {
    /** The last SMS code sent to each phone, as the SMS would bring it. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::answer);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("bzsc.checklogin.url", base + "/checklogin");
        System.setProperty(ApiConstants.SERVER_URL_PROPERTY, base);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : (in.hasNext() ? in.next() : "").split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String reply = "/checklogin".equals(exchange.getRequestURI().getPath()) ? checkLogin(form) : identify(form);
        System.out.println("stand-in server " + exchange.getRequestURI() + " " + form + " -> " + reply);
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String checkLogin(Map<String, String> form) {
        boolean ok = !isEmpty(form.get("uid")) && !isEmpty(form.get("token")) && !isEmpty(form.get("sign"));
        return reply(ok ? 0 : 1, ok ? "login checked" : "uid, token and sign are required");
    }

    private static String identify(Map<String, String> form) {
        String phone = form.get("phone");
        if (form.containsKey("idCard")) {
            // This checks only the form of the number, 17 digits then a digit or X, and that a
            // name is given; no checksum or record lookup is made.
            boolean ok = !isEmpty(form.get("name")) && form.get("idCard").matches("\\d{17}[\\dX]");
            return ok ? reply(0, "实名认证成功") : reply(3, "姓名或身份证号码错误");
        }
        if (form.containsKey("code")) {
            return form.get("code").equals(smsCodes.get(phone)) ? reply(0, "验证成功") : reply(2, "验证码错误");
        }
        if (isEmpty(phone)) {
            return reply(1, "缺少电话号码");
        }
        // The code is printed and kept in smsCodes; it is never texted to the phone.
        String code = String.format("%06d", new Random().nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return reply(0, "验证码已发送");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String reply(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }
}

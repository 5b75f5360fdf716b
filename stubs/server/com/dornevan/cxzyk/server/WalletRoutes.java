package com.dornevan.cxzyk.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** Stub backend routes. Wallet: balance movements, withdrawals, bank cards, the payment password and SMS codes. */
class WalletRoutes {

    private final StubServer server;
    /** Bank cards of every member, with the whole card number (answers mask it). */
    private final List<JsonObject> cards = new ArrayList<>();
    /** Balance movements of every member, oldest first (BalanceDetailsBean's fields and memloginid). */
    private final List<JsonObject> movements = new ArrayList<>();
    /** Withdrawal applications of every member, oldest first (WithdrawalsRecordBean's fields). */
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private int lastCardId;

    WalletRoutes(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("/seed-wallet.json");
        for (JsonElement card : seed.getAsJsonArray("cards")) {
            cards.add(card.getAsJsonObject());
            lastCardId = Math.max(lastCardId, card.getAsJsonObject().get("id").getAsInt());
        }
        seed.getAsJsonArray("movements").forEach(m -> movements.add(m.getAsJsonObject()));
        for (JsonObject account : server.accounts.values()) {
            if (!account.has("GiftAmount")) {
                account.addProperty("GiftAmount", 0.0);
            }
        }
        String account = "/Api/Mobile/Account.ashx?Handle=";
        String cash = "/Api/Mobile/CashForwardInterface.ashx?Handle=";
        server.route(account + "getamount", this::amount);
        server.route(account + "getadvancepaymentmodifyLog", this::movements);
        server.route(account + "checkcanwithdrawals", r -> check(r.param("mid"), Double.parseDouble(r.param("money"))));
        server.route(cash + "getbanklist", this::bankList);
        server.route(cash + "addbank", this::addBank);
        server.route(cash + "deletebank", this::deleteBank);
        server.route(cash + "withdrawals", this::withdraw);
        server.route(cash + "getwithdrawalslist", r -> StubServer.page(newestFirst(withdrawals, r.param("mid"), null), r));
        server.route("/api/updatepaypwd", this::updatePayPassword);
    }

    private JsonObject amount(StubServer.Request r) {
        JsonObject account = server.account(r.param("mid"));
        double balance = account.get("AdvancePayment").getAsDouble();
        double gift = account.get("GiftAmount").getAsDouble();
        JsonObject answer = StubServer.object("AdvancePayment", money(balance));
        answer.addProperty("GiftAmount", money(gift));
        answer.addProperty("Allamount", money(balance + gift));
        return answer;
    }

    private synchronized Object movements(StubServer.Request r) {
        return StubServer.page(newestFirst(movements, r.param("mid"), Arrays.asList(r.param("OperateType").split(","))), r);
    }

    /** The member's items of the given operatetypes (all when null), newest first. */
    private synchronized List<JsonObject> newestFirst(List<JsonObject> items, String mid, List<String> types) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.get("memloginid").getAsString().equals(mid)
                    && (types == null || types.contains(item.get("operatetype").getAsString()))) {
                result.add(item);
            }
        }
        Collections.reverse(result);
        return result;
    }

    /** Whether the member may withdraw the amount: at most the balance. */
    private JsonObject check(String mid, double amount) {
        double balance = server.account(mid).get("AdvancePayment").getAsDouble();
        if (balance < 0.01) {
            return StubServer.state("-101", "不能继续提现，余额不足");
        }
        if (amount > balance) {
            return StubServer.state("-101", "提现金额超出余额，当前可提现金额为" + money(balance));
        }
        return StubServer.state("-202", "可以提现");
    }

    private synchronized JsonArray bankList(StubServer.Request r) {
        JsonArray answer = new JsonArray();
        for (JsonObject card : cards) {
            if (card.get("memloginid").getAsString().equals(r.param("mid"))) {
                JsonObject masked = card.deepCopy();
                masked.addProperty("bankcardid", mask(card.get("bankcardid").getAsString()));
                answer.add(masked);
            }
        }
        return answer;
    }

    private synchronized JsonObject addBank(StubServer.Request r) {
        if (server.account(r.param("mid")) == null) {
            return StubServer.state("-101", "用户不存在");
        }
        if (r.param("RealName").trim().isEmpty() || r.param("BankName").trim().isEmpty()
                || !r.param("BankCardID").matches("\\d{14,19}")) {
            return StubServer.state("-101", "请填写正确的银行卡信息");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(++lastCardId));
        card.addProperty("memloginid", r.param("mid"));
        card.addProperty("realname", r.param("RealName"));
        card.addProperty("bankname", r.param("BankName"));
        card.addProperty("bankcardid", r.param("BankCardID"));
        card.addProperty("isdefault", "0");
        card.addProperty("createtime", StubServer.now());
        cards.add(card);
        return StubServer.state("-202", "添加成功");
    }

    private synchronized JsonObject deleteBank(StubServer.Request r) {
        return cards.removeIf(card -> card.get("id").getAsString().equals(r.param("id")))
                ? StubServer.state("-202", "删除成功") : StubServer.state("-101", "银行卡不存在");
    }

    /** A withdrawal to one of the member's cards: checked like checkcanwithdrawals, then taken from the balance. */
    private synchronized JsonObject withdraw(StubServer.Request r) {
        String mid = r.param("mid");
        JsonObject card = null;
        for (JsonObject c : cards) {
            if (c.get("id").getAsString().equals(r.param("bankid")) && c.get("memloginid").getAsString().equals(mid)) {
                card = c;
            }
        }
        if (card == null) {
            return StubServer.state("-101", "请选择银行卡");
        }
        double amount = Double.parseDouble(r.param("OperateMoney"));
        if (amount < 0.01) {
            return StubServer.state("-101", "请输入正确金额");
        }
        JsonObject check = check(mid, amount);
        if (!"-202".equals(check.get("state").getAsString())) {
            return check;
        }
        JsonObject account = server.account(mid);
        double balance = account.get("AdvancePayment").getAsDouble() - amount;
        account.addProperty("AdvancePayment", balance);
        String orderNumber = String.valueOf(System.currentTimeMillis());
        JsonObject record = new JsonObject();
        record.addProperty("guid", UUID.randomUUID().toString());
        record.addProperty("id", String.valueOf(withdrawals.size() + 1));
        record.addProperty("memloginid", mid);
        record.addProperty("operatetype", "3");
        record.addProperty("ordernumber", orderNumber);
        record.addProperty("operatemoney", money(amount));
        record.addProperty("currentadvancepayment", money(balance));
        record.addProperty("date", StubServer.now());
        record.addProperty("operatestatus", "0");
        record.addProperty("bank", card.get("bankname").getAsString());
        record.addProperty("truename", card.get("realname").getAsString());
        record.addProperty("account", mask(card.get("bankcardid").getAsString()));
        record.addProperty("isdeleted", "0");
        withdrawals.add(record);
        move(mid, "3", "提现", orderNumber, amount);
        return StubServer.state("-202", "申请成功");
    }

    /** Lists a movement of the member's balance (operatetype 1 recharge, 3 spent, 10 gift), with the balance after it. */
    synchronized void move(String mid, String type, String describe, String orderNumber, double amount) {
        JsonObject movement = new JsonObject();
        movement.addProperty("guid", UUID.randomUUID().toString());
        movement.addProperty("memloginid", mid);
        movement.addProperty("operatetype", type);
        movement.addProperty("describe", describe);
        movement.addProperty("ordernumber", orderNumber);
        movement.addProperty("operatemoney", money(amount));
        movement.addProperty("currentadvancepayment", money(server.account(mid).get("AdvancePayment").getAsDouble()));
        movement.addProperty("date", StubServer.now());
        movements.add(movement);
    }

    private JsonObject updatePayPassword(StubServer.Request r) {
        JsonObject account = server.account(r.param("MemLoginID"));
        if (account == null || r.param("PayPwd").length() < 6) {
            return StubServer.object("return", "400");
        }
        account.addProperty("PayPwd", r.param("PayPwd"));
        return StubServer.object("return", "200");
    }

    /** A card number as the app gets it: only the first two and last four digits shown. */
    private static String mask(String cardNumber) {
        return cardNumber.substring(0, 2) + cardNumber.substring(2, cardNumber.length() - 4).replaceAll(".", "*")
                + cardNumber.substring(cardNumber.length() - 4);
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}

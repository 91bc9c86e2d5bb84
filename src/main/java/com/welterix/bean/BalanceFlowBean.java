package com.welterix.bean;

import java.math.BigDecimal;

/**
 * One entry of the balance flow: type 1 a withdrawal, else an income; the amount, the time
 * ("yyyy-MM-ddTHH:mm:ss") and the balance after it.
 */
public class BalanceFlowBean {

    int type;
    BigDecimal amount;
    String createTime;
    BigDecimal balance;

    public int getType() {
        return type;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}

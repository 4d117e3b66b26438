/*
 * Keeps one process-wide coin balance in memory, read once from SharedPreferences when the
 * singleton is first built and written back on every set. Reads and writes lock on the instance,
 * so a get never sees a half-done set. Without an application context, the value lives only in
 * memory.
 */
package com.welnotro.mind.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnotro.mind.BaseApplication;

/**
 * The stored free-use (coin) balance, kept in SharedPreferences. It starts at 0 and changes only
 * through setBalance (server balance or a local deduction by CoinManager).
 */
public class CoinBalance {

    private static final String PREFS = "coin_balance";
    private static final String KEY_BALANCE = "balance";

    /**
     * Volatile, so the double-checked creation in getInstance never hands out a half-built
     * instance.
     */
    private static volatile CoinBalance instance;

    private int balance;

    private CoinBalance() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            balance = sp.getInt(KEY_BALANCE, 0);
        }
    }

    public static CoinBalance getInstance() {
        if (instance == null) {
            synchronized (CoinBalance.class) {
                if (instance == null) {
                    instance = new CoinBalance();
                }
            }
        }
        return instance;
    }

    public synchronized int getBalance() {
        return balance;
    }

    public synchronized void setBalance(int balance) {
        this.balance = balance;
        SharedPreferences sp = prefs();
        if (sp != null) {
            // The memory value is already updated before this asynchronous write.
            sp.edit().putInt(KEY_BALANCE, balance).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

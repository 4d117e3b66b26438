package com.welnotro.mind.manager;

import android.content.Context;

import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.network.CoinRequest;

public class CoinManager implements Callbacks.ResourceAccessor, Callbacks.CoinListener {
    private static volatile CoinManager instance;

    private CoinManager() {

    }

    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Context getContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * VIP users are never charged. The stored balance counts two per free use (getHalfCoinBalance
     * shows the uses), so count uses are taken off the shown uses and stored back doubled, e.g.
     * stored 10 (5 uses) and count 1 saves 8 (4 uses); nothing is saved if that would go below zero.
     */
    public void deductCoins(int count, boolean deductLocalGold) {
        if(VipManager.getInstance().isVip()){
            return;
        }
        int val = getHalfCoinBalance() - count;
        if (val >= 0) {
            saveCoinBalance(val * 2);
            if (deductLocalGold) {
                // The remote request always deducts 1, whatever count is.
                new CoinRequest(BaseApplication.getAppContext()).deductCoins(1, true);
            }
        }
    }

    public int getCoinBalance() {
        return Math.max(CoinBalance.getInstance().getBalance(), 0);
    }

    public void consumeOneCoin() {
        deductCoins(1, false);
    }

    public void consumeOneCoin(boolean localOneCoin) {
        deductCoins(1, localOneCoin);
    }

    public void setCoinBalance(String result) {
        try {
            // Any unparsable or null result stores a balance of 0.
            saveCoinBalance(Integer.parseInt(result));
        } catch (Exception ex) {
            saveCoinBalance(0);
        }
    }

    public int getHalfCoinBalance() {
        return Math.max(CoinBalance.getInstance().getBalance() / 2, 0);
    }

    public void saveCoinBalance(int balance) {
        CoinBalance.getInstance().setBalance(balance);
    }
}
